package com.zj.eltaro.ad;

/**
 * 插屏广告监听类
 *
 */
public interface ZjInterstitialAdListener extends ZjAdListener {

    /**
     * 广告被关闭
     */
    void onZjAdClosed();

}
