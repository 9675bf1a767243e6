/*
 * Wraps one TTDrawFeedAd as a ZjNativeFullVideoFeedAd, passing getters and settings straight
 * through; when the wrapped ad is null, getters return null and setters do nothing.
 * registerViewForInteraction stores the caller's listener and registers this adapter with the SDK.
 * The SDK's show and click callbacks then arrive in onAdShow, onAdClicked and onAdCreativeClick
 * and are sent on with the adapter, not the SDK ad, as the source. Video clicks are bridged
 * separately through setFeedVideoListener.
 */
package ad.draw.feed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.zj.eltaro.ad.natives.ZjNativeFullVideoFeedAd;

import java.util.List;

/**
 * 穿山甲 原生视频 帖片广告适配器
 */
public final class DrawFeedAdAdapter implements TTNativeAd.AdInteractionListener, ZjNativeFullVideoFeedAd {
    private TTDrawFeedAd drawFeedAd;
    /**
     * Only stored; the video bridge calls the listener captured in setFeedVideoListener, so
     * reassigning this field does not redirect those calls.
     */
    public FeedVideoListener feedVideoListener;
    public InteractionListener interactionListener;

    public DrawFeedAdAdapter(TTDrawFeedAd ttDrawFeedAd) {
        this.drawFeedAd = ttDrawFeedAd;
    }

    @Override
    public String getTitle() {
        if (drawFeedAd != null) {
            return drawFeedAd.getTitle();
        }
        return null;
    }

    @Override
    public String getButtonText() {
        if (drawFeedAd != null) {
            return drawFeedAd.getButtonText();
        }
        return null;
    }

    @Override
    public View getAdView() {
        if (drawFeedAd != null) {
            return drawFeedAd.getAdView();
        }
        return null;
    }

    @Override
    public void registerViewForInteraction(@NonNull ViewGroup container, @NonNull List<View> clickViews, @Nullable List<View> creativeViews, InteractionListener interactionListener) {
        // Stored before registering so the SDK callbacks can reach it; a later call replaces it
        // for all events from this ad.
        this.interactionListener = interactionListener;
        if (drawFeedAd != null) {
            drawFeedAd.registerViewForInteraction(container, clickViews, creativeViews, this);
        }
    }

    /**
     * The SDK ad parameter is ignored; the listener receives this adapter, so it can match each
     * event to the object it was given.
     */
    @Override
    public void onAdShow(TTNativeAd ad) {
        if (interactionListener != null) {
            interactionListener.onAdShow(this);
        }
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        if (interactionListener != null) {
            interactionListener.onAdClicked(view, this);
        }
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        if (interactionListener != null) {
            interactionListener.onAdCreativeClick(view, this);
        }
    }

    @Override
    public void setActivityForDownloadApp(Activity dlApp) {
        if (drawFeedAd != null) {
            drawFeedAd.setActivityForDownloadApp(dlApp);
        }
    }

    @Override
    public void setFeedVideoListener(final FeedVideoListener listener) {
        this.feedVideoListener = listener;
        if (drawFeedAd != null) {
            // An anonymous SDK listener forwards onClick and onClickRetry to the given listener
            // and skips them when that listener is null.
            drawFeedAd.setDrawVideoListener(new TTDrawFeedAd.DrawVideoListener() {
                @Override
                public void onClick() {
                    if (listener != null) {
                        listener.onClick();
                    }
                }

                @Override
                public void onClickRetry() {
                    if (listener != null) {
                        listener.onClickRetry();
                    }
                }
            });
        }
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        if (drawFeedAd != null) {
            drawFeedAd.setCanInterruptVideoPlay(canInterrupt);
        }
    }

    @Override
    public void setPauseIcon(Bitmap mPauseIconBitmap, int iconWidth) {
        if (drawFeedAd != null) {
            drawFeedAd.setPauseIcon(mPauseIconBitmap, iconWidth);
        }
    }
}
