/*
 * Runs the action behind whichever of the status dialog's two buttons was tapped, reading the
 * video item and the owning fragment through the dialog's public fields. The choice depends on
 * both the button id and the video's icon_status, and the fragment's del and videoReAudit methods
 * receive the video's vid.
 */
package com.zallenex.zallenex.module.me.ui;

import android.text.TextUtils;
import android.view.View;

import com.zallenex.zallenex.R;

/**
 * Handles the two dialog buttons according to the video's icon_status. Every path dismisses the
 * dialog afterward.
 */
public class MeWorksVideoStateClickListener implements View.OnClickListener {


    /**
     * The dialog this listener was created for; it supplies videoVo, fragment and dismiss.
     */
    private final MeWorksVideoStateDialog dialog;


    public MeWorksVideoStateClickListener(MeWorksVideoStateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left button deletes "yixiajia" and "audit_reject" videos and does nothing for
            // the other states.
            case R.id.tv_forget_passwords:
                // A switch on a null String throws NullPointerException, so this check covers the
                // null case as well as the empty one. Either way the tap only closes the dialog.
                if (!TextUtils.isEmpty(dialog.videoVo.icon_status)) {
                    switch (dialog.videoVo.icon_status) {
                        case "waiting_audit":
                            break;
                        case "disabled":

                            break;
                        case "yixiajia":
                            dialog.fragment.del(dialog.videoVo.vid);
                            break;
                        case "audit_reject":
                            dialog.fragment.del(dialog.videoVo.vid);
                            break;
                    }
                }
                dialog.dismiss();
                break;
            // The right button deletes "disabled" videos and resubmits "audit_reject" ones for
            // review.
            case R.id.tv_determine:
                // Any other status, such as "waiting_audit", "yixiajia" or an unlisted value,
                // passes through with no action before the dismiss.
                if (!TextUtils.isEmpty(dialog.videoVo.icon_status)) {
                    switch (dialog.videoVo.icon_status) {
                        case "waiting_audit":
                            break;
                        case "disabled":
                            dialog.fragment.del(dialog.videoVo.vid);
                            break;
                        case "yixiajia":
                            break;
                        case "audit_reject":
                            dialog.fragment.videoReAudit(dialog.videoVo.vid);
                            break;
                    }
                }
                dialog.dismiss();
                break;
        }
    }
}
