// Stand-in for Alipay SDK's H5PayCallback (billing): the answer to an intercepted H5 payment.
package com.alipay.sdk.app;

public interface H5PayCallback {

    void onPayResult(k.b.c.m.a result);
}
