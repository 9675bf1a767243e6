/*
 * LRU cache of bitmaps keyed by URL string that weighs each entry by its pixel byte count, so
 * maxSize is a byte budget and a null bitmap weighs nothing.
 */
package app.image2;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache extends LruCache {

    public final ImageLoader loader;

    public BitmapCache(ImageLoader env, int maxSize) {
        super(maxSize);
        loader = env;
    }

    public int getBitmapSize(String url, Bitmap value) {
        return value == null ? 0 : value.getByteCount();
    }

    @Override
    public int sizeOf(Object key, Object value) {
        String url = (String) key;
        Bitmap bitmap = (Bitmap) value;
        return getBitmapSize(url, bitmap);
    }
}
