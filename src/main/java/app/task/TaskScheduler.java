/*
 * Provides one lazily built scheduler with three ways to run work: the shared AsyncTask pool, its
 * own bounded pool with a time limit per task, or Handlers on the main thread or on named
 * HandlerThreads. runWithTimeout submits the task to the bounded pool and uses a second pool
 * thread to wait for it. If the task fails, times out or the wait is interrupted, the task is
 * cancelled on the main thread. Named handlers are created on first request and kept in a map for
 * reuse.
 */
package app.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 任务调度器
 */
public class TaskScheduler {

    private static volatile TaskScheduler instance;
    /**
     * 获取CPU数量
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * 最大并发数
     */
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * Scheduler调度器名称
     */
    private static final String SCHEDULER_NAME = "TaskScheduler";
    /**
     * 后台线程的存活时间
     */
    private static final long KEEP_ALIVE_SECONDS = 60L;
    /**
     * 线程工厂
     */
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {

        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // The counter starts at 1, so threads are named "TaskScheduler timeoutThread #1", "#2"
            // and so on.
            Thread thread = new Thread(r, SCHEDULER_NAME + " timeoutThread #"
                    + counter.getAndIncrement());
            thread.setPriority(Thread.NORM_PRIORITY + 5); //设置10
            return thread;
        }
    };

    private TaskScheduler() {

    }

    private Handler mainHandler = new TaskHandler(Looper.getMainLooper());

    private Map<String, Handler> handlerMap = new ConcurrentHashMap<>();

    private Executor defaultExecutor = AsyncTask.THREAD_POOL_EXECUTOR;
    /**
     * With no core threads and a SynchronousQueue, each submission needs an idle or new thread.
     * Once MAX_POOL_SIZE threads are busy, further submissions are rejected rather than queued,
     * and idle threads end after 60 seconds.
     */
    private ExecutorService executorService = new ThreadPoolExecutor(
            0,
            MAX_POOL_SIZE,
            KEEP_ALIVE_SECONDS,
            TimeUnit.SECONDS,
            new SynchronousQueue<>(), THREAD_FACTORY);

    public static <R> void executeTask(Task<R> task) {
        // Runs on AsyncTask.THREAD_POOL_EXECUTOR, which the whole process shares, with no time
        // limit.
        getInstance().defaultExecutor.execute(task);
    }

    public static void executeRunnable(Runnable task) {
        getInstance().defaultExecutor.execute(task);
    }

    /**
     * Cancels the given task; a null task is ignored.
     */
    public static void runTask(Task task) {
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * 给任务设置固定的执行时间，时间一到还没执行完任务则取消任务
     *
     * @param timeout 规定的完成任务时间（毫秒）
     * @param task    要执行的任务
     */
    public static <R> void runWithTimeout(final long timeout, final Task<R> task) {
        // The task runs on one pool thread while the watcher below blocks a second thread on this
        // Future.
        final Future future = getInstance().executorService.submit(task);
        getInstance().executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Returns normally if the task finishes within timeout milliseconds; a timeout
                    // of 3000 with a task taking 5000 ms throws TimeoutException here.
                    future.get(timeout, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                    // The worker thread is not interrupted here, since the Future itself is never
                    // cancelled; only task.cancel runs, on the main thread.
                    TaskScheduler.postToMain(new Runnable() {
                        @Override
                        public void run() {
                            if (!task.isCanceled()) {
                                task.cancel();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取单例
     *
     * @return TaskScheduler
     */
    public static TaskScheduler getInstance() {
        // The volatile field lets the unlocked first check see a fully built instance. The second
        // check stops two threads that both saw null from creating two schedulers.
        if (instance == null) {
            synchronized (TaskScheduler.class) {
                if (instance == null) {
                    instance = new TaskScheduler();
                }
            }
        }
        return instance;
    }

    public static Handler getMainHandler() {
        return getInstance().mainHandler;
    }

    public static boolean isMainThread() {
        return Thread.currentThread() == getInstance().mainHandler.getLooper().getThread();
    }

    public static Handler getHandler(String name) {
        if (getInstance().handlerMap.containsKey(name)) {
            return getInstance().handlerMap.get(name);
        } else {
            // The thread is started before getLooper, since HandlerThread only hands out its
            // Looper once the thread is running.
            HandlerThread handlerThread = new HandlerThread(name, 10);
            handlerThread.start();
            TaskHandler handler = new TaskHandler(handlerThread.getLooper());
            getInstance().handlerMap.put(name, handler);
            return handler;
        }
    }

    public static void removeCallbacks(String handlerName, Runnable runnable) {
        // The branch depends on the calling thread, not on handlerName. On the main thread it
        // always clears mainHandler; elsewhere it looks the name up in handlerMap and does nothing
        // if no handler has that name.
        if (isMainThread()) {
            getInstance().mainHandler.removeCallbacks(runnable);
        } else {
            if (getInstance().handlerMap.get(handlerName) != null)
                getInstance().handlerMap.get(handlerName).removeCallbacks(runnable);
        }
    }

    public static void removeMainCallbacks(Runnable runnable) {
        // Off the main thread, "main" matches a handler only if getHandler("main") created one.
        removeCallbacks("main", runnable);
    }

    public static void postToMain(@NonNull Runnable runnable) {
        getInstance().mainHandler.post(runnable);
    }

    public static void postToMainDelayed(Runnable runnable, long delay) {
        getInstance().mainHandler.postDelayed(runnable, delay);
    }

    /**
     * After this runs, executorService is null; the shared AsyncTask pool is left running. Any later static
     * call on the old instance throws, while getInstance builds a fresh scheduler.
     */
    public void shutdown() {
        if (instance != null) {
            if (defaultExecutor instanceof ExecutorService
                    && defaultExecutor != AsyncTask.THREAD_POOL_EXECUTOR) {
                ((ExecutorService) defaultExecutor).shutdown();
                defaultExecutor = null;
            }
            // Already submitted tasks may finish, but no new ones are accepted.
            executorService.shutdown();
            executorService = null;
        }
        instance = null;
    }
}
