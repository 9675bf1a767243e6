package app.analytics;

import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;
import java.util.TimeZone;

import app.core.util.Logger;

/**
 * Platform lookups used by AnalyticsService and DeviceIdUtils: permission checks, IMEI, Android
 * id, locale, time zone, app version, display metrics, the top package and a size check on event
 * payloads. Display metrics and the version name are kept in statics after the first successful
 * lookup, so later calls ignore the context passed in. Failures are mostly logged and turned into
 * null, an empty string or false.
 */
public class DeviceUtils {
    private static final String logTag;
    private static DisplayMetrics displayMetricsCache;
    private static String versionNameCache;

    public static String getTimeZoneName() {
        // Style 0 is TimeZone.SHORT and the daylight flag is false, so the short standard-time
        // name is returned whether or not daylight time is in effect.
        return TimeZone.getDefault().getDisplayName(false, 0);
    }

    public static String getTopPackageName(Context context) {
        if (hasPermission(context, "android.permission.GET_TASKS")) {
            // Takes the package of the top activity in the first running task; without the
            // permission it returns null.
            return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity.getPackageName();
        }
        Logger.error(logTag, "Could not get permission of android.permission.GET_TASKS");
        return null;
    }

    public static boolean hasPermission(Context context, String permission) {
        boolean ret = false;
        try {
            // 0 is PackageManager.PERMISSION_GRANTED; any error leaves the result false.
            ret = context.getPackageManager().checkPermission(permission, context.getPackageName()) == 0;
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.error(logTag, e.getMessage());
        }
        return ret;
    }

    public static boolean isOversized(Object... objs) {
        // True only above the limit: a 61441-character label is oversized, while exactly 61440 is
        // not.
        return totalLength(objs) > 61440;
    }

    /**
     * Adds the toString lengths of the non-null arguments; a null array or null entries add 0. A
     * map is counted by its whole string form, including braces and separators.
     */
    public static int totalLength(Object... objs) {
        int totalLength = 0;
        if (objs != null) {
            for (Object obj : objs) {
                if (obj != null) {
                    totalLength += obj.toString().length();
                }
            }
        }
        return totalLength;
    }

    public static String getVersionName(Context context) {
        // Caches only a non-empty name, so an empty or failed lookup is tried again on the next
        // call.
        if (!TextUtils.isEmpty(versionNameCache)) {
            return versionNameCache;
        }
        try {
            versionNameCache = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName is returned as empty, and the null cache makes the next call look
            // it up again.
            if (versionNameCache == null) {
                return "";
            }
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.error(logTag, t.getMessage());
        }
        return versionNameCache;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        // Filled once from the default display; later rotation or display changes are not
        // reflected.
        if (displayMetricsCache == null) {
            displayMetricsCache = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetricsCache);
        }
        return displayMetricsCache;
    }

    public static String getLocale(Context context) {
        Locale loc = context.getResources().getConfiguration().locale;
        // Joins language and country with an underscore, so "en" and "US" give "en_US"; a locale
        // without a country gives "en_".
        return loc.getLanguage() + '_' + loc.getCountry();
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        // Maps a null Settings value to an empty string so callers can compare it with equals.
        return androidId == null ? "" : androidId;
    }

    /**
     * Returns null when the permission is missing, the telephony id is null, or any Throwable
     * occurs.
     */
    public static String getDeviceId2(Context context) {
        try {
            if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                String s = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                if (s != null) {
                    return s;
                }
            } else {
                Logger.error(logTag, "Could not get permission of android.permission.READ_PHONE_STATE");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.error(logTag, "get device id error:" + e.getMessage());
        }
        return null;
    }

    static {
        logTag = "g";
        // Starts empty so the first getVersionName call performs the lookup.
        versionNameCache = "";
    }
}
