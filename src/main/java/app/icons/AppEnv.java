/*
 * Single shared holder for the image loader's environment. It gives the app context read from
 * AppConfig on each call, a helper for the image cache directory, and a helper that turns a URL
 * into a file name. Callers join the two helpers' results to get the path where a downloaded image
 * is stored.
 */
package app.icons;

import android.content.Context;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import app.config.AppConfig;

/**
 * The app context and the file helpers of the image loader: where downloaded files go and what
 * they are named.
 */
public final class AppEnv {

    private static final AppEnv INSTANCE = new AppEnv();

    private final StorageHelper storageHelper = new StorageHelper();
    private final UrlHelper urlHelper = new UrlHelper();

    private AppEnv() {
    }

    public static AppEnv getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppConfig.context;
    }

    public StorageHelper getStorageHelper() {
        return storageHelper;
    }

    public UrlHelper getUrlHelper() {
        return urlHelper;
    }

    public static final class StorageHelper {
        /** The image cache directory, ending with a separator so a file name can be appended. */
        public String getStoragePath(Context context) {
            // The images folder sits under the app's cache directory and is created on first use.
            File dir = new File(context.getCacheDir(), "images");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The trailing separator lets callers append toFileName(url) directly.
            return dir.getAbsolutePath() + File.separator;
        }
    }

    public static final class UrlHelper {
        /** A file name made from the url: the hex MD5 of it, so any url gives a safe name. */
        public String toFileName(String url) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
                // BigInteger(1, ...) reads the digest as a positive number and %032x pads it with
                // leading zeros, so the name is always 32 hex digits.
                return String.format("%032x", new BigInteger(1, digest));
            } catch (Exception e) {
                // Fallback name is the decimal hash code, which can be negative and can be shared
                // by different URLs.
                return String.valueOf(url.hashCode());
            }
        }
    }
}
