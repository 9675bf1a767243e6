/*
 * Runs background work on one shared pool of three threads and posts work to the Android main
 * looper through one static Handler. submitForResult wraps the task so that an Exception it throws
 * is printed and the Future yields null instead of failing. submitWithCallback runs the task in
 * the pool, then posts the result (or null after an Exception) to the main thread, where a
 * non-null callback receives it. execute hands work straight to the pool with no wrapper of its
 * own.
 */
package app.core.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MainThread {

    /**
     * 主线程句柄
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 最大3个线程的线程池
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(3);

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * 在后台线程执行一个任务，返回一个结果
     * @param task
     * @param <T>
     * @return
     */
    public static <T> Future<T> submitForResult(final Callable<T> task) {
         // Because the wrapper catches every Exception, future.get() sees no ExecutionException
         // from one, so a failed task and a task that returns null look the same to the caller.
         return executor.submit(new Callable<T>() {
            @Override
            public T call() {
                try {
                    return task.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * 在后台线程执行一个任务，不需要返回结果
     * @param task
     */
    public static void execute(final Runnable task) {
        // submit, not execute, is used, so a RuntimeException from the task is kept in the ignored
        // Future and is neither printed nor rethrown on the pool thread.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        });
    }

    /**
     * 在后台执行一个任务，并执行完毕后回调给主线程
     * @param task
     * @param callback
     * @param <T>
     */
    public static <T> void submitWithCallback(final Callable<T> task, final Callback<T> callback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                T result = null;
                try {
                    result = task.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // result is assigned twice, so it is copied into a final local that the anonymous
                // Runnable below is allowed to capture.
                final T finalResult = result;
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback is allowed; the task still runs and its result is simply
                        // dropped on the main thread.
                        if (null != callback) {
                            try {
                                callback.callback(finalResult);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 向主线程发送一个任务
     * @param runnable
     */
    public static void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * 向主线程发送一个延时任务
     * @param runnable
     * @param delayMillis
     */
    public static void postToMainDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Called on the main thread with the task's result, which is null when the task threw an
     * Exception.
     */
    public interface Callback<T> {
        void callback(T result);
    }
}
