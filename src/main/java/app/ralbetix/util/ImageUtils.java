package app.ralbetix.util;

import android.graphics.Point;

/**
 * Geometry helpers for card detection.
 */
public class ImageUtils {

    public static double distance(Point a, Point b) {
        double dx = a.x - b.x;
        double dy = a.y - b.y;
        return Math.sqrt(dx * dx + dy * dy);
    }
}
