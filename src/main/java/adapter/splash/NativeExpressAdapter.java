/*
 * Loads a single native express feed ad and shows it in the container given to the base class.
 * loadAd creates one FeedAd on first call, sized from size, then clears the container and requests
 * one ad. onFeedLoaded reports the load, registers this adapter on the first item and renders it,
 * and onRendered adds the item's view to the container. Load, render and feed errors all reach
 * onZjAdError.
 */
package adapter.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjNativeExpressAdListener;
import com.zj.eltaro.ad.ZjSize;

import java.util.List;

import ad.base.BaseNativeExpressAd;
import ad.slot.FeedAd;
import ad.slot.FeedItemAd;
import ad.slot.FeedItemListener;
import sdk.result.PairResult;
import sdk.result.SdkError;

public final class NativeExpressAdapter extends BaseNativeExpressAd
        implements FeedItemListener, FeedAd.FeedAdListener {
    public FeedAd expressAd;


    public NativeExpressAdapter(Activity activity, String zjPosId, ZjNativeExpressAdListener zjNativeExpressAdListener, ViewGroup adContainer) {
        super(activity, zjPosId, zjNativeExpressAdListener, adContainer);
    }

    @Override
    public final void loadAd() {
        if (expressAd == null) {
            expressAd = new FeedAd(getActivity(), this.zjPosId, this.posId, this);
            // With no size set, 0 by 0 is sent to the feed as its options.
            if (size == null) {
                size = new ZjSize(0, 0);
            }
            expressAd.setOptions(new PairResult(this.size.getWidth(), this.size.getHeight()));
        }
        ViewGroup adContainer = container;
        // The previous ad's view is removed before each new request, so a reload does not pile
        // views up in the container.
        if (adContainer != null && adContainer.getChildCount() > 0) {
            container.removeAllViews();
        }
        expressAd.loadAds(1);
    }

    @Override
    public final void onClicked(FeedItemAd feedItemAd) {
        onZjAdClicked();
    }

    @Override
    public final void onClosed(FeedItemAd feedItemAd) {
        onZjAdClosed();
    }

    @Override
    public final void onError(SdkError error) {
        onZjAdError(new ZjAdError(error.getCode(), error.getMessage()));
    }

    @Override
    public final void onExposed(FeedItemAd feedItemAd) {
        onZjAdShow();
    }

    @Override
    public final void onFeedLoaded(List<FeedItemAd> list) {
        // A null or empty list produces no callback at all, neither loaded nor error.
        if (list != null && list.size() != 0) {
            onZjAdLoaded();
            FeedItemAd ad = list.get(0);
            // The listener must be set before render so that onRendered and onRenderFailed reach
            // this adapter.
            ad.setListener(this);
            ad.render();
        }
    }

    @Override
    public final void onLoadFailed(FeedItemAd feedItemAd, SdkError error) {
        onZjAdError(new ZjAdError(error.getCode(), error.getMessage()));
    }

    @Override
    public final void onRenderFailed(FeedItemAd feedItemAd, SdkError error) {
        onZjAdError(new ZjAdError(error.getCode(), error.getMessage()));
    }

    @Override
    public final void onRendered(FeedItemAd feedItemAd, View view) {
        // Gives the rendered view 50 pixels of top padding before it is placed.
        view.setPadding(0, 50, 0, 0);
        container.addView(feedItemAd.getView());
    }

    @Override
    public final void setSize(ZjSize size) {
        super.setSize(size);
    }

}
