/*
 * Strategy that accepts only continuous-video focus and otherwise returns null, leaving the choice
 * to whatever strategy comes next.
 */
package app.sdk.verify.ui.camera;

import android.hardware.Camera;

import java.util.List;

import app.sdk.camera.core.config.selector.CameraStrategy;
import app.sdk.camera.core.hardware.legacy.ParamsContext;

/**
 * Continuous video focus, which follows a moving face.
 */
public class FocusStrategy implements CameraStrategy<String> {
    @Override
    public String select(List<String> candidates, ParamsContext context) {
        // Matches by string equality against the listed modes.
        return candidates.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)
                ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO : null;
    }
}
