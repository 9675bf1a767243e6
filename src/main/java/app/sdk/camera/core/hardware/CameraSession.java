/*
 * Wraps the ParamsContext of one opened camera so it travels as a single object; the context is
 * fixed at construction.
 */
package app.sdk.camera.core.hardware;

import app.sdk.camera.core.hardware.legacy.ParamsContext;

/**
 * One open-to-close use of a camera.
 */
public class CameraSession {
    private final ParamsContext context;

    public CameraSession(ParamsContext context) {
        this.context = context;
    }

    public ParamsContext getContext() {
        return context;
    }
}
