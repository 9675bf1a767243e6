/*
 * Static entry point over a single DeviceProfile, so every caller shares one ClientConfig and one
 * OkHttp client; the request methods and cancel just forward to it.
 */
package app.http.client;

import android.content.Context;

import com.webank.mbank.wehttp2.WeLog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClient {

    private static DeviceProfile engine = new DeviceProfile();

    public static void cancel(Object tag) {
        engine.cancel(tag);
    }

    public static OkHttpClient getClient() {
        return engine.getClient();
    }

    public static BodyRequestBuilder patch(String url) {
        return engine.patch(url);
    }

    public static ClientConfig getDefaultConfig() {
        return engine.getConfig();
    }

    public static BodyRequestBuilder delete(String url) {
        return engine.delete(url);
    }

    public static QueryRequestBuilder get(String url) {
        return engine.get(url);
    }

    public static QueryRequestBuilder head(String url) {
        return engine.head(url);
    }

    /**
     * Sets 20-second connect and read timeouts and pins the given hashes for *.api.example. It
     * uses log level BODY when isDebug and NONE otherwise, and installs the Android event
     * listener, the Gson codec and the base URL. With no hashes, pinning is skipped. This must run
     * before the first getClient, since the client is built once from this builder.
     */
    public static ClientConfig init(Context context,
                                    boolean isDebug,
                                    String baseUrl, String... hashes) {
        if (context == null) {
            throw new IllegalArgumentException("ctx must not be null");
        }

        getConfig().getClientBuilder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS);

        getConfig()
                .pinCertificates("*.api.example", hashes)
                .enableLogging(isDebug ? WeLog.Level.BODY : WeLog.Level.NONE)
                .useAndroidEventListener(context.getApplicationContext())
                .setJsonCodec(new GsonJsonCodec())
                .setBaseUrl(baseUrl);

        return getConfig();

    }

    public static BodyRequestBuilder post(String url) {
        return engine.post(url);
    }

    public static BodyRequestBuilder put(String url) {
        return engine.put(url);
    }

    /**
     * Same object as getDefaultConfig.
     */
    public static ClientConfig getConfig() {
        return engine.getDefaultConfig();
    }
}
