/*
 * The key is DeviceInfoHolder's app id, whatever context is passed.
 */
package app.analytics;

import android.content.Context;

/**
 * The app key sent with analytics events: the app id given to AnalyticsService.startService.
 */
public class AppKeyProvider {

    public static String getAppKey(Context context) {
        return DeviceInfoHolder.getAppId();
    }
}
