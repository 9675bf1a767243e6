/*
 * Supplies the PictureSelector library's ImageEngine with Glide loads. Full images load as given
 * or capped to a maximum size, album covers load as 180x180 centre-cropped bitmaps, and grid
 * thumbnails load as 200x200 centre-cropped images. One shared instance comes from create(), and
 * pause and resume pass straight to Glide's request manager for the given context.
 */
package lib.wrapper.core.picture;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Image engine for the PictureSelector gallery: loads album, grid and preview images with Glide.
 */
public class PictureSelectorEngine implements ImageEngine {

    private static PictureSelectorEngine instance;

    private PictureSelectorEngine() {
    }

    /**
     * Makes the instance on the first call and returns that same one on every later call.
     */
    public static PictureSelectorEngine create() {
        if (instance == null) {
            instance = new PictureSelectorEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        // override sets the decoded target size to maxWidth x maxHeight pixels instead of the
        // view's size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
