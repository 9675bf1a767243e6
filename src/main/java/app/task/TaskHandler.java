/*
 * A plain Handler bound to whichever Looper it is given, adding no behaviour of its own.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler of the scheduler's threads (the main thread and named HandlerThreads).
 */
public class TaskHandler extends Handler {

    public TaskHandler(Looper looper) {
        super(looper);
    }
}
