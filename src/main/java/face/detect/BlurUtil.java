/*
 * Makes a blurred, smaller copy of a bitmap. It scales the source down by 4 on each side, averages
 * each pixel's neighbourhood in plain Java and returns a new opaque ARGB_8888 bitmap at the small
 * size.
 */
package face.detect;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs the last camera frame shown behind the upload animation.
 */
public class BlurUtil {

    private static final int RADIUS = 8;
    private static final int SCALE = 4;

    /** A box blur of a down-scaled copy; null when the bitmap is null. */
    public static Bitmap blurBitmap(Context context, Bitmap source) {
        if (source == null) {
            return null;
        }
        // A 1280 by 720 frame becomes 320 by 180; max keeps each side at least 1 for very small
        // sources.
        int w = Math.max(1, source.getWidth() / SCALE);
        int h = Math.max(1, source.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] px = new int[w * h];
        small.getPixels(px, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int r = 0, g = 0, b = 0, n = 0;
                for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                    int yy = Math.min(h - 1, Math.max(0, y + dy));
                    // Columns step by 2, so each pixel averages 17 rows by 9 columns, 153 samples,
                    // and samples past an edge repeat the border pixel.
                    for (int dx = -RADIUS; dx <= RADIUS; dx += 2) {
                        int xx = Math.min(w - 1, Math.max(0, x + dx));
                        int c = px[yy * w + xx];
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                // Alpha is forced to opaque, so any transparency in the source is lost.
                out[y * w + x] = 0xff000000 | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }
}
