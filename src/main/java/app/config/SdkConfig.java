/*
 * Supplies fixed build name and version strings for analytics, plus a device name built at call
 * time from the platform's build fields.
 */
package app.config;

import android.os.Build;

/**
 * Build facts of the verification SDK reported with analytics.
 */
public class SdkConfig {
    private static final String BUILD_NAME = "verify-sdk-";
    private static final String BUILD_VERSION = "1.0";

    public static String getBuildName() {
        return BUILD_NAME;
    }

    public static String getBuildVersion() {
        return BUILD_VERSION;
    }

    public static String getDeviceName() {
        // Manufacturer and model joined by one space, read on every call.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
