/*
 * Small wrappers that show toasts. showToast(String) uses the context stored in AppConfig and
 * centres a short toast, while the other overloads take an explicit context and duration and keep
 * the default position.
 */
package app.device;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import app.config.AppConfig;

public class ToastUtils {

    public static void showToast(String msg){
        // AppConfig.context must be set by SDK init first. Like every Toast call, this must run on
        // a thread with a Looper.
        Toast toast = Toast.makeText(AppConfig.context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * duration: Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    public static void showToast(Context context, String msg, int duration) {
        show(context, msg, duration);
    }

}
