/*
 * Builds a vertical layout in code with a centred title, centred body text and a row of two
 * buttons, then makes the dialog non-cancelable. Each button click goes to the one listener set by
 * setDialogListener. The text setters return the dialog, so they can be chained before show().
 */
package app.sdk.verify.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A two-button question dialog of the face screens: title, text, confirm and cancel.
 */
public class CustomDialog extends Dialog {

    public interface DialogButtonListener {
        void onConfirm();

        void onCancel();
    }

    private final TextView titleView;
    private final TextView contentView;
    private final Button confirmButton;
    private final Button cancelButton;
    private DialogButtonListener listener;

    public CustomDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 density-independent pixels turned into pixels, for example 32 at density 2.0; this
        // value pads the root and spaces the body text.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, pad, 0, pad);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = new Button(context);
        confirmButton = new Button(context);
        // A width of 0 with weight 1 makes each button take half of the row.
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        // Cancel is added first, so it sits on the left and confirm on the right.
        buttons.addView(cancelButton, half);
        // The second button gets its own copy of the params so the two views don't share one
        // object.
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(half));
        root.addView(titleView);
        root.addView(contentView);
        root.addView(buttons);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set do nothing. Neither button dismisses the
                // dialog; that is left to the listener.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        setContentView(root);
        // The back key and touches outside the dialog can't close it, so the user has to press one
        // of the two buttons.
        setCancelable(false);
    }

    public CustomDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    public CustomDialog setContentText(String text) {
        contentView.setText(text);
        return this;
    }

    public CustomDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public CustomDialog setCancelText(String text) {
        cancelButton.setText(text);
        return this;
    }

    public void setDialogListener(DialogButtonListener listener) {
        this.listener = listener;
    }
}
