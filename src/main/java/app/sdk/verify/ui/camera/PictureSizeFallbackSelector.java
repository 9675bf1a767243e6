/*
 * Strategy that picks the candidate with the largest pixel area.
 */
package app.sdk.verify.ui.camera;

import java.util.List;

import app.sdk.camera.core.config.selector.CameraStrategy;
import app.sdk.camera.core.hardware.legacy.ParamsContext;
import lib.camera.core.common.geometry.util.Size;

/**
 * The largest picture size.
 */
public class PictureSizeFallbackSelector implements CameraStrategy<Size> {
    @Override
    public Size select(List<Size> candidates, ParamsContext context) {
        Size best = null;
        for (Size size : candidates) {
            // Area decides and ties keep the first: 1920x1080 (2,073,600) beats 1600x1200
            // (1,920,000), and an empty list gives null.
            if (best == null || size.width * size.height > best.width * best.height) {
                best = size;
            }
        }
        return best;
    }
}
