// Stand-in for the Alibaba real-person SDK's HTTP manager base (com.alibaba.security.realidentity.http.BaseHttpManager).
// Plain: builds JSON headers and resolves relative paths against the server named by system property
// "rp.server.url" (default: this machine).
package com.alibaba.security.realidentity.http;

import android.content.Context;

import com.alibaba.security.realidentity.http.model.HttpMethod;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

public abstract class BaseHttpManager {

    protected Map<String, Object> buildHeaders(Context context, String url, String method, String param) {
        Map<String, Object> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        headers.put("X-Request-Method", method);
        return headers;
    }

    protected String getUrl(String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        String base = System.getProperty("rp.server.url", "http://127.0.0.1");
        if (url == null) {
            return base;
        }
        return base + (url.startsWith("/") ? url : "/" + url);
    }

    public abstract void asyncRequest(Context context, String url, String param, IHttpCallback callback);

    public abstract void asyncRequest(Context context, String url, String param, HttpMethod method,
                                      IHttpCallback callback);

    public abstract Future<?> asyncUploadFile(Context context, String url, Map<String, Object> headerMap,
                                              File file, String mediaType, ProgressCallback progressCallback,
                                              HttpMethod method);

    public abstract RpHttpResponse syncRequest(Context context, String url, String param);

    public abstract RpHttpResponse syncRequest(Context context, String url, String param, HttpMethod method);
}
