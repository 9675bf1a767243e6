/*
 * Callbacks for a rewarded video; RewardVideoAd itself calls onLoaded and onRewardReceived after a
 * load and onError on failure, and it passes the listener to its renderer.
 */
package ad.slot;

import sdk.result.SdkError;

public interface RewardVideoListener {
    /**
     * 广告数据加载成功回调
     */
    void onLoaded();

    /**
     * 广告曝光回调
     */
    void onShown();

    /**
     * 广告点击回调
     */
    void onClicked();

    /**
     * 广告发生错误回调
     */
    void onError(SdkError error);

    /**
     * 激励视频播放完毕回调
     */
    void onComplete();

    /**
     * 激励视频播放完成后，可跳过回调
     */
    void onSkipped();

    /**
     * 激励视频计费是否有效回调
     */
    void onRewardVerify(String rewardInfo);

    /**
     * 激励视频广告关闭回调
     */
    void onClosed();

    void onRewardReceived(String adId);

    void onLoadFailed(SdkError error);
}
