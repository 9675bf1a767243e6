/*
 * Loads express full-screen video feed ads and reports them to the ZjExpressFeedFullVideoListener
 * held by the base class. The first loadAd creates one ExpressFeedAd sized from viewSize, and
 * later calls reuse it. The feed answers through onFeedLoaded, which wraps each item in an
 * ExpressFeedAdWrapper, or through onError.
 */
package adapter.splash;

import android.app.Activity;

import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjSize;
import com.zj.eltaro.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.eltaro.ad.express.ZjExpressFeedFullVideoListener;

import java.util.ArrayList;
import java.util.List;

import ad.express.ExpressFullVideoFeedAdCore;
import ad.slot.ExpressFeedAd;
import ad.slot.ExpressItemAd;
import sdk.result.PairResult;
import sdk.result.SdkError;

public final class FeedExpressLoader extends
        ExpressFullVideoFeedAdCore implements ExpressFeedAd.ExpressFeedAdListener {
    private ExpressFeedAd feedAd;
    /**
     * Guards against overlapping requests. It is set when a load starts and cleared by either feed
     * callback, so a loadAd made while a request is pending is dropped without any callback.
     */
    private boolean loading = false;

    public FeedExpressLoader(Activity activity, String zjPosId, ZjSize zjSize, ZjExpressFeedFullVideoListener zjExpressFeedFullVideoListener) {
        super(activity, zjPosId, zjSize, zjExpressFeedFullVideoListener);
    }

    @Override
    public final void loadAd(int count) {
        if (loading) {
            return;
        }
        loading = true;
        if (feedAd == null) {
            feedAd = new ExpressFeedAd(getActivity(), this.zj_posId, this.posId, this);
            feedAd.setOptions(new PairResult(this.viewSize.getWidth(), this.viewSize.getHeight()));
        }
        feedAd.loadAds(count);
    }

    @Override
    public final void loadAd() {
        loadAd(1);
    }

    @Override
    public final void onError(SdkError error) {
        if (adListener != null) {
            adListener.onZjAdError(new ZjAdError(error.getCode(), error.getMessage()));
        }
        loading = false;
    }

    @Override
    public final void onFeedLoaded(List<ExpressItemAd> list) {
        List<ZjExpressFeedFullVideoAd> arrayList = new ArrayList<>();
        // A null or empty result still reaches the listener as an empty list, not as an error.
        if (list != null && !list.isEmpty()) {
            for (ExpressItemAd next : list) {
                ExpressFeedAdWrapper adWrapper = new ExpressFeedAdWrapper(next);
                arrayList.add(adWrapper);
            }
        }
        if (adListener != null) {
            adListener.onZjFeedFullVideoLoad(arrayList);
        }
        // Cleared only after the listener has run, so a loadAd made from inside that callback is
        // still dropped.
        loading = false;
    }
}
