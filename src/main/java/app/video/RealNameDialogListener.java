/*
 * Click handler for the real-name dialog. Cancel only dismisses it. The certification button opens
 * the real-name screen with argument 2 using the dialog's context, then dismisses it. Other ids
 * are ignored.
 */
package app.video;

import android.view.View;

import com.zallenex.zallenex.R;

import app.bridge.ActivityLauncher;

public class RealNameDialogListener implements View.OnClickListener {

    private final RealNameDialog dialog;

    public RealNameDialogListener(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dialog.dismiss();
        } else if (v.getId() == R.id.tv_go_to_certification) {
            //实名认证入口
            ActivityLauncher.openRealName(dialog.getDialogContext(), 2);
            dialog.dismiss();
        }
    }
}
