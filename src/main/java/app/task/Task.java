/*
 * Cancellation is checked three times: before the background work, after it, and on the main
 * thread just before onSuccess. A task cancelled at any point up to delivery therefore never
 * reaches onSuccess.
 */
package app.task;

/**
 * A background job for TaskScheduler: doInBackground runs on a pool thread and, unless the
 * task was cancelled meanwhile, onSuccess gets its result on the main thread.
 */
public abstract class Task<R> implements Runnable {

    /**
     * Volatile, so a cancel() made on the main thread is seen by the pool thread.
     */
    private volatile boolean canceled;

    protected abstract R doInBackground();

    protected void onSuccess(R result) {
    }

    @Override
    public void run() {
        if (canceled) {
            return;
        }
        // cancel() only sets the flag, so work that has already started runs to its end.
        final R result = doInBackground();
        if (!canceled) {
            TaskScheduler.postToMain(new Runnable() {
                @Override
                public void run() {
                    if (!canceled) {
                        onSuccess(result);
                    }
                }
            });
        }
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
