// Stand-in for the Alibaba real-person SDK's JS bridge callback (com.alibaba.security.realidentity.build.JsBridgeCallback).
package com.alibaba.security.realidentity.build;

public abstract class JsBridgeCallback {
    public abstract void onError(JsResult result);

    public abstract void onSuccess(JsResult result);

    public abstract void onError(String result);

    public abstract void onSuccess();

    public abstract void onError();

    public abstract void onSuccess(String result);

    public abstract void onEvent(String eventName, String eventContent);
}
