/*
 * Presents one express item ad as a ZjExpressFeedFullVideoAd. Either render method registers the
 * wrapper as the item's listener and starts rendering. The item then calls back onShown,
 * onAdClicked, onRenderSuccess or onRenderFailed, and each is passed on to the interaction
 * listener set through setExpressInteractionListener, if there is one. When rendering succeeds and
 * render(ViewGroup) was given a container, the container is emptied and the item's view is put
 * into it.
 */
package adapter.splash;

import android.view.View;
import android.view.ViewGroup;

import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.express.ZjExpressFeedFullVideoAd;

import ad.slot.ExpressItemAd;
import ad.slot.ExpressItemListener;
import sdk.result.SdkError;

public final class ExpressFeedAdWrapper implements ZjExpressFeedFullVideoAd, ExpressItemListener {
    public ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener interactionListener;
    public ZjExpressFeedFullVideoAd.FeedVideoPlayListener videoPlayListener;
    private ExpressItemAd nativeAd;
    /**
     * Only render(ViewGroup) sets this field. While it is null, onRenderSuccess leaves placing the
     * view to the caller.
     */
    public ViewGroup adContainer;

    public ExpressFeedAdWrapper(ExpressItemAd itemAd) {
        this.nativeAd = itemAd;
    }

    @Override
    public final View getExpressAdView() {
        if (nativeAd != null) {
            return nativeAd.getView();
        }
        return null;
    }

    @Override
    public final void onAdClicked(View clickedView, int zjAdPatternType) {
        // The field is read into a local once, so the null check and the call see the same
        // listener.
        FeedFullVideoAdInteractionListener listener = interactionListener;
        if (listener != null) {
            listener.onAdClicked(clickedView, zjAdPatternType);
        }
    }

    @Override
    public final void onShown(View view) {
        FeedFullVideoAdInteractionListener listener = interactionListener;
        if (listener != null) {
            // onShown gets no pattern type from the item, so -1 is passed for it.
            listener.onAdShow(view, -1);
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public final void onClosed(View view) {
    }

    @Override
    public final void onRenderFailed(View view, SdkError error) {
        FeedFullVideoAdInteractionListener listener = interactionListener;
        if (listener != null) {
            listener.onRenderFail(view, new ZjAdError(error.getCode(), error.getMessage()));
        }
    }

    @Override
    public final void onRenderSuccess(View view, float width, float height) {
        FeedFullVideoAdInteractionListener listener = interactionListener;
        if (listener != null) {
            listener.onRenderSuccess(view, width, height);
        }
        if (adContainer != null) {
            // Removing everything first leaves this ad as the only child. It also detaches the
            // view if an earlier render added it, because Android refuses to add a view that
            // already has a parent.
            adContainer.removeAllViews();
            adContainer.addView(getExpressAdView());
        }
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onZjVideoPlayListener(FeedVideoPlayListener listener) {
        videoPlayListener = listener;
    }

    @Override
    public final void render() {
        if (nativeAd != null) {
            // The listener must be set before render so that the render callbacks reach this
            // wrapper.
            nativeAd.setListener(this);
            nativeAd.render();
        }
    }

    @Override
    public final void render(ViewGroup container) {
        adContainer = container;
        if (nativeAd != null) {
            nativeAd.setListener(this);
            nativeAd.render();
        }
    }

    @Override
    public final void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
    }

    @Override
    public final void setExpressInteractionListener(FeedFullVideoAdInteractionListener listener) {
        interactionListener = listener;
    }

}
