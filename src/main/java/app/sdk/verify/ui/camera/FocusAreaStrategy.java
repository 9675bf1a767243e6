/*
 * Treats the rectangle from HeadBorderView.c as screen pixels and scales it into a camera focus
 * area; the candidates and the camera context are not consulted.
 */
package app.sdk.verify.ui.camera;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.webank.facelight.ui.component.HeadBorderView;

import java.util.List;

import app.sdk.camera.core.config.selector.CameraStrategy;
import app.sdk.camera.core.hardware.legacy.ParamsContext;

/**
 * Focuses on the face box of the screen, mapped to camera coordinates (-1000..1000).
 */
public class FocusAreaStrategy implements CameraStrategy<Rect> {
    private final Activity activity;

    public FocusAreaStrategy(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Rect select(List<Rect> candidates, ParamsContext context) {
        if (activity == null) {
            return null;
        }
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Guards the divisions below; no activity or a zero screen size gives null.
        if (dm.widthPixels <= 0 || dm.heightPixels <= 0) {
            return null;
        }
        Rect box = HeadBorderView.c(activity);
        // Each edge maps 0..size pixels to -1000..1000 in integer math: on a 1080-pixel-wide
        // screen, left 270 becomes 270*2000/1080 - 1000 = -500.
        return new Rect(box.left * 2000 / dm.widthPixels - 1000, box.top * 2000 / dm.heightPixels - 1000,
                box.right * 2000 / dm.widthPixels - 1000, box.bottom * 2000 / dm.heightPixels - 1000);
    }
}
