/*
 * Loads an image URL into an ImageView with Glide, using AppProvider's context rather than the
 * view's. Any exception thrown while starting the load is silently dropped.
 */
package app.device;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.dsp.plugin.AppProvider;

public class ImageLoader {

    public static void loadImage(ImageView imageView,String url) {
        try {
            Glide.with(AppProvider.getInstance().getContext()).load(url).into(imageView);
        }catch (Exception e){
        }
    }
}
