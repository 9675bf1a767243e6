/*
 * Scales a size by one factor on both axes so the aspect ratio holds, rounding each side to the
 * nearest pixel.
 */
package lib.camera.core.common.geometry.util;

/**
 * Scales a source size to a target canvas, keeping the source's aspect ratio.
 */
public class ScaleUtils {

    /** Largest size that fits inside the canvas. */
    public static Size scaleToFit(Size origin, Size canvas) {
        // The smaller axis ratio keeps both sides inside: 400x300 into 200x200 gives min(0.5,
        // 0.667) = 0.5, so 200x150.
        float scale = Math.min((float) canvas.width / origin.width, (float) canvas.height / origin.height);
        return new Size(Math.round(origin.width * scale), Math.round(origin.height * scale));
    }

    /** Smallest size that covers the whole canvas. */
    public static Size scaleToFill(Size origin, Size canvas) {
        // The larger ratio makes both sides reach the canvas: 400x300 over 200x200 gives 0.667, so
        // 267x200.
        float scale = Math.max((float) canvas.width / origin.width, (float) canvas.height / origin.height);
        return new Size(Math.round(origin.width * scale), Math.round(origin.height * scale));
    }
}
