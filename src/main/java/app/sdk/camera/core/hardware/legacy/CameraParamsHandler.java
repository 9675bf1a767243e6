/*
 * Callback interface for edits to Camera.Parameters; changes are made on the object passed in, and
 * the context supplies the camera id and info.
 */
package app.sdk.camera.core.hardware.legacy;

import android.hardware.Camera;

/**
 * Changes the parameters of an open camera before they are applied.
 */
public interface CameraParamsHandler {
    void apply(Camera.Parameters parameters, ParamsContext context);
}
