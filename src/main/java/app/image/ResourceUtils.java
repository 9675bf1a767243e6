/*
 * Static access to the application, found by reflection on first use and cached. All resource,
 * colour and dp lookups go through it, so none of them need a context from the caller.
 */
package app.image;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * The application context and its resources, for code that has no context at hand.
 */
public class ResourceUtils {

    private static Application application;
    private static Handler mainHandler;

    /**
     * The running application (taken from the process's ActivityThread).
     */
    public static Application getApplication() {
        // Looked up once, then the cached instance is returned.
        if (application == null) {
            try {
                // currentApplication is static, so invoke gets a null receiver.
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                // Any reflection failure becomes an unchecked exception for every caller.
                throw new IllegalStateException("no application", e);
            }
        }
        return application;
    }

    public static Context getContext() {
        return getApplication();
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static String[] getStringArray(int resId) {
        return getContext().getResources().getStringArray(resId);
    }

    /**
     * dp to pixels by the screen density.
     */
    public static int dpToPx(float dp) {
        // Math.round gives the nearest pixel: 10dp at density 2.75 is 27.5, which rounds to 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics()));
    }

    /**
     * Same result as dpToPx.
     */
    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void postToMain(Runnable task) {
        // The handler is created on first use and reused.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // Always queued, even on the main thread, so the task runs later rather than inline.
        mainHandler.post(task);
    }
}
