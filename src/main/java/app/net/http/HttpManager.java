/*
 * Keeps one process-wide set of network settings that callers fill in with chained setters and
 * that NetworkDispatcher reads on every request. create reads requestConfig when it runs, so
 * setRequestConfig must come before it or the default timeouts are used. start makes the base URL
 * end with a slash, and resolveUrl relies on that when it joins a path onto it. Until start runs,
 * baseUrl is ApiConstants.BASE_URL as it stands.
 */
package app.net.http;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import app.client.core.ApiConstants;
import app.client.core.RequestConfig;
import okhttp3.OkHttpClient;

/**
 * Sets up the HTTP library once at start-up and holds the addresses requests are made against:
 * init, setRequestConfig, setWechatApiUrl, create, then start with the backend's base URL.
 */
public class HttpManager {

    /**
     * volatile is needed for the double-checked lock in getInstance, so another thread never sees
     * a half-built instance.
     */
    private static volatile HttpManager instance;

    private Context context;
    private RequestConfig requestConfig = RequestConfig.DEFAULT;
    private String wechatApiUrl;
    private String baseUrl = ApiConstants.BASE_URL;
    private boolean debug;
    private boolean mock;

    public static HttpManager getInstance() {
        // The first check avoids taking the lock once the instance exists; the second stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    public HttpManager init(Context context) {
        // The application context is kept so the singleton does not hold on to a screen; the given
        // context is used only when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return this;
    }

    public HttpManager setRequestConfig(RequestConfig requestConfig) {
        this.requestConfig = requestConfig;
        return this;
    }

    public HttpManager setWechatApiUrl(String wechatApiUrl) {
        this.wechatApiUrl = wechatApiUrl;
        return this;
    }

    /** Builds the client with the configured timeouts. */
    public HttpManager create() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(requestConfig.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(requestConfig.readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(requestConfig.writeTimeout, TimeUnit.MILLISECONDS)
                .build();
        k.w.a.b.p().setOkHttpClient(client);
        return this;
    }

    /**
     * debug logs each request; mock answers every request with a mock value object instead of
     * calling the server.
     */
    public HttpManager start(String baseUrl, boolean debug, boolean mock) {
        // A missing slash is added and an existing one is kept, so both "x" and "x/" give "x/"; a
        // null baseUrl throws NullPointerException here.
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        this.debug = debug;
        this.mock = mock;
        return this;
    }

    /**
     * Full address of a path: absolute URLs stay as they are, WeChat "sns/" paths go to the
     * WeChat API host and every other path to the backend.
     */
    public String resolveUrl(String url) {
        // Absolute URLs ignore both bases; a null url throws NullPointerException on this call.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // The "sns/" check runs before the leading slash is removed, so "sns/a" goes to the WeChat
        // host but "/sns/a" goes to the backend; when wechatApiUrl is null, "sns/" paths also go
        // to the backend.
        String base = url.startsWith("sns/") && wechatApiUrl != null ? wechatApiUrl : baseUrl;
        // Only one slash is removed, so "/a" and "a" both become base + "a", while "//a" becomes
        // base + "/a".
        if (url.startsWith("/")) {
            url = url.substring(1);
        }
        return base + url;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isMock() {
        return mock;
    }
}
