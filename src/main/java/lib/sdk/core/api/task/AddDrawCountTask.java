/*
 * AsyncTask that posts its first parameter map as a form to the statistics URL through
 * SdkConfig.request. It hands the JSON reply, or null with the exception text, to the LogCallback
 * in onPostExecute. Only params[0] is sent, so execute needs at least one map.
 */
package lib.sdk.core.api.task;

import android.os.AsyncTask;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.Map;

import k.i0.c.h.http.ApiUrls;
import lib.sdk.core.base.SdkConfig;
import lib.sdk.core.base.net.callback.LogCallback;

/**
 * Reports one draw for a user of the app to the statistics endpoint.
 */
public class AddDrawCountTask extends AsyncTask<Map<String, String>, Void, JSONObject> {
    public String appKey;
    public String userId;
    public String codeNo;
    private final LogCallback callback;
    private String error;

    public AddDrawCountTask(String appKey, String userId, String codeNo, LogCallback callback) {
        this.appKey = appKey;
        this.userId = userId;
        this.codeNo = codeNo;
        this.callback = callback;
    }

    public static String formatMap(Map<String, String> params) {
        return new JSONObject(params).toString();
    }

    /** MD5 of the text, as lower-case hex. */
    public static String sign(String text) throws Exception {
        byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        // Each byte is masked to 0..255 and printed as two hex digits, so MD5's 16 bytes always
        // give 32 characters.
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    @SafeVarargs
    @Override
    protected final JSONObject doInBackground(Map<String, String>... params) {
        try {
            return SdkConfig.request("POST", ApiUrls.APP_STATISTICS_URL, params[0]);
        } catch (Exception e) {
            // Written on the background thread; AsyncTask runs onPostExecute only after
            // doInBackground returns, so the value is there to read.
            error = String.valueOf(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (callback != null) {
            // error stays null on success, so the callback gets either (reply, null) or (null,
            // message).
            callback.onResult(result, error);
        }
    }
}
