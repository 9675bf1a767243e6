/*
 * Record of one opened android.hardware.Camera with its id and CameraInfo, fixed at construction;
 * strategies read the facing and mounting angle from the info, and as a CameraConfigHolder it is
 * handed to listeners.
 */
package app.sdk.camera.core.hardware.legacy;

import android.hardware.Camera;

import app.sdk.camera.core.hardware.CameraConfigHolder;

/**
 * An open android.hardware.Camera with its id and info.
 */
public class ParamsContext implements CameraConfigHolder {
    private final int cameraId;
    private final Camera camera;
    private final Camera.CameraInfo info;

    public ParamsContext(int cameraId, Camera camera, Camera.CameraInfo info) {
        this.cameraId = cameraId;
        this.camera = camera;
        this.info = info;
    }

    public int getCameraId() {
        return cameraId;
    }

    public Camera getCamera() {
        return camera;
    }

    public Camera.CameraInfo getInfo() {
        return info;
    }
}
