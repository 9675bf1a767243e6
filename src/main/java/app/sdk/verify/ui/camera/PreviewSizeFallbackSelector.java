/*
 * Picks the widest exact 4:3 candidate no wider than 1280 pixels, and falls back to the first
 * candidate when none qualifies.
 */
package app.sdk.verify.ui.camera;

import java.util.List;

import app.sdk.camera.core.config.selector.CameraStrategy;
import app.sdk.camera.core.hardware.legacy.ParamsContext;
import lib.camera.core.common.geometry.util.Size;

/**
 * The largest 4:3 size up to 1280 wide, else the first size.
 */
public class PreviewSizeFallbackSelector implements CameraStrategy<Size> {
    @Override
    public Size select(List<Size> candidates, ParamsContext context) {
        Size best = null;
        for (Size size : candidates) {
            if (size.width * 3 == size.height * 4 && size.width <= 1280 && (best == null || size.width > best.width)) {
                best = size;
            }
        }
        // Null is returned only for an empty list; for a list holding just 1920x1080 the loop
        // finds nothing, so 1920x1080 comes back.
        return best != null || candidates.isEmpty() ? best : candidates.get(0);
    }
}
