/*
 * Static helpers with no shared state: converting dp to pixels, rotating an NV21 frame and reading
 * a whole file into a byte array.
 */
package face.detect;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Pixel, frame and file helpers of the face screens.
 */
public class ImageUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28
        // px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Rotates an NV21 frame 270 degrees clockwise; the result is height wide and width high. */
    public static byte[] rotateNv21(byte[] data, int width, int height) {
        int frame = width * height;
        byte[] out = new byte[frame * 3 / 2];
        int i = 0;
        // Luma pass: source columns, taken from right to left, become output rows read from top to
        // bottom.
        for (int x = width - 1; x >= 0; x--) {
            for (int y = 0; y < height; y++) {
                out[i++] = data[y * width + x];
            }
        }
        // Chroma pass: interleaved byte pairs are taken from the right and copied in their order,
        // so two neighbouring bytes always move together. It takes width and height as even, as
        // NV21 frames are.
        for (int x = width - 1; x > 0; x -= 2) {
            for (int y = 0; y < height / 2; y++) {
                out[i++] = data[frame + y * width + x - 1];
                out[i++] = data[frame + y * width + x];
            }
        }
        return out;
    }

    public static byte[] readFileBytes(String path) throws IOException {
        File file = new File(path);
        // The buffer is sized from the file length first; reading stops at end of file, so bytes
        // not read stay zero.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
        }
        return data;
    }
}
