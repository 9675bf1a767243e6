/*
 * Callback interface that receives a CameraException when the camera fails.
 */
package app.sdk.camera.core.error;

import com.webank.mbank.wecamera.error.CameraException;

/**
 * Told when the camera cannot be opened, configured or previewed.
 */
public interface CameraErrorListener {
    void onError(CameraException e);
}
