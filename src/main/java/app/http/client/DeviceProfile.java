/*
 * Owns one lazily created ClientConfig and uses its client to start requests. Each HTTP verb
 * returns a fresh query or body request builder bound to this profile, and cancel stops queued and
 * running calls by tag. postToMain runs tasks on the Android main looper through a handler created
 * when the class loads.
 */
package app.http.client;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class DeviceProfile {

    private ClientConfig config;

    private static Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Compares the tag with equals against each call's request.tag(); a null tag matches nothing
     * here.
     */
    private void cancelMatching(Object tag, List<Call> calls) {
        for (int i = 0; i < calls.size(); i++) {
            Call call = calls.get(i);

            if (tag != null
                    && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * Null tasks are ignored.
     */
    public static void postToMain(Runnable task) {
        if (task != null) {
            mainHandler.post(task);
        }
    }

    /**
     * A null tag cancels every queued and running call on the dispatcher; otherwise queued calls
     * are checked before running ones.
     */
    public void cancel(Object tag) {
        if (tag == null) {
            getClient().dispatcher().cancelAll();
        } else {
            cancelMatching(tag, getClient().dispatcher().queuedCalls());
            cancelMatching(tag, getClient().dispatcher().runningCalls());
        }
    }

    public OkHttpClient getClient() {
        return getDefaultConfig().getClient();
    }

    public ClientConfig getDefaultConfig() {
        if (config == null) {
            config = new ClientConfig();
        }
        return config;
    }

    public BodyRequestBuilder delete(String url) {
        return new BodyRequestBuilder(this, "DELETE", url);
    }
    
    public QueryRequestBuilder get(String url) {
        return new QueryRequestBuilder(this, "GET", url);
    }

    public QueryRequestBuilder head(String url) {
        return new QueryRequestBuilder(this, "HEAD", url);
    }

    public ClientConfig getConfig() {
        return getDefaultConfig();
    }

    public BodyRequestBuilder patch(String url) {
        return new BodyRequestBuilder(this, "PATCH", url);
    }

    public BodyRequestBuilder post(String url) {
        return new BodyRequestBuilder(this, "POST", url);
    }

    public BodyRequestBuilder put(String url) {
        return new BodyRequestBuilder(this, "PUT", url);
    }
}
