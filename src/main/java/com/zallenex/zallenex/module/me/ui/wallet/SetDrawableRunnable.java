/*
 * Sets a fixed drawable on the imageView of a PosterImageLoaderV2 when run, so the change can be
 * posted as a Runnable to the thread that owns the view. The imageView field is read at run time,
 * not at construction.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.graphics.drawable.Drawable;

class SetDrawableRunnable implements Runnable {
    private final Drawable drawable;
    private final PosterImageLoaderV2 loader;

    public SetDrawableRunnable(PosterImageLoaderV2 loader, Drawable drawable) {
        this.loader = loader;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        loader.imageView.setImageDrawable(drawable);
    }
}
