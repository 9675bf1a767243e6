package com.zj.eltaro.ad;

/**
 * banner广告监听类
 */
public interface ZjBannerAdListener {
    /**
     * 广告加载成功
     */
    void onZjAdLoaded();

    /**
     * 广告展现
     */
    void onZjAdShow();

    /**
     * 广告点击
     */
    void onZjAdClicked();

    /**
     * 广告被关闭
     */
    void onZjAdClosed();

    /**
     * 广告错误回调
     *
     * @param adError
     *            详情参见 {@link ZjAdError}
     */
    void onZjAdError(ZjAdError adError);
}
