/*
 * Builds a body-less call, such as GET or HEAD, from the inherited URL and request builders.
 */
package app.http.client;

import okhttp3.Call;
import okhttp3.HttpUrl;

public class QueryRequestBuilder extends RequestBuilder<QueryRequestBuilder> {


    public QueryRequestBuilder(DeviceProfile engine, String method, String url) {
        super(engine, method, url);
    }

    @Override
    public Call build() {
        HttpUrl httpUrl = urlBuilder().build();

        // The URL must be set before the nested requestBuilder.build() call, which reads any
        // existing tag for the log tag provider, because building a request needs a URL.
        requestBuilder
                .url(httpUrl)
                .method(method, null)
                .tag(RequestTag.class, new RequestTag(engine.getDefaultConfig().getLogTagProvider().a(httpUrl, requestBuilder.build().tag())));

        return engine.getClient().newCall(requestBuilder.build());
    }
}
