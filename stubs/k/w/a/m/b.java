/*
 * Stand-in for the obfuscated OkGo-like HTTP library (k.w.a.*): its thread helper. j() runs the
 * task on the main thread.
 */
package k.w.a.m;

import android.os.Handler;
import android.os.Looper;

public class b {

    public static void j(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
