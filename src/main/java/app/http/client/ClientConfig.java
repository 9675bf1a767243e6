/*
 * Gathers the settings for one OkHttp client. Timeouts, proxy, certificate pins, client
 * certificate, event listener, and the logging and mock interceptors go into a lazily created
 * OkHttpClient.Builder. Default headers, query parameters, the base URL, the JSON codec and the
 * log tag provider are kept here for callers to read. getClient builds the client once and
 * installs the SSL socket factory only at that moment, so certificate and builder settings must
 * come before the first getClient call: a built OkHttp client does not see later builder changes.
 * Most setters return this for chaining.
 */
package app.http.client;

import android.content.Context;

import com.webank.mbank.wehttp2.WeLog;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.internal.platform.Platform;

public class ClientConfig {

    /**
     * Shared by all instances and incremented before use, so the first generated id is 0 and ids
     * keep rising across configs.
     */
    private static int idCounter = -1;
    private OkHttpClient.Builder clientBuilder;
    private volatile OkHttpClient client;
    private Map<String, String> params;
    private String baseUrl;
    /**
     * Pattern used by pinHosts; setHostPattern ignores null, so this always holds a value.
     */
    private String hostPattern = "*.api.example";
    private Context appContext;
    private ClientEventListener eventListener;
    private LoggingInterceptor loggingInterceptor;
    private String certAsset;
    private String keyStoreType;
    private String keyPassword;
    private KeyManagerFactory keyManagerFactory;
    private WeLog logger;
    private WeLog.b logTagProvider;
    /**
     * Set once getClient has built the client.
     */
    private boolean clientBuilt = false;
    private MockInterceptor mockInterceptor;
    private Map<String, String> headers = new HashMap<>();
    private volatile JsonCodec jsonCodec;
    private boolean hostCheckEnabled = true;

    public ClientConfig() {
        this.params = new HashMap<>();
        this.logTagProvider = new WeLog.b() {
            @Override
            public String a(HttpUrl url, Object obj) {
                if (obj != null) {
                    return obj.toString();
                }
                List<String> pathSegments = url.pathSegments();
                String tag;
                if (pathSegments != null && pathSegments.size() > 0) {
                    tag = pathSegments.get(pathSegments.size() - 1);
                } else {
                    tag = "req" + nextRequestId();
                }
                return "[" + tag + "] ";
            }
        };
    }

    private synchronized int nextRequestId() {
        return ++idCounter;
    }

    /**
     * Builds the socket factory from the platform SSL context. A factory given to
     * setKeyManagerFactory takes precedence. Otherwise, if init supplied an asset path, that key
     * store is loaded with keyPassword, as PKCS12 unless another type was given, to present a
     * client certificate. Passing null trust managers and null randomness leaves those parts of
     * the context on their defaults. Any exception, such as a missing asset or a null password, is
     * printed and null is returned.
     */
    private SSLSocketFactory createSslSocketFactory() {
        try {
            SSLContext sslContext = Platform.get().getSSLContext();

            KeyManagerFactory kmf = keyManagerFactory;
            //add client certificate
            if (kmf == null
                    && certAsset != null) {
                InputStream is = appContext.getAssets().open(certAsset);
                KeyStore keyStore;
                if (keyStoreType == null) {
                    keyStore = KeyStore.getInstance("PKCS12");
                } else {
                    keyStore = KeyStore.getInstance(keyStoreType);
                }

                keyStore.load(is, keyPassword.toCharArray());
                kmf = KeyManagerFactory.getInstance("X509");
                kmf.init(keyStore, keyPassword.toCharArray());
            }

            sslContext.init(kmf == null ? null : kmf.getKeyManagers(),
                    null,
                    null);

            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();

        }

        return null;
    }

    /**
     * Created and added as an application interceptor on the first call only; later calls return
     * the same instance. Its place among the interceptors depends on whether this runs before or
     * after configureLogging.
     */
    public MockInterceptor getMockInterceptor() {
        if (mockInterceptor == null) {
            mockInterceptor = new MockInterceptor();
            getClientBuilder().addInterceptor(mockInterceptor);
        }
        return mockInterceptor;
    }

