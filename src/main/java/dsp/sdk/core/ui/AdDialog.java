/*
 * Shows an ad view in a dialog with no title. The window background is transparent, so only the
 * view itself is drawn over the activity.
 */
package dsp.sdk.core.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog that shows an interstitial ad's view over the activity on a clear background.
 */
public class AdDialog extends Dialog {

    public AdDialog(Activity activity, View contentView) {
        super(activity);
        // Must be called before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A view can have only one parent, so it is detached first and can then move into the
        // dialog.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
