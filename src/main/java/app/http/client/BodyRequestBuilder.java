/*
 * Builds a single OkHttp call: the shared headers and query params, the given method with an empty
 * body, and a RequestTag, all run on the profile's client.
 */
package app.http.client;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/**
 * A request that carries a body (POST, PUT, PATCH, DELETE).
 */
public class BodyRequestBuilder extends RequestBuilder<BodyRequestBuilder> {

    public BodyRequestBuilder(DeviceProfile engine, String method, String url) {
        super(engine, method, url);
    }

    @Override
    public Call build() {
        // The final URL, shared params included, is built once and used for both the request and
        // its log tag.
        HttpUrl httpUrl = urlBuilder().build();
        // The tag is stored under RequestTag.class, so code holding the request can fetch it by
        // that type.
        requestBuilder
                .url(httpUrl)
                .method(method, RequestBody.create(null, new byte[0]))
                .tag(RequestTag.class, new RequestTag(engine.getDefaultConfig().getLogTagProvider().a(httpUrl, null)));
        return engine.getClient().newCall(requestBuilder.build());
    }
}
