// Stand-in for the Alibaba real-person SDK's upload callback (com.alibaba.security.realidentity.http.ProgressCallback).
package com.alibaba.security.realidentity.http;

public interface ProgressCallback extends IHttpCallback {
    void onProgress(long written, long total);
}
