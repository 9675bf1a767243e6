// Stand-in for the GDT SDK's express reward video listener (com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener).
package com.qq.e.ads.rewardvideo2;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface ExpressRewardVideoAdListener {
    void onAdLoaded();

    void onVideoCached();

    void onShow();

    void onExpose();

    void onReward(Map<String, Object> extra);

    void onClick();

    void onVideoComplete();

    void onClose();

    void onError(AdError error);
}
