/*
 * A worker thread that fetches the ad picture through Glide at 552 by 774 and blocks until the
 * load completes. It then posts a PosterImageSetter to the activity's UI thread, because views may
 * only be changed there.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zallenex.zallenex.module.me.vo.InviteAdListVo;

import java.util.concurrent.ExecutionException;

public class PosterImageLoader extends Thread {

    public final PosterDialog dialog;
    public final InviteAdListVo.AdlistBean adlistBean;
    public final ImageView imageView;
    
    public PosterImageLoader(PosterDialog dialog,InviteAdListVo.AdlistBean adlistBean,ImageView imageView) {
        super();
        this.dialog = dialog;
        this.adlistBean = adlistBean;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        try {
            // Glide's get() blocks and must not run on the main thread, which is why this code
            // runs in its own thread.
            Drawable drawable = Glide.with(PosterDialog.contextOf(dialog)).load(adlistBean.picture).submit(552, 774).get();
            dialog.activity.runOnUiThread(new PosterImageSetter(this, drawable) );
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
