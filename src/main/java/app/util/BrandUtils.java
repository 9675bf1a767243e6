/*
 * Matches Build.MANUFACTURER or Build.BRAND against a few names per vendor family, ignoring case,
 * and checks through reflection whether the Firebase messaging class is present.
 */
package app.util;

import android.os.Build;

/**
 * Tells the phone maker, to pick the vendor push channel for offline IM pushes.
 */
public final class BrandUtils {

    private BrandUtils() {
    }

    private static boolean is(String... names) {
        for (String name : names) {
            // A match in either field is enough, so a device is found whether it reports the
            // family name as its maker or as its brand.
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isXiaomi() {
        // Each family lists its sub-brand names as well, so any one of them counts as that vendor.
        return is("Xiaomi", "Redmi");
    }

    public static boolean isHuawei() {
        return is("HUAWEI", "HONOR");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isOppo() {
        return is("OPPO", "realme", "OnePlus");
    }

    public static boolean isMeizu() {
        return is("Meizu");
    }

    /**
     * FCM can be used only when this build carries the Firebase messaging library.
     */
    public static boolean isFcmSupported() {
        try {
            // Only the class's presence on the classpath is tested; Class.forName also initializes
            // the class when it is found.
            Class.forName("com.google.firebase.messaging.FirebaseMessaging");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
