/*
 * Handles the two buttons of VideoStateDialog and acts on the dialog's video according to its
 * icon_status. On tv_determine, audit_reject only shows a toast and disabled deletes the video. On
 * tv_forget_passwords, audit_reject and yixiajia delete it. Other statuses, including
 * waiting_audit, do nothing. A click on either button always dismisses the dialog afterwards.
 */
package com.zallenex.zallenex.module.me.ui;

import android.text.TextUtils;
import android.view.View;

import com.zallenex.zallenex.R;

public class VideoStateClickListener implements View.OnClickListener {
    public final VideoStateDialog dialog;

    public VideoStateClickListener(VideoStateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_determine:
                if (!TextUtils.isEmpty(dialog.video.icon_status)) {
                    switch (dialog.video.icon_status) {
                        case "audit_reject":
                            dialog.fragment.showToast("重新提交");
                            break;
                        case "yixiajia":
                            break;
                        case "waiting_audit":
                            break;
                        case "disabled":
                            // Passing the video's own vid rather than -1 deletes just this video
                            // and leaves the grid selection alone.
                            dialog.fragment.del(dialog.video.vid);
                            break;
                        default:
                            break;
                    }
                }
                // Dismisses regardless of status, so a button that does nothing still closes the
                // dialog.
                dialog.dismiss();
                break;
            case R.id.tv_forget_passwords:
                if (!TextUtils.isEmpty(dialog.video.icon_status)) {
                    switch (dialog.video.icon_status) {
                        case "audit_reject":
                            // The delete runs through the fragment, whose reply handler later
                            // reloads the list.
                            dialog.fragment.del(dialog.video.vid);
                            break;
                        case "yixiajia":
                            dialog.fragment.del(dialog.video.vid);
                            break;
                        case "waiting_audit":
                            break;
                        case "disabled":
                            break;
                        default:
                            break;
                    }
                }
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
