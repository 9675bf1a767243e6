package app.http.client;

import k.c0.c.b.Call;
import k.c0.c.b.HttpUrl;

public class QueryRequestBuilder extends RequestBuilder<QueryRequestBuilder> {


    public QueryRequestBuilder(DeviceProfile engine, String method, String url) {
        super(engine, method, url);
    }

    @Override
    public Call build() {
        HttpUrl httpUrl = urlBuilder().p();

        // A query request never carries a body. Its log tag is fixed here, when the request is
        // built.
        requestBuilder
                .r(httpUrl)
                .j(method, null)
                .o(RequestTag.class, new RequestTag(engine.getDefaultConfig().getLogTagProvider().a(httpUrl, requestBuilder.q())));

        return engine.getClient().a(requestBuilder.b());
    }
}
