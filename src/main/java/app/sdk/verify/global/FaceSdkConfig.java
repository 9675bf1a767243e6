/*
 * Static, volatile holders for values that several screens and requests read. The rotation is kept
 * as a degree string starting at "270", the token stays null until setCsrfToken is called, and the
 * version has no setter.
 */
package app.sdk.verify.global;

/**
 * Values of the face session shared by the screens and the requests.
 */
public class FaceSdkConfig {
    private static volatile String rotation = "270";
    private static volatile String version = "v3.3.24";
    private static volatile String csrfToken;

    /** Rotation of the frames for detection, in degrees. */
    public static String getRotation() {
        return rotation;
    }

    public static void setRotation(String value) {
        rotation = value;
    }

    public static String getVersion() {
        return version;
    }

    public static String getCsrfToken() {
        return csrfToken;
    }

    public static void setCsrfToken(String value) {
        csrfToken = value;
    }
}
