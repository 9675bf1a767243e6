/*
 * Polls a condition every 10 ms and drains the main looper between checks, so work that HTTP
 * threads post to the main thread gets to run.
 */
package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for answers that arrive on the HTTP threads. */
public final class Await {

    private Await() {
    }

    /**
     * Runs the main looper until the condition holds, for 10 s at most. The looper runs at least
     * once, so what a click left queued (such as ButterKnife's click re-enable) runs even when an
     * answer arrived before the first check.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns without asserting, so an interrupted
                // wait does not fail the test.
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the deadline, so a condition met on the last
        // idle still passes.
        assertTrue("condition not met within 10 s", condition.getAsBoolean());
    }
}
