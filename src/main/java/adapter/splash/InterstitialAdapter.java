/*
 * Adapts an interstitial slot to the base interstitial ad. getInterstitialAd creates the slot on
 * first use with this adapter as its listener, and the slot's ready, shown, clicked, closed and
 * error callbacks go to the matching onZjAd* methods. Each of the three show methods shows the
 * loaded ad at most once per load. The first show sets the shown flag and loadAd clears it; a
 * further show call reports zjAdHasShown instead.
 */
package adapter.splash;

import android.app.Activity;

import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjInterstitialAdListener;

import ad.base.BaseInterstitialAd;
import ad.slot.InterstitialAd;
import ad.slot.InterstitialListener;
import sdk.result.SdkError;

public class InterstitialAdapter extends BaseInterstitialAd implements InterstitialListener {

    private static final String TAG = "";
    private InterstitialAd interstitialAd;
    /**
     * True after any show method has run since the last loadAd. All three show methods share this
     * flag.
     */
    private boolean shown;

    public InterstitialAdapter(Activity activity, String zjPosId, ZjInterstitialAdListener zjInterstitialAdListener) {
        super(activity, zjPosId, zjInterstitialAdListener);
    }

    @Override
    public void close() {
        if (getInterstitialAd() != null) {
            // Uses the field directly because getInterstitialAd has just made sure it is set.
            interstitialAd.release();
        } else {
            zjAdNotLoaded();
        }
    }

    @Override
    public void loadAd() {
        getInterstitialAd().load();
        // Cleared once the load has started, so each new load allows one more show, whatever the
        // load's outcome.
        shown = false;
    }

    @Override
    public void onClicked() {
        onZjAdClicked();
    }

    @Override
    public void onClosed() {
        onZjAdClosed();
    }

    @Override
    public void onError(SdkError error) {
        onZjAdError(new ZjAdError(error.getCode(), error.getMessage()));
    }

    @Override
    public void onReady() {
        onZjAdLoaded();
    }

    @Override
    public void onShown() {
        onZjAdShow();
    }

    @Override
    public void showAd() {
        if (getInterstitialAd() != null) {
            if (!shown) {
                interstitialAd.show();
                shown = true;
            } else {
                zjAdHasShown();
            }
        } else {
            zjAdNotLoaded();
        }
    }

    @Override
    public void showAd(Activity activity) {
        if (getInterstitialAd() != null) {
            if (!shown) {
                interstitialAd.showIn(activity);
                shown = true;
            } else {
                zjAdHasShown();
            }
        } else {
            zjAdNotLoaded();
        }
    }

    @Override
    public void showAsPopup() {
        if (getInterstitialAd() != null) {
            if (!shown) {
                interstitialAd.present();
                shown = true;
            } else {
                zjAdHasShown();
            }
        } else {
            zjAdNotLoaded();
        }
    }

    /**
     * Lazily creates the slot once and hands the same instance to every later call.
     */
    private InterstitialAd getInterstitialAd() {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(getActivity(), this, zjPosId, posId);
        }
        return interstitialAd;
    }
}
