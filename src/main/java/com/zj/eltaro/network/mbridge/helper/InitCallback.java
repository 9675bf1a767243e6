/*
 * The callback for SdkHelper.init, which calls exactly one of these methods.
 */
package com.zj.eltaro.network.mbridge.helper;

/**
 * Result of starting the Mintegral SDK.
 */
public interface InitCallback {
    void onInitSuccess();

    void onInitFail();
}
