/*
 * Static helpers that read system services through the application context from ResourceUtils.
 * Language switching and display look up LOCALES and LANGUAGE_NAMES by the same index, so both
 * arrays must keep the same order.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.app.NotificationManagerCompat;

import java.util.Locale;

/**
 * Phone state (network, location provider, notifications), app language and phone number display.
 */
public class PhoneUtils {

    /**
     * The languages of the language screen, in its list order: simplified Chinese, traditional
     * Chinese, English.
     */
    private static final Locale[] LOCALES = {Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE, Locale.ENGLISH};
    /**
     * Display names at the same indices as LOCALES; getLanguage returns one of these.
     */
    private static final String[] LANGUAGE_NAMES = {"简体中文", "\u7e41\u8ec6\u4e2d\u6587", "English"};

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) ResourceUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both give false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isProviderEnabled(Context context, String provider) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as the provider being off.
        return lm != null && lm.isProviderEnabled(provider);
    }

    /**
     * Whether the app's notifications are enabled.
     */
    public static boolean isMessageOpen() {
        return NotificationManagerCompat.from(ResourceUtils.getContext()).areNotificationsEnabled();
    }

    /**
     * Switches the app's language to the language screen's item at position.
     */
    public static void switchLanguage(Activity activity, int position) {
        // position must be 0 to 2; any other value throws ArrayIndexOutOfBoundsException.
        Locale locale = LOCALES[position];
        // The JVM default locale is set too, so locale-dependent formatting follows the switch.
        Locale.setDefault(locale);
        applyLocale(activity.getResources(), locale);
        // Both the activity's and the application's resources are updated, so strings read through
        // ResourceUtils change as well as the current screen's.
        applyLocale(ResourceUtils.getContext().getResources(), locale);
    }

    private static void applyLocale(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * The name of the app's current language.
     */
    public static String getLanguage() {
        Locale current = ResourceUtils.getContext().getResources().getConfiguration().locale;
        // Only the language is compared, so any English locale, whatever its country, gives the
        // English name.
        if (Locale.ENGLISH.getLanguage().equals(current.getLanguage())) {
            return LANGUAGE_NAMES[2];
        }
        String country = current.getCountry();
        // Chinese with Taiwan, Hong Kong or Macau country codes maps to index 1.
        if ("TW".equals(country) || "HK".equals(country) || "MO".equals(country)) {
            return LANGUAGE_NAMES[1];
        }
        // Every other locale, including non-Chinese ones other than English, falls back to index
        // 0.
        return LANGUAGE_NAMES[0];
    }

    /**
     * Hides the middle four digits of an 11-digit phone number: 13812345678 gives 138****5678.
     * Other values are returned as they are.
     */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Same result as formatPhone.
     */
    public static String formatMobile(String phone) {
        return formatPhone(phone);
    }

    /**
     * a / b rounded up: 25 and 10 give 3.
     */
    public static int ceilDivide(int a, int b) {
        // Rounds up only for non-negative a and positive b: 20 and 10 give 29 / 10 = 2.
        return (a + b - 1) / b;
    }
}
