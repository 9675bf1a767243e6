package com.zj.eltaro.ad;

/**
 * 原生模板广告监听类
 */
public interface ZjNativeExpressAdListener extends ZjAdListener {

    /**
     * 广告被关闭
     */
    void onZjAdClosed();
}
