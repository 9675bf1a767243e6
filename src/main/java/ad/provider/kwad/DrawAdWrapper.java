/*
 * Adapts one KsDrawAd to the ZjExpressFeedFullVideoAd interface. When a caller sets its listener,
 * the wrapper registers itself as the SDK ad's interaction listener. It then relays clicks, shows
 * and video playback events to the stored listeners, dropping any event whose listener is still
 * null. The ad view is fetched from the SDK on every request, using a weakly held context.
 */
package ad.provider.kwad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsDrawAd;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.express.ZjExpressFeedFullVideoAd;

import java.lang.ref.WeakReference;

public final class DrawAdWrapper implements KsDrawAd.AdInteractionListener, ZjExpressFeedFullVideoAd {

    public KsDrawAd drawAd;
    public FeedFullVideoAdInteractionListener interactionListener;
    public FeedVideoPlayListener videoPlayListener;
    /**
     * Held weakly so the wrapper does not keep the context alive; once the context is cleared,
     * views are requested with a null context.
     */
    public WeakReference<Context> contextRef;

    public DrawAdWrapper(Context context, KsDrawAd ad) {
        this.drawAd = ad;
        contextRef = new WeakReference<>(context);
    }


    /**
     * Returns the draw ad or null; both branches yield the field's value.
     */
    private KsDrawAd getDrawAd() {
        if (drawAd != null) return drawAd;
        return null;
    }

    @Override
    public View getExpressAdView() {
        // Each call asks the SDK for the draw view again, so callbacks and render each use the
        // view from a fresh request.
        return getDrawAd() != null ? getDrawAd().getDrawView(contextRef != null ? contextRef.get() : null) : null;
    }

    @Override
    public void onAdClicked() {
        // Clicks and shows are reported with the view from getExpressAdView and a fixed type value
        // of 0.
        if (interactionListener != null) interactionListener.onAdClicked(getExpressAdView(), 0);
    }

    @Override
    public void onAdShow() {
        if (interactionListener != null) interactionListener.onAdShow(getExpressAdView(), 0);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onResume() {}

    @Override
    public void onVideoPlayEnd() {
        if (videoPlayListener != null) videoPlayListener.onVideoCompleted();
    }

    @Override
    public void onVideoPlayError() {
        // SDK playback errors carry no detail here, so they are reported with a fixed code of
        // 1000.
        if (videoPlayListener != null) videoPlayListener.onVideoError(new ZjAdError(1000, "ksPlayError"));
    }

    @Override
    public void onVideoPlayPause() {
        if (videoPlayListener != null) videoPlayListener.onVideoPause();
    }

    @Override
    public void onVideoPlayResume() {
        if (videoPlayListener != null) videoPlayListener.onVideoResume();
    }

    @Override
    public void onVideoPlayStart() {
        if (videoPlayListener != null) videoPlayListener.onVideoStart();
    }

    @Override
    public void onZjVideoPlayListener(FeedVideoPlayListener feedVideoPlayListener) {
        videoPlayListener = feedVideoPlayListener;
    }

    @Override
    public void render() {
        // Rendering reports success at once with a fixed 1080 by 1920 size, without measuring the
        // view.
        if (interactionListener != null) interactionListener.onRenderSuccess(getExpressAdView(), 1080, 1920);
    }

    @Override
    public void render(ViewGroup container) {
        if (container != null) {
            // The container is emptied first so that it holds only this ad's view; if the SDK
            // returns no view, it is left empty.
            container.removeAllViews();
            View adView = getExpressAdView();
            if (adView != null) container.addView(adView);
        }
    }

    @Override
    public void setCanInterruptVideoPlay(boolean b) {}

    @Override
    public void setExpressInteractionListener(FeedFullVideoAdInteractionListener feedFullVideoAdInteractionListener) {
        // Storing the listener alone is not enough: SDK events reach this wrapper only after the
        // registration below, and only when a draw ad exists.
        interactionListener = feedFullVideoAdInteractionListener;
        if (getDrawAd() == null) return;
        getDrawAd().setAdInteractionListener(this);
    }
}
