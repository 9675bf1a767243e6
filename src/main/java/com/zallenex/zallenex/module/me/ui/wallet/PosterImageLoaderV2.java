/*
 * Worker thread that fetches one ad picture through Glide and hands the drawable to
 * SetDrawableRunnable on the activity's UI thread. The context comes from the dialog through
 * extractContext.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zallenex.zallenex.module.me.vo.InviteAdListVo;

import java.util.concurrent.ExecutionException;

/**
 * Loads the ad picture synchronously on its own thread, then posts the result to the UI thread. On
 * failure the stack trace is printed and the image is left empty.
 */
class PosterImageLoaderV2 extends Thread {
    /**
     * Package-private so that SetDrawableRunnable, which receives this loader, can reach the
     * target view.
     */
    final ImageView imageView;
    private final PosterDialogV2 dialog;
    private final InviteAdListVo.AdlistBean adlistBean;

    public PosterImageLoaderV2(PosterDialogV2 dialog, InviteAdListVo.AdlistBean adlistBean, ImageView imageView) {
        this.dialog = dialog;
        this.adlistBean = adlistBean;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        try {
            // get() blocks, which is why this runs on a worker thread and not the UI thread.
            // 552x774 is the requested target size.
            Drawable drawable = Glide.with(PosterDialogV2.extractContext(dialog)).load(adlistBean.picture)
                    .submit(552, 774)
                    .get();
            // Views may only be changed on the UI thread, so the result is posted there and not
            // set from this worker thread.
            dialog.activity.runOnUiThread(new SetDrawableRunnable(this, drawable));
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


}
