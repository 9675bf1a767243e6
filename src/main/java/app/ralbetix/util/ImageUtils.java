/*
 * Holds static helpers with no shared state. rotateYuv turns an NV21 camera frame upright by
 * rotating it 90 degrees clockwise. getDeviceId and getDeviceStatus supply two of the device facts
 * for the report.
 */
package app.ralbetix.util;

import android.content.Context;
import android.graphics.Point;
import android.provider.Settings;

import java.io.File;

/**
 * Geometry helpers for card detection, frame rotation and the device facts of the OCR report.
 */
public class ImageUtils {

    /**
     * Straight-line distance between the points, in the same units as their coordinates.
     */
    public static double distance(Point a, Point b) {
        double dx = a.x - b.x;
        double dy = a.y - b.y;
        return Math.sqrt(dx * dx + dy * dy);
    }

    /** Rotates an NV21 frame 90 degrees clockwise; the result is height wide and width high. */
    public static byte[] rotateYuv(byte[] data, int width, int height) {
        // An NV21 frame is a full-size Y plane followed by an interleaved chroma plane half its
        // size, so it takes width x height x 3 / 2 bytes.
        byte[] out = new byte[width * height * 3 / 2];
        int i = 0;
        // Each source column, read from the bottom row up, becomes one output row. For a 4 x 2
        // frame, the first output row is data[4], data[0] and the second is data[5], data[1].
        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                out[i++] = data[y * width + x];
            }
        }
        // The chroma plane is filled from its last byte backwards, taking source columns from the
        // right in pairs. Writing x and then x - 1 backwards keeps each pair in its original byte
        // order.
        i = width * height * 3 / 2 - 1;
        for (int x = width - 1; x > 0; x -= 2) {
            for (int y = 0; y < height / 2; y++) {
                out[i--] = data[width * height + y * width + x];
                out[i--] = data[width * height + y * width + (x - 1)];
            }
        }
        return out;
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id becomes an empty string, so callers always get a String.
        return id == null ? "" : id;
    }

    /** "1" when an su binary is present on the device, else "0". */
    public static String getDeviceStatus(Context context) {
        // The first of the three paths that exists gives "1", and the rest are not checked.
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return "1";
            }
        }
        return "0";
    }
}
