/*
 * Holds an ordered, read-only list of parameter handlers, filled through the nested Builder and
 * fixed once build runs.
 */
package app.sdk.camera.core.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.sdk.camera.core.hardware.legacy.CameraParamsHandler;

/**
 * A set of parameter changes for an open camera.
 */
public class CameraParams {
    private final List<CameraParamsHandler> handlers;

    private CameraParams(List<CameraParamsHandler> handlers) {
        // Wrapped read-only, so any change through getHandlers throws
        // UnsupportedOperationException.
        this.handlers = Collections.unmodifiableList(handlers);
    }

    public List<CameraParamsHandler> getHandlers() {
        return handlers;
    }

    public static class Builder {
        private final List<CameraParamsHandler> handlers = new ArrayList<>();

        public Builder addHandler(CameraParamsHandler handler) {
            handlers.add(handler);
            return this;
        }

        public CameraParams build() {
            // Copies the list before wrapping it, so handlers added to the builder afterwards
            // never reach a CameraParams already built.
            return new CameraParams(new ArrayList<>(handlers));
        }
    }
}
