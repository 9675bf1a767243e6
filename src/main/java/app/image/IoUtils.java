/*
 * Holds static stream helpers; the private constructor prevents instances.
 */
package app.image;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers for the file code (StorageUtils).
 */
public final class IoUtils {

    private IoUtils() {
    }

    /**
     * Closes the stream if there is one; a failure to close is ignored, as in a finally block.
     */
    public static void close(Closeable closeable) {
        // Null is allowed, so a stream that never opened can be passed in directly; only
        // IOException is swallowed, and runtime exceptions still propagate.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do with a stream that will not close
            }
        }
    }
}
