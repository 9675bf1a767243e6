/*
 * Wraps one SDK native express ad from a feed load as a ZjNativeAd that the caller renders into
 * its own container. setExpressInteractionListener stores the caller's listener and also
 * subscribes this item to the SDK's ad and media events, so those callbacks arrive only after it
 * is called. render records the container and starts SDK rendering, and onRenderSuccess then moves
 * the ad view into that container. Click and exposure go to the caller's listener first, then to
 * the owning ExpressFeedAdapter.
 */
package adapter.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjNativeAd;

public class NativeExpressAdItem implements AdEventListener, MediaEventListener, ZjNativeAd {
    private static final String TAG = "d";
    public Context context;
    public NativeExpressADData2 nativeAd;
    private boolean ready;
    public ZjNativeAd.FeedFullVideoAdInteractionListener interactionListener;
    public ExpressFeedAdapter adapter;
    public ViewGroup container;


    /**
     * Keeps the owning adapter so that events from this ad can be forwarded to the feed-level
     * listener.
     */
    public NativeExpressAdItem(Context context, NativeExpressADData2 ad, ExpressFeedAdapter adapter) {
        this.nativeAd = ad;
        this.context = context;
        ready = true;
        this.adapter = adapter;
    }

    @Override
    public void onClick() {
        if (interactionListener != null) {
            // The second argument is a fixed 0, here and in onExposed.
            interactionListener.onAdClicked(getExpressAdView(), 0);
        }
        adapter.onZjAdClicked();
    }

    @Override
    public void onExposed() {

        if (interactionListener != null) {
            interactionListener.onAdShow(getExpressAdView(), 0);
        }
        adapter.onZjAdShow();
    }

    @Override
    public void onRenderFail() {
    }

    @Override
    public void onRenderSuccess() {

        View nativeView = getExpressAdView();
        // If the container already holds this exact view as its first child, nothing is added
        // again and the render listener is not notified again.
        if (container.getChildCount() > 0 && container.getChildAt(0) == nativeView) {
            return;
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        if (nativeView != null) {
            // An Android view can have only one parent, so it is detached from any earlier parent
            // before being added.
            if (nativeView.getParent() != null) {
                ((ViewGroup) nativeView.getParent()).removeView(nativeView);
            }
        }
        container.addView(nativeView);


        if (interactionListener != null) {
            // The size passed to the listener is a fixed 1080 by 1920, not measured from the view.
            interactionListener.onRenderSuccess(getExpressAdView(), 1080f, 1920f);
        }
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onVideoCache() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public View getExpressAdView() {

        // Returns whatever view the SDK currently holds; onRenderSuccess allows for it being null.
        return nativeAd.getAdView();
    }

    @Override
    public void setExpressInteractionListener(ZjNativeAd.FeedFullVideoAdInteractionListener listener) {

        interactionListener = listener;
        nativeAd.setMediaListener(this);
        nativeAd.setAdEventListener(this);
    }

    @Override
    public void onZjAdLoaded() {

    }

    @Override
    public void onZjAdError(ZjAdError adError) {

    }

    @Override
    public void onZjAdShow() {

    }

    @Override
    public void onZjAdClicked() {

    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void render(ViewGroup container) {

        // The container is stored before rendering because onRenderSuccess places the view into
        // it.
        this.container = container;

        if (this.container.getChildCount() > 0 && this.container.getChildAt(0) == nativeAd) {

            return;
        }
        if (this.container.getChildCount() > 0) {
            this.container.removeAllViews();
        }

        // The result comes back through onRenderSuccess or onRenderFail only if
        // setExpressInteractionListener has already registered this item as the event listener.
        nativeAd.render();
    }

    @Override
    public void onZjVideoPlayListener(ZjNativeAd.FeedVideoPlayListener videoPlayListener) {

    }
}
