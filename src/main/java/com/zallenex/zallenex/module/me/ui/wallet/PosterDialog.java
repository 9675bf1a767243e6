/*
 * Shows a poster for the card currently selected in the activity's carousel, with a QR code for
 * that ad's url. help reads the activity's mCardScaleHelper and adapter, builds the QR code on the
 * spot, starts a PosterImageLoader thread that fills in the poster picture later, and wires one
 * listener to both buttons.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.vo.InviteAdListVo;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.view.BaseDialog;

import app.util.ImageUtils;
import ui.screen.adapt.common.utils.ScreenUtils;

public class PosterDialog extends BaseDialog {

    /**
     * Used for the carousel state, for toasts, and by PosterImageLoader for runOnUiThread.
     */
    public final InvitationPosterActivity activity;

    public PosterDialog(InvitationPosterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Exposes the dialog's context so that PosterImageLoader can pass it to Glide.
     */
    public static Context contextOf(PosterDialog dialog) {
        return dialog.context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_poster;
    }

    @Override
    public void help(DialogViewHelper dialogHelper) {
        ImageView imageView = (ImageView) dialogHelper.getView(R.id.iv_poster);
        ImageView imageView2 = (ImageView) dialogHelper.getView(R.id.iv_poster_qr);
       RelativeLayout shareLayout= (RelativeLayout) dialogHelper.getView(R.id.rl_share);

        int position;
        // Clamps the position the same way the page listener does, so an out-of-range position
        // selects the last ad.
        if (activity.mCardScaleHelper.getCurrentPosition() >= activity.adapter.getItemCount()) {
            position = activity.adapter.getItemCount() - 1;
        } else {
            position = activity.mCardScaleHelper.getCurrentPosition();
        }
        InviteAdListVo.AdlistBean adlistBean = activity.adapter.getImageUrlUrl(position);

       /* 生成二维码 */

        Bitmap bitmap = ImageUtils.createQrCodeBitmap(adlistBean.url, 200, 200);
        // The QR bitmap made just above encodes the ad's url at 200 by 200.
        imageView2.setImageBitmap(bitmap);

        // The picture loads off the main thread, so the dialog opens at once and the poster
        // appears when the load completes.
        PosterImageLoader loader = new PosterImageLoader(this,adlistBean,imageView);
        loader.start();

        // One listener serves both ids and tells them apart by view id.
        dialogHelper.setOnClickListener(new PosterClickListener(this,shareLayout),R.id.tv_save,R.id.iv_close);
    }

    @Override
    public void setDialogParams(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(false);
        // Sets a width of 450dp, a height that wraps the content, and centers the dialog; the
        // outside-touch setting above keeps it open until close is tapped.
        setDialogParams(dialog, ScreenUtils.dp2px(450), WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
