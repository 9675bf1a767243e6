/*
 * Fixed build constants: a release build of the official flavor, version 1.7.5 with code 17002,
 * with debugging off.
 */
package app.bridge;

/**
 * Build constants.
 */
public final class AppConfig {

    public static final String BUILD_TYPE     = "release";
    public static final String FLAVOR         = "official";
    public static final int    VERSION_CODE   = 17002;
    public static final String VERSION_NAME   = "1.7.5";
    public static final boolean DEBUG         = false;
    public static final String APPLICATION_ID = "com.zallenex.zallenex";

}
