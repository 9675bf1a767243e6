package app.device;

import android.widget.ImageView;

import app.dsp.image.loader.ImageLoaderLib;
import app.dsp.plugin.AppProvider;

/**
 * Any failure while loading is swallowed, and the view is left as it was.
 */
public class ImageLoader {

    public static void loadImage(ImageView imageView,String url) {
        try {
            ImageLoaderLib.with(AppProvider.getInstance().getContext()).load(url).into(imageView);
        }catch (Exception e){
        }
    }
}
