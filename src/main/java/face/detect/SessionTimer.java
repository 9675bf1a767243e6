/*
 * Holds one screen wake lock, created on the first acquire. acquireWakeLock takes it with the
 * timeout given to the constructor, and releaseWakeLock lets it go early.
 */
package face.detect;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the screen on during a face session, at most for the given time.
 */
public class SessionTimer {

    private final long timeoutMs;
    private PowerManager.WakeLock wakeLock;

    public SessionTimer(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void acquireWakeLock(Context context) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // With no power service there is nothing to acquire, and the next call tries again.
            if (pm == null) {
                return;
            }
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "face:session");
        }
        // The held check stops repeated calls from stacking acquisitions, so a single release ends
        // the lock.
        if (!wakeLock.isHeld()) {
            wakeLock.acquire(timeoutMs);
        }
    }

    public void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
