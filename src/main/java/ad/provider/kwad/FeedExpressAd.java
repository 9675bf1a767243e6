/*
 * Loads one KsAdSDK feed ad and renders it as a native express ad into the container passed to the
 * constructor. loadAd asks the load manager for a single ad. onFeedAdLoad shows the container,
 * keeps the first ad, registers for its events and swaps its feed view in. Clicks and shows go to
 * the base callbacks, and a dislike clears and hides the container and reports the ad closed.
 */
package ad.provider.kwad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjNativeExpressAdListener;
import com.zj.eltaro.ad.ZjSize;

import java.util.List;

import ad.base.BaseNativeExpressAd;

public class FeedExpressAd extends BaseNativeExpressAd implements KsFeedAd.AdInteractionListener, KsLoadManager.FeedAdListener {
    private static final String TAG = "g";

    private KsFeedAd feedAd;
    private boolean loading;


    public FeedExpressAd(Activity activity, String posId, ZjNativeExpressAdListener listener, ViewGroup container) {
        super(activity, posId, listener, container);
    }

    @Override
    public void loadAd() {
        loading = true;
        try {
            // posId must be numeric. Otherwise parseLong throws and the catch reports it
            // through the error callback.
            KsScene scene = new KsScene.Builder(Long.parseLong(posId))
                    .adNum(1)
                    .build();
            KsAdSDK.getLoadManager().loadFeedAd(scene, this);
        } catch (Exception e) {
            // load failures are reported to the listener
            loading = false;
            // String.valueOf turns a null exception message into the text "null", so the reported
            // error always has a non-null message.
            onZjAdError(new ZjAdError(-1, String.valueOf(e.getMessage())));
        }
    }

    @Override
    public void onAdClicked() {
        onZjAdClicked();
    }

    @Override
    public void onAdShow() {
        onZjAdShow();
    }

    @Override
    public void onDislikeClicked() {
        // Closing happens only while the container has a child, so repeated dislikes report the
        // close at most once per shown view.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
            onZjAdClosed();
        }
    }

    @Override
    public void onError(int i, String s) {
        onZjAdError(new ZjAdError(i, s));
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> list) {
        // Visibility is restored first because a previous dislike leaves the container GONE.
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }

        // Only the first ad is used, matching the adNum(1) request in loadAd.
        feedAd = list.get(0);
        onZjAdLoaded();
        feedAd.setAdInteractionListener(this);
        View view = feedAd.getFeedView(getActivity());
        // A null view leaves the container's current contents unchanged.
        if (view != null) {
            container.removeAllViews();
            container.addView(view);
        }
    }

    @Override
    public void setSize(ZjSize size) {
        super.setSize(size);
    }
}
