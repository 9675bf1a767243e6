/*
 * Holds one process-wide client profile whose default config is changed through chained setters,
 * each of which returns the same instance. url() then builds full OCR addresses from that config's
 * base URL or a system-property override. Every caller shares and changes the same config.
 */
package app.http;

import com.webank.mbank.wehttp2.WeLog;

import app.http.client.ClientConfig;
import app.http.client.DeviceProfile;

/**
 * The OCR session's own HTTP client settings, kept apart from the app's default client.
 */
public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();

    /**
     * The one profile behind every setter and url(); changes made by one caller are seen by all.
     */
    private final DeviceProfile profile = new DeviceProfile();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public ClientConfig getConfig() {
        return profile.getDefaultConfig();
    }

    /** Connect, read and write timeouts in seconds. */
    public HttpClient timeout(long connect, long read, long write) {
        getConfig().setTimeouts(connect, read, write);
        return this;
    }

    public HttpClient log(WeLog.Level level, WeLog.Logger logger) {
        getConfig().enableLogging(level, logger);
        return this;
    }

    public HttpClient withDefaults() {
        getConfig().useDefaultEventListener();
        return this;
    }

    public HttpClient baseUrl(String url) {
        getConfig().setBaseUrl(url);
        return this;
    }

    /**
     * The full URL of an OCR server path. System property "ocr.server.url" points the OCR host at
     * another server (e.g. this machine); else the base URL set here is used.
     */
    public String url(String path) {
        // The property wins whenever it is set; resolveUrl(null) is evaluated first either way and
        // used only when the property is absent.
        String base = System.getProperty("ocr.server.url", getConfig().resolveUrl(null));
        if (base == null) {
            // Built-in default host, used when neither the property nor the config gives a base.
            base = "https://ocr-api.example/";
        }
        // Ensures exactly one slash between base and path: base "x" with path "/y" or "y" both
        // give "x/y".
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }
}
