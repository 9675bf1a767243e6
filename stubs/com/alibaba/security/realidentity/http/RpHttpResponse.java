// Stand-in for the Alibaba real-person SDK's HTTP reply (com.alibaba.security.realidentity.http.RpHttpResponse).
package com.alibaba.security.realidentity.http;

public class RpHttpResponse {
    private final boolean success;
    private final String body;

    private RpHttpResponse(boolean success, String body) {
        this.success = success;
        this.body = body;
    }

    public static RpHttpResponse create(boolean success, String body) {
        return new RpHttpResponse(success, body);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getBody() {
        return body;
    }
}
