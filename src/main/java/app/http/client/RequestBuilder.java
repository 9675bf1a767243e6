/*
 * Base for one HTTP request. The constructor copies the config's shared headers into an OkHttp
 * Request.Builder. Subclasses call urlBuilder() to resolve the URL and add the shared query
 * params, then implement build() to add the method and body and create the Call.
 */
package app.http.client;

import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Common part of a request: method, URL resolved against the config's base URL with its shared
 * query params, and the config's shared headers.
 */
public abstract class RequestBuilder<T extends RequestBuilder<T>> {

    protected final DeviceProfile engine;
    protected final String method;
    protected final String url;
    protected final Request.Builder requestBuilder = new Request.Builder();

    public RequestBuilder(DeviceProfile engine, String method, String url) {
        this.engine = engine;
        this.method = method;
        this.url = url;
        // Headers are copied at construction, so headers added to the config later never reach
        // this builder.
        for (Map.Entry<String, String> header : engine.getConfig().getHeaders().entrySet()) {
            requestBuilder.header(header.getKey(), header.getValue());
        }
    }

    protected HttpUrl.Builder urlBuilder() {
        // Params are read from the config each time urlBuilder() runs, not at construction;
        // HttpUrl.get throws IllegalArgumentException if the resolved URL is malformed.
        HttpUrl.Builder builder = HttpUrl.get(engine.getConfig().resolveUrl(url)).newBuilder();
        for (Map.Entry<String, String> param : engine.getConfig().getParams().entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return builder;
    }

    public abstract Call build();
}
