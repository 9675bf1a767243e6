package com.zj.eltaro.ad;

/**
 * 开屏广告监听类
 */
public interface ZjSplashAdListener extends ZjAdListener {

    /**
     * 广告关闭
     */
    void onZjAdDismissed();

    /**
     * 倒计时结束
     */
    void onZjAdTickOver();

    /**
     * 广告加载超时
     */
    void onZjAdLoadTimeOut();
}
