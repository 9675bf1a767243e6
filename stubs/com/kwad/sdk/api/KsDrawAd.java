// Stand-in for the Kuaishou ad SDK's draw (full-screen feed video) ad (com.kwad.sdk.api.KsDrawAd): its view is
// a plain placeholder that plays nothing; show fires once the view is on screen, click on tap.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.ads.AdStandIn;

public class KsDrawAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    private final long posId;
    private AdInteractionListener listener;
    private View drawView;

    KsDrawAd(long posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (drawView == null && context != null) {
            drawView = AdStandIn.placeholder(context, String.valueOf(posId));
            // Only click and show are reported. The video callbacks of the listener are never
            // called here, since the placeholder plays nothing.
            drawView.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked();
            });
            drawView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) listener.onAdShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return drawView;
    }
}
