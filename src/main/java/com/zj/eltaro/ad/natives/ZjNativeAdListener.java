/*
 * Receives the data of a self-rendered native ad once it is loaded, or the load error.
 */
package com.zj.eltaro.ad.natives;

import com.zj.eltaro.ad.ZjAdError;

/**
 * 原生自渲染广告监听类
 */
public interface ZjNativeAdListener {

    /**
     * 广告数据加载成功; the caller binds it to its own views.
     */
    void onZjNativeAdLoaded(ZjNativeAdData adData);

    void onZjAdError(ZjAdError error);
}
