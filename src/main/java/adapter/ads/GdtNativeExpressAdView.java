/*
 * Wraps one loaded native express view so a caller can render it into a container of its choice.
 * render stores the container and usually adds and renders the view at once. For pattern type 2
 * with preloading on, it instead registers this object as media listener, starts a preload, and
 * adds the view only when onVideoCached arrives. getExpressAdView returns that container rather
 * than the SDK view, so it is null until render has run. The ZjNativeAd lifecycle hooks and most
 * media callbacks do nothing.
 */
package adapter.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjNativeAd;

public class GdtNativeExpressAdView implements ZjNativeAd, NativeExpressMediaListener {
    private static final String TAG = "j";
    public Context context;
    public NativeExpressADView expressAdView;
    public ViewGroup container;
    /**
     * Starts true for each wrapper. render clears it for ads whose pattern type is not 2, and
     * nothing sets it back.
     */
    private boolean preloadVideo;
    public FeedFullVideoAdInteractionListener interactionListener;

    public GdtNativeExpressAdView(Context context, NativeExpressADView expressAdView) {
        this.expressAdView = expressAdView;
        this.context = context;
        preloadVideo = true;
    }

    @Override
    public View getExpressAdView() {
        return container;
    }

    @Override
    public void onZjAdError(ZjAdError zjAdError) {

    }

    @Override
    public void onZjAdLoaded() {

    }

    @Override
    public void onZjAdShow() {

    }

    @Override
    public void onZjAdClicked() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onZjVideoPlayListener(FeedVideoPlayListener videoPlayListener) {

    }

    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {

    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoCached(NativeExpressADView adView) {
        // Relies on render having stored the container before the cache callback arrives.
        if (preloadVideo && adView != null) {
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            container.addView(adView);
            adView.render();
        }
    }

    @Override
    public void render(ViewGroup container) {
        this.container = container;
        if (expressAdView.getBoundData().getAdPatternType() == 2) {
            expressAdView.setMediaListener(this);
            if (preloadVideo) {
                expressAdView.preloadVideo();
            }
        } else {
            preloadVideo = false;
        }
        if (!preloadVideo) {
            // A repeated render into a container whose first child is already this view returns
            // early. The view is then not reattached or re-rendered, and the listener below is not
            // notified.
            if (this.container.getChildCount() > 0 && this.container.getChildAt(0) == expressAdView) {
                return;
            } else if (this.container.getChildCount() > 0) {
                this.container.removeAllViews();
            }
            // The view is first detached from any previous parent, because Android refuses to add
            // a view that already has a parent.
            if (expressAdView.getParent() != null) {
                ((ViewGroup) expressAdView.getParent()).removeView(expressAdView);
            }
            this.container.addView(expressAdView);
            expressAdView.render();
        }
        // The listener is told of success as soon as rendering is requested or the preload has
        // started. It receives the container as the view and the fixed values 1080 and 1920, not
        // measured sizes.
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(getExpressAdView(), 1080, 1920);
        }
    }

    @Override
    public void setExpressInteractionListener(FeedFullVideoAdInteractionListener adInteractionListener) {
        // Must be set before render for the render notification to reach it.
        this.interactionListener = adInteractionListener;
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {

    }

}
