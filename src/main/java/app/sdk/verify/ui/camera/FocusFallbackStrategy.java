/*
 * Strategy that prefers auto focus, then fixed focus, and declines when the camera has neither.
 */
package app.sdk.verify.ui.camera;

import android.hardware.Camera;

import java.util.List;

import app.sdk.camera.core.config.selector.CameraStrategy;
import app.sdk.camera.core.hardware.legacy.ParamsContext;

/**
 * Auto focus, else fixed focus when the camera has either.
 */
public class FocusFallbackStrategy implements CameraStrategy<String> {
    @Override
    public String select(List<String> candidates, ParamsContext context) {
        // Auto is checked first, so a camera listing both modes gets auto; the context is not
        // used.
        if (candidates.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            return Camera.Parameters.FOCUS_MODE_AUTO;
        }
        return candidates.contains(Camera.Parameters.FOCUS_MODE_FIXED) ? Camera.Parameters.FOCUS_MODE_FIXED : null;
    }
}
