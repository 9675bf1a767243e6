/*
 * Builds one composite strategy out of simpler ones.
 */
package app.sdk.camera.core.config.selector;

import java.util.List;

import app.sdk.camera.core.hardware.legacy.ParamsContext;

/**
 * Combines strategies.
 */
public class CameraStrategies {

    /** Asks each strategy in turn and takes the first value picked. */
    @SafeVarargs
    public static <T> CameraStrategy<T> chain(final CameraStrategy<T>... strategies) {
        // Strategies are asked in argument order and null means no choice, so the first non-null
        // wins; with no strategies, or all declining, the result is null.
        return new CameraStrategy<T>() {
            @Override
            public T select(List<T> candidates, ParamsContext context) {
                for (CameraStrategy<T> strategy : strategies) {
                    T value = strategy.select(candidates, context);
                    if (value != null) {
                        return value;
                    }
                }
                return null;
            }
        };
    }
}
