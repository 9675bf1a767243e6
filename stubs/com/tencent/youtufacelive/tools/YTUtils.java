// Stand-in for Tencent Youtu's liveness helpers (com.tencent.youtufacelive.tools.YTUtils). The liveness stand-in
// needs no model files: the bundled model always loads, a model folder loads when it exists.
package com.tencent.youtufacelive.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;

public class YTUtils {

    private static volatile String appVersion;

    public static boolean initModel(Context context) {
        return context != null;
    }

    public static boolean initModel(Context context, String modelDir) {
        return context != null && modelDir != null && new File(modelDir).isDirectory();
    }

    public static void setAppVersion(String version) {
        appVersion = version;
    }

    /** Sets the window brightness, 0..255. */
    public static void setAppBrightness(final Activity activity, final int brightness) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    /** A rectangle of the upright preview (previewHeight wide, previewWidth high) in screen pixels. */
    public static Rect trans2ScreenRect(Context context, int previewWidth, int previewHeight, Rect rect) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (previewWidth <= 0 || previewHeight <= 0) {
            return new Rect(rect);
        }
        float sx = (float) dm.widthPixels / previewHeight;
        float sy = (float) dm.heightPixels / previewWidth;
        return new Rect((int) (rect.left * sx), (int) (rect.top * sy), (int) (rect.right * sx), (int) (rect.bottom * sy));
    }

    /** A view rectangle in camera metering coordinates (-1000..1000). */
    public static Rect translateToMeteringAreaCoordinate(int viewWidth, int viewHeight, Rect rect) {
        if (viewWidth <= 0 || viewHeight <= 0) {
            return new Rect(-100, -100, 100, 100);
        }
        return new Rect(clamp(rect.left * 2000 / viewWidth - 1000), clamp(rect.top * 2000 / viewHeight - 1000),
                clamp(rect.right * 2000 / viewWidth - 1000), clamp(rect.bottom * 2000 / viewHeight - 1000));
    }

    private static int clamp(int v) {
        return Math.max(-1000, Math.min(1000, v));
    }
}
