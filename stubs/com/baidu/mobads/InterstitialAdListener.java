// Stand-in for the Baidu Mobads SDK's interstitial listener (com.baidu.mobads.InterstitialAdListener).
package com.baidu.mobads;

public interface InterstitialAdListener {
    void onAdReady();

    void onAdPresent();

    void onAdClick(InterstitialAd ad);

    void onAdDismissed();

    void onAdFailed(String reason);
}
