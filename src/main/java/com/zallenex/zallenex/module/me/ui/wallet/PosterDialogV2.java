/*
 * Builds the invitation poster dialog over InvitationPosterActivityV2. help picks the current ad,
 * sets the activity's QR bitmap at once, and starts PosterImageLoaderV2 to load the ad picture on
 * a worker thread. It also registers PosterClickListenerV2 for the save and close buttons. The
 * dialog, the loader and the listener share state only through the activity's fields.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.vo.InviteAdListVo;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.view.BaseDialog;

import ui.screen.adapt.common.utils.ScreenUtils;

/**
 * Poster for the current banner page. It reads the activity's data, bitmap and currentIndex
 * directly, so it must only open after setData has run.
 */
public class PosterDialogV2 extends BaseDialog {
    /**
     * Source of the ad list, the index, the QR bitmap and the toast, and holder of rl_share for
     * saving.
     */
    final InvitationPosterActivityV2 activity;

    public PosterDialogV2(InvitationPosterActivityV2 posterActivityV2, Context context) {
        super(context);
        this.activity = posterActivityV2;
    }

    // Gives the image loader thread access to the dialog's context
    public static Context extractContext(PosterDialogV2 dialog) {
        return dialog.context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_poster;
    }

    @Override
    public void setDialogParams(Dialog dialog) {
        // Taps outside the card are ignored, so it closes through its close button.
        dialog.setCanceledOnTouchOutside(false);
        // Fixed 450dp width, wrapping content height, centered.
        setDialogParams(dialog, ScreenUtils.dpToPx(450), WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }


    @Override
    public void help(DialogViewHelper dialogViewHelper) {
        ImageView ivPoster = (ImageView) dialogViewHelper.findView(R.id.iv_poster);
        ImageView ivPosterQr = (ImageView) dialogViewHelper.findView(R.id.iv_poster_qr);
        // This hands the poster container back to the activity so the save code can capture it.
        activity.rl_share = (RelativeLayout) dialogViewHelper.findView(R.id.rl_share);
        RelativeLayout rl_share_v2 = (RelativeLayout) dialogViewHelper.findView(R.id.rl_share_v2);
        ImageView ivPosterV2 = (ImageView) dialogViewHelper.findView(R.id.iv_poster_v2);
        ImageView ivPosterQrV2 = (ImageView) dialogViewHelper.findView(R.id.iv_poster_qr_v2);
        // Throws if adlist is empty, or if the response arrived without ever calling setData.
        InviteAdListVo.AdlistBean adlistBean = activity.inviteAdListVo.adlist.get(activity.currentIndex);
        // A null bitmap leaves the QR area empty.
        ivPosterQr.setImageBitmap(activity.bitmap);
        // The picture is fetched off the UI thread. The QR code above is set right away.
        new PosterImageLoaderV2(this, adlistBean, ivPoster).start();
        // Both buttons share one listener, which branches on the view id.
        dialogViewHelper.setClickListeners(new PosterClickListenerV2(this), R.id.tv_save, R.id.iv_close);
    }
}
