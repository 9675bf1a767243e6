/*
 * Decodes an image file fully into memory and writes it back out as a full-quality JPEG.
 */
package lib.common.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers of the profile screen.
 */
public class FileUtils {

    /**
     * Re-encodes the image at srcPath as a JPEG file at dstPath (the two may be the same path);
     * false when the image cannot be read or the file cannot be written.
     */
    public static boolean convertToJpg(String srcPath, String dstPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return false;
        }
        // Quality 100 is JPEG's highest. compress's own false result is passed back, and an
        // IOException on open or write also gives false.
        try (FileOutputStream out = new FileOutputStream(dstPath)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            // After a successful decode the bitmap is recycled on every path, freeing its pixel
            // memory at once.
            bitmap.recycle();
        }
    }
}
