/*
 * Returns the first candidate that is exactly 640 by 480, scanning in list order; the context
 * argument plays no part in the choice.
 */
package app.sdk.verify.ui.camera;

import java.util.List;

import app.sdk.camera.core.config.selector.CameraStrategy;
import app.sdk.camera.core.hardware.legacy.ParamsContext;
import lib.camera.core.common.geometry.util.Size;

/**
 * 640x480, the size the face detector and the recorder work best with.
 */
public class PreviewSizeSelector implements CameraStrategy<Size> {
    @Override
    public Size select(List<Size> candidates, ParamsContext context) {
        for (Size size : candidates) {
            if (size.width == 640 && size.height == 480) {
                return size;
            }
        }
        // An empty list, or one with no 640x480 entry, gives null.
        return null;
    }
}
