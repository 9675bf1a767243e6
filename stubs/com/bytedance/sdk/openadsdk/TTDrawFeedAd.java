// Stand-in for the Pangle (CSJ) SDK's draw feed ad (com.bytedance.sdk.openadsdk.TTDrawFeedAd): its view is a
// plain placeholder that plays nothing; registering views fires show once the container is on screen, and a tap
// on a click view or creative view fires click or creative click.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import standin.ads.AdStandIn;

public class TTDrawFeedAd implements TTNativeAd {

    public interface DrawVideoListener {
        void onClick();

        void onClickRetry();
    }

    private final Context context;
    private final String codeId;
    private View adView;

    TTDrawFeedAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    /**
     * Builds a title from the code id, where Pangle returns the title of the loaded ad's material;
     * getButtonText likewise gives null here instead of the ad's button text.
     */
    public String getTitle() {
        return "AD " + codeId;
    }

    public String getButtonText() {
        return null;
    }

    public View getAdView() {
        if (adView == null && context != null) {
            adView = AdStandIn.placeholder(context, codeId);
        }
        return adView;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(c -> listener.onAdClicked(c, this));
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                v.setOnClickListener(c -> listener.onAdCreativeClick(c, this));
            }
        }
        if (container == null) {
            return;
        }
        if (container.isAttachedToWindow()) {
            AdStandIn.post(() -> listener.onAdShow(this));
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onAdShow(TTDrawFeedAd.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    /**
     * The listener is dropped, so its click and retry callbacks never fire in this stub, unlike
     * Pangle's draw video player.
     */
    public void setDrawVideoListener(DrawVideoListener listener) {
    }

    public void setCanInterruptVideoPlay(boolean can) {
    }

    public void setPauseIcon(Bitmap icon, int width) {
    }
}
