/*
 * A thin adapter over MainThread.submitWithCallback. It exposes its own Callback type and skips
 * delivery when the callback is null.
 */
package face.detect;

import java.util.concurrent.Callable;

import app.core.thread.MainThread;

/**
 * Runs detection work in the background and hands the result back on the main thread.
 */
public class ThreadUtils {

    public interface Callback<T> {
        void onResult(T result);
    }

    public static <T> void execute(Callable<T> task, final Callback<T> callback) {
        MainThread.submitWithCallback(task, new MainThread.Callback<T>() {
            @Override
            public void callback(T result) {
                // With a null callback the task still runs; only its result is dropped.
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }
}
