/*
 * Wraps a platform interstitial behind BaseInterstitialAd. loadAd destroys any earlier ad and
 * starts a fresh one. The SDK's callbacks are passed to the base's onZjAd methods, and showAd lets
 * each loaded ad be shown once.
 */
package lib.ads.sdk.platform.bd;

import android.app.Activity;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjInterstitialAdListener;

import ad.base.BaseInterstitialAd;

/**
 * Adapts the Baidu interstitial to the base interstitial callbacks; each load allows one show.
 */
public class BdInterstitialAd extends BaseInterstitialAd implements InterstitialAdListener {

    private InterstitialAd interstitialAd;
    private boolean shown;

    public BdInterstitialAd(Activity activity, String posId, ZjInterstitialAdListener adListener) {
        super(activity, posId, adListener);
    }

    @Override
    public void loadAd() {
        // close destroys any earlier ad first, and resetting shown lets the new ad be shown.
        close();
        shown = false;
        interstitialAd = new InterstitialAd(getActivity(), posId);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onAdReady() {
        onZjAdLoaded();
    }

    @Override
    public void onAdPresent() {
        onZjAdShow();
    }

    @Override
    public void onAdClick(InterstitialAd ad) {
        onZjAdClicked();
    }

    @Override
    public void onAdDismissed() {
        onZjAdClosed();
    }

    @Override
    public void onAdFailed(String reason) {
        onZjAdError(new ZjAdError(999005, reason == null ? "" : reason));
    }

    @Override
    public void showAd() {
        showAd(getActivity());
    }

    @Override
    public void showAd(Activity activity) {
        // A missing ad reports not loaded. The shown check comes before the ready check, so a
        // second show of the same ad reports has shown even if the ad is ready.
        if (interstitialAd == null) {
            zjAdNotLoaded();
        } else if (shown) {
            zjAdHasShown();
        } else if (!interstitialAd.isAdReady()) {
            zjAdNotLoaded();
        } else {
            // Set before showing, so a repeat call while the ad is up is turned down.
            shown = true;
            interstitialAd.showAd(activity);
        }
    }

    @Override
    public void showAsPopup() {
        // A popup show is the same full show, on the adapter's own activity.
        showAd();
    }

    @Override
    public void close() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            // Clearing the field makes a later showAd report not loaded until loadAd runs again.
            interstitialAd = null;
        }
    }
}
