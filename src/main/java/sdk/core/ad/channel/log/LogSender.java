/*
 * Serialises an AdLogEvent once and posts that JSON on a new thread. It then passes the same
 * object to the callback, with null on success or an error text on failure.
 */
package sdk.core.ad.channel.log;

import android.content.Context;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import k.i0.c.h.http.ApiUrls;
import sdk.core.ad.net.http.callback.LogCallback;

/**
 * Posts an ad log record to the log endpoint on a background thread and reports the outcome.
 */
public class LogSender {
    private final Context context;
    private final LogCallback callback;

    public LogSender(Context context, LogCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void send(AdLogEvent adLog) {
        if (adLog == null) {
            return;
        }
        final JSONObject body = adLog.toJson();
        // Without a context nothing is sent, and the callback runs at once on the caller's thread.
        // Otherwise the context is never read.
        if (context == null) {
            if (callback != null) callback.onLog(body, "no context");
            return;
        }
        // Each send starts its own thread, and the callback runs on that thread, not on the main
        // thread.
        new Thread(() -> {
            String error = null;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(ApiUrls.APP_LOG_URL).openConnection();
                conn.setConnectTimeout(3000);
                conn.setReadTimeout(3000);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                int code = conn.getResponseCode();
                // Only 200 counts as success; any other code, even another 2xx, becomes an error
                // such as HTTP 204.
                if (code != 200) {
                    error = "HTTP " + code;
                }
            } catch (Exception e) {
                // Connect or read timeouts after 3 seconds land here as the exception's text.
                error = String.valueOf(e);
            } finally {
                if (conn != null) conn.disconnect();
            }
            if (callback != null) callback.onLog(body, error);
        }).start();
    }
}