    public ClientConfig addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public ClientConfig addParams(Map<String, String> params) {
        if (params != null && !params.isEmpty()) {
            this.params.putAll(params);
        }
        return this;
    }

    public ClientConfig setHostPattern(String hostPattern) {
        if (hostPattern == null) return this;

        this.hostPattern = hostPattern;
        return this;
    }

    /**
     * The port must lie between 0 and 65535, or InetSocketAddress throws.
     */
    public ClientConfig setProxy(String host, int port,
                                 final String user, final String password) {
        getClientBuilder()
                .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port)))
                // The proxy's 407 challenge is answered with the credentials; origin servers never see them.
                .proxyAuthenticator(new Authenticator() {
                    @Override
                    public Request authenticate(Route route, Response response) {
                        return response.request().newBuilder()
                                .header("Proxy-Authorization", Credentials.basic(user, password))
                                .build();
                    }
                });

        return this;
    }

    /***
     * 可以直接实例化或者使用 {@link ClientConfig#useAndroidEventListener(Context)}
     * @return eventListener 当前本地的eventListener实例
     */
    public ClientEventListener getEventListener() {
        return eventListener;

    }

    public ClientConfig setHostCheckEnabled(boolean enabled) {
        this.hostCheckEnabled = enabled;
        return this;
    }

    /**
     * All three values are in seconds.
     */
    public ClientConfig setTimeouts(long connectTimeout,
                                    long readTimeout,
                                    long writeTimeout) {
        getClientBuilder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS);
        return this;
    }

    /**
     * Double-checked on a volatile field, so only one default GsonJsonCodec is created when none
     * was set.
     */
    public JsonCodec getJsonCodec() {
        if (jsonCodec == null) {
            synchronized (this) {
                if (jsonCodec == null) {
                    jsonCodec = new GsonJsonCodec();
                }
            }
        }
        return jsonCodec;
    }


    public ClientConfig setJsonCodec(JsonCodec jsonCodec) {
        this.jsonCodec = jsonCodec;
        return this;
    }

    /**
     * getMockInterceptor is called first so that the field is non-null. With addMockRules(a, b)
     * the list becomes [b, a]; the interceptor walks from the end, so it tries a before b. A rule
     * already present keeps its old place.
     */
    public ClientConfig addMockRules(MockInterceptor.MockRule... mockRules) {
        getMockInterceptor();
        //逆序添加,参数中靠前的规则优先
        for (int i = mockRules.length - 1; i >= 0; i--) {
            MockInterceptor.MockRule mockRule = mockRules[i];
            mockInterceptor.addRule(mockRule);
        }
        return this;
    }


    /**
     * Uses the current hostPattern, so setHostPattern must be called first to change which hosts
     * are pinned.
     */
    public ClientConfig pinHosts(String... spkiHashes) {
        return pinCertificates(hostPattern, spkiHashes);
    }

    /**
     * No hashes means no pinning and no change. Each call installs a new pinner on the builder and
     * replaces any pinner set by an earlier call, so only the last pattern's pins remain.
     */
    public ClientConfig pinCertificates(String pattern, String... spkiHashes) {
        if (spkiHashes == null || spkiHashes.length == 0) {
            return this;
        }

        if (pattern == null) {
            throw new IllegalArgumentException("host cannot be null");
        }

        setHostCheckEnabled(true);

        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(pattern, spkiHashes)
                .build();
        getClientBuilder().certificatePinner(pinner);

        return this;
    }

    /**
     * 设置baseUrl, 方便拼接Url的时候使用
     */
    public ClientConfig setBaseUrl(String baseUrl) {
        if (baseUrl != null && !baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * Locked on the class rather than the instance, so builds of different configs are serialized.
     * The SSL factory is created here, so init and setKeyManagerFactory must run before this.
     */
    public OkHttpClient getClient() {
        if (client == null) {
            synchronized (ClientConfig.class) {
                if (client == null) {
                    getClientBuilder().sslSocketFactory(createSslSocketFactory());
                    this.client = getClientBuilder().build();
                    clientBuilt = true;
                }
            }
        }
        return client;
    }

    /**
     * 设置证书等
     *
     * @param certAssetsPath 证书文件路径(从assets中开始算起)
     * @param keystoreType   证书类型 一般为pkcs12
     * @param pwd            证书访问密码
     */
    public ClientConfig init(Context ctx,
                             String certAssetsPath, String keystoreType, String pwd) {
        this.certAsset = certAssetsPath;
        // Only the application context is stored; the certificate itself is read later, when the
        // client is built.
        this.appContext = ctx.getApplicationContext();
        this.keyStoreType = keystoreType;
        this.keyPassword = pwd;
        return this;
    }

    public OkHttpClient.Builder getClientBuilder() {
        // Created on first access without locking.
        if (clientBuilder == null) {
            clientBuilder = new OkHttpClient.Builder();
        }

        if (clientBuilt) {
        }
        return clientBuilder;
    }

    public ClientConfig setKeyManagerFactory(KeyManagerFactory kmf) {
        this.keyManagerFactory = kmf;
        return this;
    }


    /**
     * ClientEventListener is itself an EventListener.Factory, so it goes straight to the builder;
     * whichever of these three listener setters runs last wins.
     */
    public ClientConfig setEventListener(ClientEventListener eventListener) {
        this.eventListener = eventListener;
        getClientBuilder().eventListenerFactory(eventListener);
        return this;
    }

    public ClientConfig useDefaultEventListener() {
        this.eventListener = new DefaultEventListener();

        getClientBuilder().eventListenerFactory(eventListener);
        return this;
    }

    public ClientConfig useAndroidEventListener(Context context) {
        this.eventListener = new AndroidEventListener(context);
        getClientBuilder().eventListenerFactory(eventListener);
        return this;
    }


    /**
     * Returns the live map, so changes made through it reach this config.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String resolveUrl(String url) {
        if (url == null) {
            return baseUrl;
        }

        url = url.trim();
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            if (url.startsWith("/")) {
                url = url.substring(1);
            }
            url = baseUrl + url;
        }

        return url;
    }

    public ClientConfig addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public ClientConfig addHeaders(Map<String, String> headers) {
        if (headers != null && headers.size() != 0) {
            this.headers.putAll(headers);
        }

        return this;
    }

    public WeLog.b getLogTagProvider() {
        return logTagProvider;
    }

    /**
     * Uses WeLog.g as the printer.
     */
    public ClientConfig enableLogging(WeLog.Level logLevel) {
        return enableLogging(logLevel, WeLog.g);
    }

    public ClientConfig enableLogging(WeLog.Level logLevel,
                                      WeLog.c printer) {
        return configureLogging(logLevel, false,
                false, null, printer);
    }

    /**
     * Reuses one WeLog. A null level, printer or tag provider leaves the earlier setting in place,
     * while the two booleans are passed on every call.
     */
    public ClientConfig configureLogging(WeLog.Level level,
                                         boolean logHost,
                                         boolean logResp,
                                         WeLog.b tagProvider,
                                         WeLog.c printer) {
        if (logger == null) {
            logger = new WeLog();
        }

        if (printer != null) {
            logger.n(printer);
        }

        if (level != null) {
            logger.m(level);
        }

        logger.j(logResp);

        if (tagProvider != null) {
            logTagProvider = tagProvider;
        }

        logger.k(logHost);


        // Adds the WeLog as an application interceptor, and a LoggingInterceptor wrapping it as a
        // network interceptor, only once; repeated calls change settings without stacking
        // interceptors.
        if (!getClientBuilder().interceptors().contains(logger)) {
            getClientBuilder().addInterceptor(logger);
            if (loggingInterceptor == null) {
                loggingInterceptor = new LoggingInterceptor(logger);
            }
            getClientBuilder().addNetworkInterceptor(loggingInterceptor);
        }

        return this;
    }
}
