package com.zj.eltaro.ad;

/**
 * 广告基础监听类
 */
public interface ZjAdListener {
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
     * 广告错误回调
     *
     * @param adError
     *            详情参见 {@link ZjAdError}
     */
    void onZjAdError(ZjAdError adError);
}
