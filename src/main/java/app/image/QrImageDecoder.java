/*
 * Decodes an image file in two passes: first only its size, then a downscaled bitmap. The bitmap
 * is passed to ImageUtils for QR decoding.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.util.ImageUtils;

/**
 * Reads the QR code in an image file (the scan screen's "pick from album").
 */
public class QrImageDecoder {

    /** Longest side the image is scaled down to before decoding. */
    private static final int MAX_SIDE = 1024;

    /**
     * The text of the QR code in the image at path, or null when the file can't be read or holds
     * no QR code.
     */
    public static String decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode: fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Halves until the longest side fits: 4000x3000 needs 2000, then 1000, so sample is 4. An
        // unreadable file leaves the sizes at -1 and sample at 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            // Powers of two match what inSampleSize honours, since the decoder rounds other values
            // down to one.
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // Returns null for an unreadable or non-image file, handled below.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        return ImageUtils.decodeQrCode(bitmap);
    }
}
