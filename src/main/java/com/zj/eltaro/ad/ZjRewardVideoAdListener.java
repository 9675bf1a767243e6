/*
 * Callbacks of a reward video ad from load through caching, showing, click, completion and close,
 * plus errors, the reward by id, and a trade id with its status and reward validity.
 */
package com.zj.eltaro.ad;

/**
 * 激励视频广告监听类
 */
public interface ZjRewardVideoAdListener {
    void onZjAdLoaded(String id);

    void onZjAdVideoCached();

    void onZjAdShow();

    void onZjAdShowError(ZjAdError error);

    void onZjAdClick();

    void onZjAdVideoComplete();

    void onZjAdExpose();

    void onZjAdClose();

    void onZjAdError(ZjAdError error);

    void onZjAdReward(String id);

    void onZjAdTradeId(String tradeId, String status, boolean isRewardValid);
}
