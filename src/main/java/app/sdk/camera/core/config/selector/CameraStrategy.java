/*
 * Interface for choosing one value from the candidates a camera reports, with the open camera as
 * context.
 */
package app.sdk.camera.core.config.selector;

import java.util.List;

import app.sdk.camera.core.hardware.legacy.ParamsContext;

/**
 * Picks one of the values a camera supports; null when none suits.
 */
public interface CameraStrategy<T> {
    T select(List<T> candidates, ParamsContext context);
}
