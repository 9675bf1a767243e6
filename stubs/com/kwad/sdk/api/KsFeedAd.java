// Stand-in for the Kuaishou ad SDK's feed ad (com.kwad.sdk.api.KsFeedAd): its view is a plain placeholder;
// show fires once the view is on screen, click on tap.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.ads.AdStandIn;

public class KsFeedAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }

    private final long posId;
    private AdInteractionListener listener;
    private View feedView;

    KsFeedAd(long posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Empty here, so the sound choice is dropped; the real SDK applies it to the ad's video.
     */
    public void setVideoSoundEnable(boolean enable) {
    }

    public View getFeedView(Context context) {
        if (feedView == null && context != null) {
            feedView = AdStandIn.placeholder(context, String.valueOf(posId));
            feedView.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked();
            });
            feedView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) listener.onAdShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return feedView;
    }
}
