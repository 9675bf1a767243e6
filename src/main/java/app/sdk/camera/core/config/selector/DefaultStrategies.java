/*
 * Supplies the strategy that never declines while a candidate exists.
 */
package app.sdk.camera.core.config.selector;

import java.util.List;

import app.sdk.camera.core.hardware.legacy.ParamsContext;

/**
 * The last resort of a chain.
 */
public class DefaultStrategies {

    /** Takes the first candidate. */
    public static <T> CameraStrategy<T> create() {
        return new CameraStrategy<T>() {
            @Override
            public T select(List<T> candidates, ParamsContext context) {
                // Null or empty candidates give null; otherwise index 0, so the pick follows
                // whatever order the list arrives in.
                return candidates == null || candidates.isEmpty() ? null : candidates.get(0);
            }
        };
    }
}
