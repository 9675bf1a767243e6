/*
 * A Runnable, run on the UI thread, that puts the loaded drawable into the loader's poster
 * ImageView.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.graphics.drawable.Drawable;

public class PosterImageSetter implements Runnable {

    public final Drawable drawable;
    public final PosterImageLoader loader;
    
    public PosterImageSetter(PosterImageLoader loader, Drawable drawable) {
        this.loader = loader;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        loader.imageView.setImageDrawable(drawable);
    }

}
