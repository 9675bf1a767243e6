// Stand-in for the Kuaishou ad SDK's full-screen video ad (com.kwad.sdk.api.KsFullScreenVideoAd): a show plays
// nothing and fires start, end and page dismiss; the ad can be shown once.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.ads.AdStandIn;

public class KsFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onSkippedVideo();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }

    private FullScreenVideoAdInteractionListener listener;
    private boolean enable = true;

    KsFullScreenVideoAd() {
    }

    public boolean isAdEnable() {
        return enable;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (!enable || activity == null) {
            return;
        }
        enable = false;
        // All three callbacks fire together in one posted task; in the real SDK they follow actual
        // playback.
        AdStandIn.post(() -> {
            if (listener == null) return;
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        });
    }
}
