// Stand-in for the Alibaba real-person SDK's HTTP callback (com.alibaba.security.realidentity.http.IHttpCallback).
package com.alibaba.security.realidentity.http;

public interface IHttpCallback {
    void onFailure(Exception e);

    void onResponse(RpHttpResponse response);
}
