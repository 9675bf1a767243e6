/*
 * Events of a native pre-roll video ad, from load and show through click, completion or skip, plus
 * errors.
 */
package com.zj.eltaro.ad.natives;

import com.zj.eltaro.ad.ZjAdError;

/**
 * 原生视频(贴片)广告监听类
 */
public interface ZjNativeMoiveAdListener {

    void onZjAdLoad();

    void onZjAdShown();

    void onZjAdClicked();

    void onZjVideoCompleted();

    /**
     * 用户跳过了广告
     */
    void onZjVideoSkip();

    void onZjAdError(ZjAdError error);
}
