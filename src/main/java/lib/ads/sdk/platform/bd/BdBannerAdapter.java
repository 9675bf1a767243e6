/*
 * Connects a platform banner view to the BannerAd base. loadAD puts a new view for posId into the
 * container, and the view's listener callbacks are passed on to the base's onZjAd methods, with
 * failures wrapped in a ZjAdError.
 */
package lib.ads.sdk.platform.bd;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjBannerAdListener;

import org.json.JSONObject;

import ad.base.BannerAd;

/**
 * Adapts the Baidu banner view to the base banner callbacks; the view replaces the container's
 * contents and loads itself.
 */
public class BdBannerAdapter extends BannerAd implements AdViewListener {

    private AdView adView;

    public BdBannerAdapter(Activity activity, String posId, ZjBannerAdListener listener) {
        super(activity, posId, listener);
    }

    public BdBannerAdapter(Activity activity, String posId, ZjBannerAdListener listener, ViewGroup container) {
        super(activity, posId, listener, container);
    }

    @Override
    public void loadAD() {
        // Built without a container, the adapter has nowhere to put the view, so loading does
        // nothing and no callback follows.
        if (bannerContainer == null) {
            return;
        }
        // The previous view is destroyed before it is replaced, so reloading leaves only one live
        // view.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(getActivity(), posId);
        adView.setListener(this);
        // Removing every child means the banner takes the whole container.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);
    }

    @Override
    public void onAdReady(AdView view) {
        // Only the ready path clears isAdLoading; the error path leaves it as it was.
        isAdLoading = false;
        onZjAdLoaded();
    }

    @Override
    public void onAdShow(JSONObject info) {
        onZjAdShow();
    }

    @Override
    public void onAdClick(JSONObject info) {
        onZjAdClicked();
    }

    @Override
    public void onAdFailed(String reason) {
        // A null reason is passed on as an empty message.
        onZjAdError(new ZjAdError(999005, reason == null ? "" : reason));
    }

    @Override
    public void onAdSwitch() {
    }

    @Override
    public void onAdClose(JSONObject info) {
        onZjAdClosed();
    }
}
