/*
 * Process-wide singleton over one private SharedPreferences file. getInstance builds it on the
 * first call, so context arguments on later calls are ignored. Missing keys read as false or an
 * empty string, and writes use apply, which saves in the background.
 */
package lib.sdk.core.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The mediation SDK's private key-value store.
 */
public class PreferenceStore {
    private static final String PREFS_NAME = "zj_eltaro_prefs";
    private static PreferenceStore instance;
    private final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        // Holding the application context rather than the one passed in keeps the singleton from
        // retaining an activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // A null is written as an empty string, so it reads back like a missing key.
        prefs.edit().putString(key, value == null ? "" : value).apply();
    }
}
