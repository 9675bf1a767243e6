/*
 * Keeps the current facing and the camera now in use, so a screen can flip between front and back.
 * The caller calls nextFacing to get the facing to open, builds the new WeCamera itself and passes
 * it to switchCamera.
 */
package app.sdk.camera.core;

import com.webank.mbank.wecamera.config.feature.CameraFacing;

import app.core.thread.MainThread;

/**
 * Switches a screen between its front and back cameras.
 */
public class CameraController {

    public interface SwitchCallback {
        void onFinish();
    }

    private CameraFacing facing;
    private WeCamera camera;

    public CameraController(CameraFacing facing, WeCamera camera) {
        this.facing = facing;
        this.camera = camera;
    }

    /** The other facing; it becomes the current one. */
    public CameraFacing nextFacing() {
        // Flips and stores in one step, so two calls in a row come back to the first facing.
        facing = facing == CameraFacing.FRONT ? CameraFacing.BACK : CameraFacing.FRONT;
        return facing;
    }

    /** Closes the current camera, starts the new one and then calls back on the main thread. */
    public void switchCamera(WeCamera newCamera, final SwitchCallback callback) {
        // The old camera is stopped and released only when it is a different object, so passing
        // the current camera restarts its preview without closing it.
        if (camera != null && camera != newCamera) {
            camera.stopPreview();
            camera.release();
        }
        camera = newCamera;
        // A null newCamera throws NullPointerException here, after the old camera has already been
        // released.
        camera.startPreview();
        // WeCamera queues startPreview on its own worker thread, so the callback is posted right
        // away and can run before the new preview has actually started.
        MainThread.postToMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }
}
