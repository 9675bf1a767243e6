/*
 * Holds the video details fragment and the ad URL in public fields that FragmentAdClickListener
 * reads back when a button is tapped. help registers one listener instance for the image, close
 * and start views, and setDialogParams makes the window non-cancellable and sets its size and
 * position.
 */
package com.zallenex.zallenex.videoplayer.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.zallenex.zallenex.R;

import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.screen.adapt.common.utils.ScreenUtils;

/**
 * Blocking ad dialog that cannot be cancelled; image, start and close clicks go to
 * FragmentAdClickListener.
 */
public class InteractiveAdFragmentDialog extends BaseDialog {

    /**
     * The listener reads the feed list and the current position through this field.
     */
    public final VideoDetailsFragment fragment;
    public final String showAdUrl;

    public InteractiveAdFragmentDialog(VideoDetailsFragment fragment,Context context, String showAdUrl) {
        super(context);
        this.fragment=fragment;
        this.showAdUrl=showAdUrl;
    }

    @Override
    public void help(DialogViewHelper helper) {
        helper.setOnClickListener(new FragmentAdClickListener(this),
                R.id.iv_ad_img,R.id.iv_ad_close,R.id.iv_start_ad);
    }

    @Override
    public void setDialogParams(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside tap closes it, so only the listener's buttons dismiss it.
        dialog.setCancelable(false);
        // The width is 662 dp converted to pixels by ScreenUtils, and the height wraps the
        // content. This call goes to the four-argument overload inherited from BaseDialog.
        setDialogParams(dialog, ScreenUtils.dp2px(662), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.vp_dialog_interactive_ad;
    }
}
