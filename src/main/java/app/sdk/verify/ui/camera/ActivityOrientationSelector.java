/*
 * Works out the display orientation from the activity's screen rotation and the camera's facing
 * and mounting angle, and returns it only when the camera lists that value.
 */
package app.sdk.verify.ui.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

import java.util.List;

import app.sdk.camera.core.config.selector.CameraStrategy;
import app.sdk.camera.core.hardware.legacy.ParamsContext;

/**
 * The display orientation that shows the preview upright in the activity's current rotation.
 */
public class ActivityOrientationSelector implements CameraStrategy<Integer> {
    private final Activity activity;

    public ActivityOrientationSelector(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Integer select(List<Integer> candidates, ParamsContext context) {
        // Missing inputs decline with null, so a chain can fall through.
        if (activity == null || context == null || context.getInfo() == null) {
            return null;
        }
        int degrees;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default: degrees = 0; break;
        }
        Camera.CameraInfo info = context.getInfo();
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras mirror, so the sum is subtracted from 360: mounted at 270 with
            // rotation 0 gives (360 - 270) % 360 = 90.
            result = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            // A back camera mounted at 90 with the screen turned to 90 gives (90 - 90 + 360) % 360
            // = 0.
            result = (info.orientation - degrees + 360) % 360;
        }
        // A result not among the candidates is declined rather than forced.
        return candidates.contains(result) ? result : null;
    }
}
