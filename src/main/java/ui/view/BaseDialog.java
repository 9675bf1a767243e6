/*
 * Wraps an Android Dialog that the constructor creates with the chosen style, AlertTipsDialogTheme
 * by default. Nothing is inflated until show. The first show builds the content, keyed on helper
 * being null, and later shows only reopen the same dialog. As a result the subclass's help binding
 * and the callback each run once per instance. The fields are public, so subclasses and callers
 * reach the dialog and helper directly.
 */
package ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.easyder.wrapper.R;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.callback.HolderHelper;

/**
 * Dialog built from a layout: on the first show() the layout (getLayoutRes) is inflated, help()
 * and the HelperCallback bind its views, and setDialogParams() sizes the window.
 */
public abstract class BaseDialog implements HolderHelper {

    public Context context;
    public Dialog dialog;
    /**
     * Null until the first show; once it is non-null, the content has been built.
     */
    public DialogViewHelper helper;
    public HelperCallback helperCallback;

    public BaseDialog(Context context) {
        this(context, R.style.AlertTipsDialogTheme);
    }

    public BaseDialog(Context context, int styleId) {
        this.context = context;
        this.dialog = new Dialog(context, styleId);
    }

    public abstract int getLayoutRes();

    public abstract void setDialogParams(Dialog dialog);

    /**
     * Must be set before the first show: build never runs again, so a callback set later is never
     * called.
     */
    public BaseDialog setHelperCallback(HelperCallback helperCallback) {
        this.helperCallback = helperCallback;
        return this;
    }

    /**
     * Order matters: the content view is set before help and the callback run, so both can find
     * views through helper, and the window is sized last.
     */
    private void build() {
        View contentView = LayoutInflater.from(context).inflate(getLayoutRes(), null, false);
        helper = new DialogViewHelper(contentView);
        dialog.setContentView(helper.getContentView());
        help(helper);
        if (helperCallback != null) {
            helperCallback.help(dialog, helper);
        }
        setDialogParams(dialog);
    }

    public BaseDialog show() {
        // Only the first show inflates; a dismissed dialog shown again keeps its views and
        // whatever state they hold.
        if (helper == null) {
            build();
        }
        // The isShowing check keeps a repeated show from calling Dialog.show while the dialog is
        // already up.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public void dismiss() {
        // On a dialog that is not showing, this does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Sets the window's width, height (px, or MATCH_PARENT / WRAP_CONTENT) and gravity.
     */
    public void setDialogParams(Dialog dialog, int width, int height, int gravity) {
        Window window = dialog.getWindow();
        // getWindow can return null, in which case sizing is skipped and the dialog keeps its
        // default size and gravity.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        window.setGravity(gravity);
        // The attributes are written back so the width and height changes take effect.
        window.setAttributes(params);
    }

    public interface HelperCallback {
        void help(Dialog dialog, DialogViewHelper helper);
    }
}
