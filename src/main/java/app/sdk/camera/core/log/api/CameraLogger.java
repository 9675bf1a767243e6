/*
 * Logging sink interface with five levels of the same shape: a tag, an optional throwable, and a
 * message format filled from the trailing arguments.
 */
package app.sdk.camera.core.log.api;

/**
 * Where the camera library writes its log lines.
 */
public interface CameraLogger {
    void debug(String tag, Throwable throwable, String messageFormat, Object... args);

    void error(String tag, Throwable throwable, String messageFormat, Object... args);

    void info(String tag, Throwable throwable, String messageFormat, Object... args);

    void verbose(String tag, Throwable throwable, String messageFormat, Object... args);

    void warn(String tag, Throwable throwable, String messageFormat, Object... args);
}
