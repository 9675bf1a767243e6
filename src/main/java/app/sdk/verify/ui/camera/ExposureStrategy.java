/*
 * Strategy that accepts only compensation 0.
 */
package app.sdk.verify.ui.camera;

import java.util.List;

import app.sdk.camera.core.config.selector.CameraStrategy;
import app.sdk.camera.core.hardware.legacy.ParamsContext;

/**
 * Face screens keep the exposure neutral: compensation 0 when the camera offers it.
 */
public class ExposureStrategy implements CameraStrategy<Integer> {
    @Override
    public Integer select(List<Integer> candidates, ParamsContext context) {
        // contains boxes 0 and compares by equals; without 0 it returns null, so a following
        // strategy can choose.
        return candidates.contains(0) ? 0 : null;
    }
}
