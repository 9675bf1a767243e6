/*
 * Stores and reads values in one private preferences file named by NAME. All writes use apply(),
 * so they show in memory at once and reach disk in the background.
 */
package app.image;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values in the app's shared preferences (e.g. the "Token" from api/tokens/get_token.html).
 */
public class SpUtils {

    private static final String NAME = "sp_utils";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** Stores an Integer as an int and anything else as its text; null removes the key. */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static void putString(Context context, String key, String value) {
        // A null value removes the key, as SharedPreferences defines for putString.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void clear(Context context) {
        // Clears every key in the file, not only the ones this class wrote.
        prefs(context).edit().clear().apply();
    }
}
