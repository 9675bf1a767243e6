/*
 * Requests runtime permissions for an activity, using the platform call on API 23 and up and
 * ActivityCompat below that; requestPermission is only a second name for the same call.
 */
package app.support.core.base.permission;

import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;

/**
 * Asks the system for runtime permissions; the answer comes back to the activity's
 * onRequestPermissionsResult with the given request code.
 */
public class PermissionUtils {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        } else {
            // Below API 23 permissions are granted at install, and ActivityCompat reports the
            // current grant state back to the activity.
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        requestPermissions(activity, permissions, requestCode);
    }
}
