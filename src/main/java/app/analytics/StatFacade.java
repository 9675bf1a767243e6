package app.analytics;

import android.content.Context;

import java.util.Properties;

/**
 * A thin static entry point that forwards to AnalyticsService; the third startService argument is
 * passed on as the brand value, which must be non-empty.
 */
public class StatFacade {
    public static boolean startService(Context context, String appId, String appVersion) {
        return AnalyticsService.startService(context, appId, appVersion);
    }

    public static void trackEvent(Context context, String eventId, String eventLabel, Properties attributes) {
        AnalyticsService.trackCustomEvent(context, eventId, eventLabel, attributes);
    }
}
