/*
 * Empty default methods let a subclass override only the events it needs. WeCamera calls them on
 * its worker thread: opened and then preview started after startPreview, and closed after release.
 */
package app.sdk.camera.core;

import com.webank.mbank.wecamera.config.CameraConfig;

import app.sdk.camera.core.hardware.CameraConfigHolder;
import app.sdk.camera.core.hardware.CameraSession;

/**
 * Camera life-cycle events, on the camera's thread. Override the ones needed.
 */
public abstract class CameraListener {

    public void onCameraOpened(CameraSession session, CameraConfigHolder holder, CameraConfig config) {
    }

    public void onPreviewStarted(CameraSession session) {
    }

    public void onCameraClosed() {
    }
}
