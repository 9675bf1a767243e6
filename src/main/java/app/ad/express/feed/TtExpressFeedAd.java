/*
 * Wraps one CSJ express ad behind the ZjExpressFullVideoFeedAd interface, exposing render and
 * video interruption and relaying interaction events to a client listener.
 * setExpressInteractionListener stores the client listener and registers this wrapper with the SDK
 * ad, so SDK callbacks reach the forwarding methods only after that call. Video playback callbacks
 * are accepted and ignored.
 */
package app.ad.express.feed;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.express.ZjExpressFullVideoFeedAd;

/**
 *  信息流
 */
public final class TtExpressFeedAd implements TTNativeExpressAd.ExpressAdInteractionListener,
        TTNativeExpressAd.ExpressVideoAdListener, ZjExpressFullVideoFeedAd {

    /**
     * May be null; render and setCanInterruptVideoPlay then do nothing.
     */
    private TTNativeExpressAd nativeAd;
    /**
     * Receives forwarded events; it stays null until setExpressInteractionListener is called, and
     * events are dropped while it is null.
     */
    public ExpressAdInteractionListener interactionListener;

    /**
     * 广告交互回调
     *
     * @param ad CSJ广告
     */
    public TtExpressFeedAd(TTNativeExpressAd ad) {
        this.nativeAd = ad;
    }

    @Override
    public void render() {
        if (nativeAd != null) {
            nativeAd.render();
        }
    }

    @Override
    public void onAdClicked(View view, int i) {
        if (interactionListener != null) {
            interactionListener.onAdClicked(view, i);
        }
    }

    @Override
    public void onAdShow(View view, int i) {
        if (interactionListener != null) {
            interactionListener.onAdShow(view, i);
        }
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        if (interactionListener != null) {
            // The SDK passes message then code; they are swapped into ZjAdError(code, message).
            interactionListener.onRenderFail(view, new ZjAdError(i, s));
        }
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(view, v, v1);
        }
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener interactionListener) {
        // Calling this again only replaces the client listener; the SDK ad keeps pointing at this
        // wrapper.
        this.interactionListener = interactionListener;
        if (nativeAd != null) {
            nativeAd.setExpressInteractionListener(this);
        }
    }

    @Override
    public void setCanInterruptVideoPlay(boolean b) {
        if (nativeAd != null) {
            nativeAd.setCanInterruptVideoPlay(b);
        }
    }

    /**
     * All video callbacks below are empty, so playback events go nowhere.
     */
    @Override
    public void onVideoLoad() {}

    @Override
    public void onVideoError(int errorCode, int extraCode) {}

    @Override
    public void onVideoAdStartPlay() {}

    @Override
    public void onVideoAdPaused() {}

    @Override
    public void onVideoAdContinuePlay() {}

    @Override
    public void onProgressUpdate(long current, long duration) {}

    @Override
    public void onVideoAdComplete() {}

    @Override
    public void onClickRetry() {}
}
