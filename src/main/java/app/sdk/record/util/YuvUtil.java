/*
 * Byte-level helpers for NV21 frames: a clockwise rotation and a chroma swap to NV12. Both return
 * a new array and leave the input untouched.
 */
package app.sdk.record.util;

/**
 * NV21 frame helpers of the recorder.
 */
public class YuvUtil {

    /** Rotates an NV21 frame 90 degrees clockwise; the result is height wide and width high. */
    public static byte[] rotate(byte[] data, int width, int height) {
        int frame = width * height;
        byte[] out = new byte[frame * 3 / 2];
        int i = 0;
        // Output row x is source column x read bottom to top; for a 4x2 frame the first output
        // bytes are data[4] and then data[0].
        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                out[i++] = data[y * width + x];
            }
        }
        // Chroma is filled from the end backward, taking V,U pairs from the rightmost column pair
        // down the rows. This keeps the VU order and turns the half-size chroma grid the same way;
        // width and height are taken as even.
        i = frame * 3 / 2 - 1;
        for (int x = width - 1; x > 0; x -= 2) {
            for (int y = 0; y < height / 2; y++) {
                out[i--] = data[frame + y * width + x];
                out[i--] = data[frame + y * width + x - 1];
            }
        }
        return out;
    }

    /** NV21 (VU) to NV12 (UV), as the encoder takes it. */
    public static byte[] nv21ToNv12(byte[] data, int width, int height) {
        int frame = width * height;
        // Same length as the input, so a full frame gives width*height*3/2 bytes.
        byte[] out = new byte[data.length];
        System.arraycopy(data, 0, out, 0, frame);
        // Swaps each byte pair after the Y plane, so V,U becomes U,V.
        for (int i = frame; i + 1 < data.length; i += 2) {
            out[i] = data[i + 1];
            out[i + 1] = data[i];
        }
        return out;
    }
}
