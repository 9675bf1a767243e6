/*
 * Finds the camera id for a facing, opens that camera, and packs the id, the Camera and its
 * CameraInfo into a ParamsContext. Every failure surfaces as a CameraException with code 1.
 */
package app.sdk.camera.core.hardware;

import android.hardware.Camera;

import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.error.CameraException;

import app.sdk.camera.core.hardware.legacy.ParamsContext;

/**
 * Opens cameras through the android.hardware.Camera API.
 */
public class ParamsFactory {

    public static ParamsFactory createDefault() {
        return new ParamsFactory();
    }

    /** Opens the first camera of the facing, else the first camera; code 1 when none opens. */
    public ParamsContext open(CameraFacing facing) throws CameraException {
        int count = Camera.getNumberOfCameras();
        if (count <= 0) {
            throw new CameraException(1, "no camera on this device");
        }
        // Any facing other than BACK asks for the front camera.
        int want = facing == CameraFacing.BACK ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Stays 0 when no camera matches, so a device without the wanted facing opens camera 0.
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == want) {
                id = i;
                break;
            }
        }
        // Refills info for the chosen id, because after a loop with no match it still holds the
        // last camera checked rather than camera 0.
        Camera.getCameraInfo(id, info);
        try {
            Camera camera = Camera.open(id);
            if (camera == null) {
                throw new CameraException(1, "camera " + id + " did not open");
            }
            return new ParamsContext(id, camera, info);
        } catch (RuntimeException e) {
            throw new CameraException(1, "open camera " + id + " failed: " + e.getMessage());
        }
    }
}
