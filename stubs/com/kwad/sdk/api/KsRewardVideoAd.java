// Stand-in for the Kuaishou ad SDK's reward video ad (com.kwad.sdk.api.KsRewardVideoAd): a show plays nothing
// and fires start, end, reward and page dismiss; the ad can be shown once.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.ads.AdStandIn;

public class KsRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onRewardVerify();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }

    private RewardAdInteractionListener listener;
    private boolean enable = true;

    KsRewardVideoAd() {
    }

    public boolean isAdEnable() {
        return enable;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (!enable || activity == null) {
            return;
        }
        enable = false;
        // All four callbacks fire together in one posted task; in the real SDK they follow actual
        // playback.
        AdStandIn.post(() -> {
            if (listener == null) return;
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
            listener.onPageDismiss();
        });
    }
}
