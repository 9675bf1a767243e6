/*
 * Holds one static Handler on the main Looper, created when the class loads, and both methods hand
 * work to it.
 */
package app.util.common.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread.
 */
public class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Runs the task now when on the main thread, else posts it there.
     */
    public static void runOnUiThread(Runnable task) {
        // Comparing Loopers tells whether the caller is on the main thread; running inline there
        // keeps the task in the caller's order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /**
     * Always posts the task to the main thread, to run after the current message.
     */
    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
