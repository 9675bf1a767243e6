/*
 * Reads the screen height from system resources, and formats a play time by splitting whole
 * seconds into hours, minutes and seconds.
 */
package app.video.ui;

import android.content.res.Resources;

import java.util.Locale;

/**
 * Small helpers for the video feed: screen size and play-time text.
 */
public class VideoUtils {

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour up; e.g. 65000 gives "01:05".
     */
    public static String formatTime(long millis) {
        // Negative input counts as zero and leftover milliseconds are dropped; for example,
        // 3723999 gives 3723 s, shown as "1:02:03".
        long seconds = Math.max(0, millis) / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
