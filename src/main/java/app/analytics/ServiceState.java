package app.analytics;

import app.core.util.Logger;

/**
 * Holds process-wide on/off and debug flags for the analytics service. enabled starts false;
 * AnalyticsService checks it before starting or tracking and clears it when initialisation fails.
 */
public class ServiceState {
    private static final String logTag;
    private static boolean enabled;
    private static boolean debugEnabled;

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setDebugEnabled(boolean debug) {
        debugEnabled = debug;
    }

    /**
     * Only disabling logs a warning; enabling is silent.
     */
    public static void setEnabled(boolean status) {
        enabled = status;
        if (!status) {
            Logger.warn(logTag, "!!!!!!WBAnalyticsService has been disabled!!!!!!");
        }
    }

    static {
        logTag = "c";
    }
}
