/*
 * A deprecated singleton holding a fixed pool of three threads and a single-thread executor. Tasks
 * passed to runOnSingleThread run one at a time in order, and tasks passed to runOnPool run up to
 * three at once.
 */
package app.cache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Deprecated
public class TaskExecutor {

    private static TaskExecutor instance;

    private ExecutorService multiThreadPool;
    private ExecutorService singleThreadExecutor;

    private TaskExecutor() {
        multiThreadPool = Executors.newFixedThreadPool(3);
        singleThreadExecutor = Executors.newSingleThreadExecutor();
    }

    public static TaskExecutor getInstance() {
        TaskExecutor current = instance;
        if (current == null) {
            synchronized (TaskExecutor.class) {
                current = instance = new TaskExecutor();
            }
        }

        return current;
    }

    /**
     * Queued tasks still run, but no new ones are accepted. Clearing instance makes the next
     * getInstance build fresh executors, while this object's fields become null.
     */
    public void shutdown(){
        multiThreadPool.shutdown();
        multiThreadPool = null;
        singleThreadExecutor.shutdown();
        singleThreadExecutor = null;
        instance = null;
    }

    @Deprecated
    public void runOnSingleThread(Runnable task) {
        singleThreadExecutor.execute(task);
    }

    @Deprecated
    public void runOnPool(Runnable runnable) {
        multiThreadPool.execute(runnable);
    }
}
