/*
 * Shows a single KsAdSDK feed ad as a banner inside the base class's banner container. loadAD
 * requests one ad for the numeric position id, with this object as the callback. onFeedAdLoad
 * makes the container visible, keeps the first ad, registers for its interaction events and puts
 * its feed view into the container. Clicks and shows go to the base callbacks, and a dislike
 * empties and hides the container and reports the ad closed.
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
import com.zj.eltaro.ad.ZjBannerAdListener;

import java.util.List;

import ad.base.BannerAd;

public class FeedBannerAd extends BannerAd implements KsFeedAd.AdInteractionListener, KsLoadManager.FeedAdListener {
    private static final String TAG = "a";

    private KsFeedAd feedAd;
    private boolean loading;


    public FeedBannerAd(final Activity activity, final String posId, ZjBannerAdListener listener) {
        super(activity, posId, listener);
    }

    public FeedBannerAd(final Activity activity, final String posId, ZjBannerAdListener listener, ViewGroup container) {
        super(activity, posId, listener, container);
    }

    @Override
    public void loadAD() {
        loading = true;
        try {
            // posId must be numeric. Otherwise Long.parseLong throws, and the catch below reports it
            // through the error callback.
            KsScene scene = new KsScene.Builder(Long.parseLong(posId))
                    .adNum(1)
                    .build();
            KsAdSDK.getLoadManager().loadFeedAd(scene, this);
        } catch (Exception e) {
            onZjAdError(new ZjAdError(-1, e.getMessage()));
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
        // The close path runs only while the container holds a view, so a second dislike after the
        // container was emptied reports nothing.
        if (bannerContainer != null && bannerContainer.getChildCount() > 0) {
            bannerContainer.removeAllViews();
            bannerContainer.setVisibility(View.GONE);
            onZjAdClosed();
        }
    }

    @Override
    public void onError(int i, String s) {
        onZjAdError(new ZjAdError(i, s));
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> list) {
        // A container hidden by an earlier dislike is made visible again before the new view is
        // added.
        if (bannerContainer.getVisibility() != View.VISIBLE) bannerContainer.setVisibility(View.VISIBLE);
        feedAd = list.get(0);
        // Loaded is reported before the interaction listener is set and before the view is
        // attached.
        onZjAdLoaded();
        feedAd.setAdInteractionListener(this);
        View view = feedAd.getFeedView(getActivity());
        // When the SDK returns no view, whatever the container already shows stays in place.
        if (view != null) {
            bannerContainer.removeAllViews();
            bannerContainer.addView(view);
        }
    }
}
