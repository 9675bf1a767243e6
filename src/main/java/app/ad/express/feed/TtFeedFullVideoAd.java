/*
 * Wraps one CSJ express ad as a ZjExpressFeedFullVideoAd, relaying interaction and video events to
 * client listeners and placing the rendered view in a container. The caller supplies the container
 * with render(container) and registers its listener with setExpressInteractionListener, which also
 * hooks this wrapper into the SDK ad. It then calls render() to start SDK rendering. When
 * rendering succeeds, the view replaces the container's contents before the listener is told.
 * Video callbacks map onto FeedVideoPlayListener methods.
 */
package app.ad.express.feed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.express.ZjExpressFeedFullVideoAd;

import java.lang.ref.WeakReference;

/**
 *  CSJ信息流
 */
public final class TtFeedFullVideoAd implements TTNativeExpressAd.ExpressAdInteractionListener,
        TTNativeExpressAd.ExpressVideoAdListener, ZjExpressFeedFullVideoAd {

    /**
     * The ad is also held strongly, so it stays alive as long as this wrapper. Without an ad,
     * every call below does nothing and getExpressAdView returns null.
     */
    private WeakReference<TTNativeExpressAd> adReference;
    private TTNativeExpressAd nativeAd;
    public ViewGroup container;

    /**
     * Set through setExpressInteractionListener; each interaction callback drops its event while
     * this is null.
     */
    public FeedFullVideoAdInteractionListener interactionListener;
    /**
     * Set by onZjVideoPlayListener; each video callback checks it for null and does nothing
     * without it.
     */
    public FeedVideoPlayListener videoPlayListener;

    /**
     * 广告交互回调
     *
     * @param ad CSJ广告
     */
    public TtFeedFullVideoAd(TTNativeExpressAd ad) {
        this.nativeAd = ad;
        this.adReference = new WeakReference<>(ad);
    }

    //获取广告
    private TTNativeExpressAd getNativeAd() {
        // Returns null when there is no ad, so every caller checks it each time.
        if (adReference != null) {
            return adReference.get();
        }
        return null;
    }

    @Override
    public View getExpressAdView() {
        return getNativeAd() != null ? getNativeAd().getExpressAdView() : null;
    }

    @Override
    public void onZjVideoPlayListener(FeedVideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    @Override
    public void render(ViewGroup container) {
        // Only remembers the container; nothing is drawn until render() runs and the SDK reports
        // success, and that report reaches this wrapper only after setExpressInteractionListener
        // has registered it.
        this.container = container;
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
            // The SDK gives message then code; ZjAdError receives them as code, message.
            interactionListener.onRenderFail(view, new ZjAdError(i, s));
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Without a container the view is attached nowhere, but the listener is still notified
        // below.
        if (container != null) {
            // Existing children are removed so the container holds only this ad's view.
            container.removeAllViews();
            container.addView(view);
        }
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(view, width, height);
        }
    }

    @Override
    public void setExpressInteractionListener(FeedFullVideoAdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
        if (getNativeAd() != null) {
            // Registers this wrapper rather than the client listener, so render success can attach
            // the view before forwarding.
            getNativeAd().setExpressInteractionListener(this);
        }
    }

    @Override
    public void setCanInterruptVideoPlay(boolean b) {
        if (getNativeAd() != null) {
            getNativeAd().setCanInterruptVideoPlay(b);
        }
    }

    @Override
    public void render() {
        if (getNativeAd() != null) {
            getNativeAd().render();
        }
    }


    @Override
    public void onVideoLoad() {
        // A video load is reported to the client as a start; onVideoAdStartPlay itself reports
        // nothing.
        if (videoPlayListener != null) {
            videoPlayListener.onVideoStart();
        }
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        if (videoPlayListener != null) {
            // extraCode becomes the error message text: errorCode 3 with extraCode 12 gives
            // ZjAdError(3, "12").
            videoPlayListener.onVideoError(new ZjAdError(errorCode, String.valueOf(extraCode)));
        }
    }

    @Override
    public void onVideoAdStartPlay() {

    }

    @Override
    public void onVideoAdPaused() {
        if (videoPlayListener != null) {
            videoPlayListener.onVideoPause();
        }
    }

    @Override
    public void onVideoAdContinuePlay() {
        if (videoPlayListener != null) {
            videoPlayListener.onVideoResume();
        }
    }

    @Override
    public void onProgressUpdate(long current, long duration) {

    }

    @Override
    public void onVideoAdComplete() {
        if (videoPlayListener != null) {
            videoPlayListener.onVideoCompleted();
        }
    }

    @Override
    public void onClickRetry() {
    }

    /**
     * onDestroy and onResume leave the ad, container and listeners untouched.
     */
    @Override
    public void onDestroy() {
    }

    @Override
    public void onResume() {
    }

}
