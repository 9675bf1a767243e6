package ad.slot;

import sdk.result.SdkError;

/**
 * onReady is sent by SplashAd when the view is created.
 */
public interface SplashListener{
    /**
     * 广告数据加载成功回调
     */
    void onReady();

    /**
     * 广告展示回调
     */
    void onShown();

    /**
     * 广告点击回调
     */
    void onClicked();

    void onSkipped();

    void onTimeout();

    void onDismissed();

    /**
     * 广告发生错误回调
     */
    void onError(SdkError error);

    void onClosed();
}
