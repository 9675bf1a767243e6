/*
 * Picks the widest candidate whose sides are exactly 4:3, and returns null when the list is empty
 * or no size has that ratio.
 */
package app.sdk.verify.ui.camera;

import java.util.List;

import app.sdk.camera.core.config.selector.CameraStrategy;
import app.sdk.camera.core.hardware.legacy.ParamsContext;
import lib.camera.core.common.geometry.util.Size;

/**
 * The largest 4:3 picture size.
 */
public class PictureSizeSelector implements CameraStrategy<Size> {
    @Override
    public Size select(List<Size> candidates, ParamsContext context) {
        Size best = null;
        for (Size size : candidates) {
            // The ratio test multiplies instead of dividing, so no rounding can creep in;
            // 1600x1200 passes because 1600*3 and 1200*4 are both 4800.
            if (size.width * 3 == size.height * 4 && (best == null || size.width > best.width)) {
                best = size;
            }
        }
        return best;
    }
}
