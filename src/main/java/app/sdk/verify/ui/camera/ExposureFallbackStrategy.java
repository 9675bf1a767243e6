/*
 * Strategy that takes the exposure step nearest zero from whatever list it gets.
 */
package app.sdk.verify.ui.camera;

import java.util.List;

import app.sdk.camera.core.config.selector.CameraStrategy;
import app.sdk.camera.core.hardware.legacy.ParamsContext;

/**
 * The supported compensation closest to 0.
 */
public class ExposureFallbackStrategy implements CameraStrategy<Integer> {
    @Override
    public Integer select(List<Integer> candidates, ParamsContext context) {
        Integer best = null;
        for (Integer value : candidates) {
            // Strict less-than keeps the first value on a tie: for [-2, 2, 3] the result is -2,
            // and an empty list gives null.
            if (best == null || Math.abs(value) < Math.abs(best)) {
                best = value;
            }
        }
        return best;
    }
}
