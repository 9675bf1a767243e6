/*
 * Bridges a banner slot to the base banner ad. The first loadAD builds one ad.slot.BannerAd with
 * this adapter as its listener, and every later call reloads that same instance. The slot's click,
 * exposure, error, load and close callbacks go to the matching onZjAd* methods of the base class,
 * and an SDK error becomes a ZjAdError with the same code and message.
 */
package adapter.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjBannerAdListener;

import ad.slot.BannerListener;
import sdk.result.SdkError;

public final class BannerAdapter extends ad.base.BannerAd implements BannerListener {
    public ad.slot.BannerAd bannerAd;

    public BannerAdapter(Activity activity, String zjPosId, ZjBannerAdListener zjBannerAdListener) {
        this(activity, zjPosId, zjBannerAdListener, null);
    }

    public BannerAdapter(Activity activity, String zjPosId, ZjBannerAdListener zjBannerAdListener, ViewGroup adContainer) {
        super(activity, zjPosId, zjBannerAdListener, adContainer);
    }

    @Override
    public final void loadAD() {
        // Without a banner container the call returns silently: no slot is created, and neither a
        // load nor an error callback follows.
        if (bannerContainer != null) {
            if (bannerAd == null) {
                bannerAd = new ad.slot.BannerAd(getActivity(), zjPosId, posId, this, bannerContainer);
            }
            bannerAd.load();
        }
    }

    @Override
    public final void onClicked() {
        super.onZjAdClicked();
    }

    @Override
    public final void onExposed() {
        super.onZjAdShow();
    }

    @Override
    public final void onError(SdkError error) {
        super.onZjAdError(new ZjAdError(error.getCode(), error.getMessage()));
    }

    @Override
    public final void onLoaded() {
        super.onZjAdLoaded();
    }

    @Override
    public final void onClosed() {
        super.onZjAdClosed();
    }

}
