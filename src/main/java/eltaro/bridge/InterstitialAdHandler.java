/*
 * Wraps a ZjInterstitialAd built in the constructor with this object as its listener. Each
 * listener call becomes a dispatchEvent whose name matches the method, and load and show pass
 * straight through to the ad.
 */
package eltaro.bridge;

import android.app.Activity;

import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjInterstitialAd;
import com.zj.eltaro.ad.ZjInterstitialAdListener;

public final class InterstitialAdHandler extends AdHandler implements ZjInterstitialAdListener{

    public ZjInterstitialAd interstitialAd;

    public InterstitialAdHandler(Activity activity, String posId, EventCallback callback) {
        super(activity, posId, callback);
        interstitialAd = new ZjInterstitialAd(activity, posId, this);
    }

    @Override
    public final void load() {
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

    @Override
    public final void show() {
        // Any exception from showAd is caught here and not passed on, so show does not throw from
        // that call.
        try {
            if (interstitialAd != null) {
                interstitialAd.showAd();
            }
        }catch (Exception e){
            e.getMessage();
        }

    }


    @Override
    public void onZjAdClicked() {
        dispatchEvent("onZjAdClicked","");
    }

    @Override
    public void onZjAdClosed() {
        dispatchEvent("onZjAdClosed","");
    }

    @Override
    public void onZjAdError(ZjAdError error) {
        // Only the error event carries text, the ad error's message; every other event sends an
        // empty string.
        dispatchEvent("onZjAdError",error.getErrorMsg());
    }

    @Override
    public void onZjAdLoaded() {
        dispatchEvent("onZjAdLoaded","");
    }

    @Override
    public void onZjAdShow() {
        dispatchEvent("onZjAdShow","");
    }
}
