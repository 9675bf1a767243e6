/*
 * Receives one request's outcome; AddDrawCountTask calls it from onPostExecute.
 */
package lib.sdk.core.base.net.callback;

import org.json.JSONObject;

/**
 * Result of a mediation SDK request: the response object, or null and an error message.
 */
public interface LogCallback {
    void onResult(JSONObject result, String error);
}
