/*
 * Lazily created singleton over one private SharedPreferences file that stores string settings.
 * The static getString and putString helpers route through getInstance. Its double-checked lock
 * keeps only the first context ever passed, and later contexts are ignored. The preferences handle
 * is fetched on first use and then cached in prefs.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.init.SdkInitManager;

public class PrefsStore {

    private static final String PREFS_NAME = "HZ_ZJ_DSP_Config";
    private SharedPreferences prefs;
    public Context context;
    private static PrefsStore instance;

    private PrefsStore(Context context){
        this.context = context;
    }

    /**
     * Returns null if context is null or the lookup throws. Only a non-null handle is cached, so a
     * failed lookup is retried on the next call.
     */
    private SharedPreferences getPrefs(Context context) {
        if (prefs == null && context != null) {
            try {
                prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            } catch (Exception e) {
            }
        }
        return prefs;
    }


    public static String getString(Context context,String key) {
        return getInstance(context).getString(key);
    }

    public static void putString(Context context,String key, String val) {
        getInstance(context).putString(key,val);
    }

    public static PrefsStore getInstance(Context context) {
        if (instance == null) {
            // Locks on SdkInitManager.class, the same monitor SdkInitManager.getInstance uses, so
            // creation of either singleton waits on the other.
            synchronized (SdkInitManager.class) {
                if (instance == null)
                    instance = new PrefsStore(context);
            }
        }
        return instance;
    }

    /**
     * Returns "" for a missing key and null if the read throws, which includes the case where no
     * preferences handle could be obtained.
     */
    public String getString(String key) {
        SharedPreferences pref = getPrefs(context);
        try {
            return pref.getString(key, "");
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Null keys are ignored and null values are stored as "". commit writes to disk synchronously
     * before returning.
     */
    public void putString(String key, String val) {
        if (key == null)
            return;
        SharedPreferences pref = getPrefs(context);
        SharedPreferences.Editor edit = pref.edit();
        if (val == null)
            val = "";
        edit.putString(key, val);
        edit.commit();
    }
}
