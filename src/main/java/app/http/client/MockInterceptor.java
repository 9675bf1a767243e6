/*
 * Answers matching requests with locally built responses instead of the network. Rules are tried
 * from the most recently added to the oldest; the first one that returns a response ends the
 * chain, and if none does, the request proceeds normally. AbstractMockRule supplies matching by
 * URL, host or path suffix and builds a 200 JSON response from hooks that subclasses override.
 */
package app.http.client;

import okhttp3.Protocol;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 可以定制化的mockInterceptor,如果定制的Rule match到具体url和body,则使用Rule提供的返回值
 */
public class MockInterceptor implements Interceptor {

    /**
     * Kept in insertion order, with no duplicates and no nulls, as addRule enforces.
     */
    private List<MockRule> interceptors = new ArrayList<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (interceptors.size() != 0) {
            //后加的后负责拦截,后加的优先
            for (int i = interceptors.size() - 1; i >= 0; i--) {
                MockRule rule = interceptors.get(i);
                Response response = rule.intercept(chain);
                if (response != null) {
                    return response;
                }
            }
        }
        return chain.proceed(chain.request());
    }

    public MockInterceptor addRule(MockRule rule) {
        // contains uses the rule's equals, so a rule equal to one already present is not added
        // again and keeps its earlier position.
        if (rule != null && !interceptors.contains(rule)) {
            interceptors.add(rule);
        }
        return this;
    }

    public MockInterceptor clearRules() {
        interceptors.clear();
        return this;
    }


    public MockInterceptor removeRule(MockRule rule) {
        if (rule != null && interceptors.contains(rule)) {
            interceptors.remove(rule);
        }
        return this;
    }

    public interface MockRule {

        Response intercept(Chain chain);
    }

    public static abstract class AbstractMockRule<T> implements MockRule {

        @Override
        public Response intercept(Chain chain) {
            // The match checks run in order, URL hook, then host hook, then path suffix, and stop
            // at the first true; the two hooks return false unless overridden.
            Request request = chain.request();
            HttpUrl url = request.url();

            boolean match = matchesUrl(url, request);

            if (!match) {
                match = matchesHost(request.url().host());
            }

            if (!match) {
                String pathSuffix = getPathSuffix();
                if (pathSuffix != null && !pathSuffix.equals("")
                        && url.encodedPath().endsWith(pathSuffix)) {
                    match = true;
                }
            }

            if (match) {
                // A full response from lookupResponse is returned as is. Otherwise a 200 "ok"
                // HTTP/1.1 response is built with the body from lookupBody. Failing that,
                // createBody's value is used: sent unchanged if it is a String, and turned into
                // JSON by Gson if not.
                Response response = lookupResponse(request);
                if (response == null) {
                    Response.Builder builder = new Response.Builder()
                            .protocol(Protocol.HTTP_1_1)
                            .code(200).message("ok")
                            .request(request);

                    ResponseBody body = lookupBody(request);
                    if (body == null) {
                        com.google.gson.Gson gson2 = new com.google.gson.Gson();
                        T bodyObj = createBody(request);
                        String bodyStr = bodyObj instanceof String ? (String) bodyObj : gson2.toJson(bodyObj);
                        body = ResponseBody.create(MediaType.parse("application/json; charset=utf-8"),
                                bodyStr);
                    }

                    response = builder
                            .body(body).build();
                }
                return response;
            }
            // null tells MockInterceptor to try the next rule.
            return null;
        }

        public boolean matchesUrl(HttpUrl url, Request request) {
            return false;
        }

        public boolean matchesHost(String host) {
            return false;
        }

        public abstract String getPathSuffix();

        public Response lookupResponse(Request request) {
            return null;
        }

        public ResponseBody lookupBody(Request request) {
            return null;
        }


        public abstract T createBody(Request request);

    }

}
