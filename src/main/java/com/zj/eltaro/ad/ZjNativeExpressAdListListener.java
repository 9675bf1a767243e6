/*
 * Receives a batch of loaded native ads as a list, plus the ad-closed event, on top of the
 * ZjAdListener callbacks.
 */
package com.zj.eltaro.ad;

import java.util.List;

/**
 * 原生模板广告列表监听类: gets the loaded ads, each to be rendered by the caller into its own container.
 */
public interface ZjNativeExpressAdListListener extends ZjAdListener {

    void onZjNativeExpressAd(List<ZjNativeAd> ads);

    void onZjAdClosed();
}
