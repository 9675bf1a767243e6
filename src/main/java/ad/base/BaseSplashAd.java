/*
 * Holds the shared state of splash ads and routes their callbacks. The caller either fetches only
 * and shows later with showAd(container), or fetches and shows in one step with fetchAndShowIn.
 * These base versions only record the container. Permission checks report granted by default.
 * Dismissed, tick-over and load time-out events go straight to the app listener, while errors go
 * through the isAdLoading routing.
 */
package ad.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjSplashAdListener;

import lib.ads.sdk.platform.common.BaseRewardAd;

/**
 * Base of the splash ad and its platform adapters. While a load runs, errors go to the mediation
 * (adapterListener) so it can try the next platform; otherwise to the app listener.
 */
public abstract class BaseSplashAd extends AbstractAd {

    public ZjSplashAdListener adListener;
    public BaseRewardAd.AdapterListener adapterListener;
    public boolean isAdLoading;
    public String zj_pm;
    /** Load time-out in seconds. */
    public int fetchTimeOut;
    /** The container of the last fetchAndShowIn, or null after fetchAdOnly. */
    public ViewGroup container;

    public BaseSplashAd(Activity activity, ZjSplashAdListener adListener, String posId, int fetchTimeOut) {
        super(activity, posId, null);
        this.adListener = adListener;
        this.fetchTimeOut = fetchTimeOut;
        adType = "SplashAD";
    }

    public void fetchAdOnly() {
        // Clearing the container means no place to show is known yet, so showAd must later supply
        // one.
        container = null;
    }

    public void fetchAndShowIn(ViewGroup container) {
        this.container = container;
    }

    public void showAd(ViewGroup container) {
        this.container = container;
    }

    /** Asks for the permissions the platform needs; true when nothing is missing. */
    public boolean checkAndRequestPermission() {
        // The default for platforms with no runtime permissions is to always report true.
        return true;
    }

    /**
     * Reports every permission granted, whatever requestCode and grantResults hold.
     */
    public boolean hasAllPermissionsGranted(int requestCode, int[] grantResults) {
        return true;
    }

    public void setPlatAndId(String platform, String posId) {
        this.zj_pm = platform;
        // onAdLoadFail reports posId from the constructor, not this id.
        this.zjPosId = posId;
    }

    @Override
    public void onZjAdLoaded() {
        // Clearing the flag on success means a later error goes to the app listener, not the
        // mediation.
        isAdLoading = false;
        if (adListener != null) {
            adListener.onZjAdLoaded();
        }
    }

    @Override
    public void onZjAdShow() {
        if (adListener != null) {
            adListener.onZjAdShow();
        }
    }

    @Override
    public void onZjAdClicked() {
        if (adListener != null) {
            adListener.onZjAdClicked();
        }
    }

    public void onZjAdDismissed() {
        if (adListener != null) {
            adListener.onZjAdDismissed();
        }
    }

    public void onZjAdTickOver() {
        if (adListener != null) {
            adListener.onZjAdTickOver();
        }
    }

    /**
     * The time-out is forwarded as its own event, not through onZjAdError, so it never reaches
     * adapterListener.
     */
    public void onZjAdLoadTimeOut() {
        if (adListener != null) {
            adListener.onZjAdLoadTimeOut();
        }
    }

    @Override
    public void onZjAdError(ZjAdError zjAdError) {
        // Only the first error of a running load goes to the mediation and clears the flag; after
        // that, or with no mediation listener, errors reach the app listener, and with neither
        // listener they are dropped.
        if (isAdLoading && adapterListener != null) {
            isAdLoading = false;
            adapterListener.onAdLoadFail(posId, zj_pm, zjAdError);
        } else if (adListener != null) {
            adListener.onZjAdError(zjAdError);
        }
    }
}
