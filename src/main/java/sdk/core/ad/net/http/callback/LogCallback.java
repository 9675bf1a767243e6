/*
 * Called by LogSender once per sent record, from its worker thread or, when it has no context,
 * from the caller's thread.
 */
package sdk.core.ad.net.http.callback;

import org.json.JSONObject;

/**
 * Result of sending an ad log: the posted object, and an error message or null.
 */
public interface LogCallback {
    void onLog(JSONObject postObject, String errorMsg);
}
