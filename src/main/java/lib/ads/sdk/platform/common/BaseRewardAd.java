/*
 * Shared base for reward video adapters that decides where a load error goes. While isAdLoading is
 * true and an adapterListener is attached, an error goes to that listener with this ad's posId and
 * platform instead of the app listener. The flag is cleared at the same time, so only the first
 * such error is rerouted. A successful load also clears the flag before the base class reports it.
 * setPlatAndId has to run before a failure, or the platform passed on is null.
 */
package lib.ads.sdk.platform.common;

import android.app.Activity;

import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjRewardVideoAdListener;

import ad.base.RewardAd;

/**
 * Base of the platform reward video adapters. While a load runs, errors go to the mediation
 * (adapterListener) so it can try the next platform; afterwards they reach the app listener.
 */
public abstract class BaseRewardAd extends RewardAd {

    /**
     * Told by an adapter that its load failed, so the mediation can try the next config:
     * excludeAdId is the failing platform ad id, lastAdId the platform name tried.
     */
    public interface AdapterListener {
        void onAdLoadFail(String excludeAdId, String lastAdId, ZjAdError error);
    }

    public AdapterListener adapterListener;
    /**
     * Has to be true while a load runs for errors to be rerouted; onZjAdLoaded and the first
     * rerouted error both reset it, so later errors, for example during a show, reach the app
     * listener.
     */
    public boolean isAdLoading;
    public String zjPosId;
    public String platform;
    private boolean shown;

    public BaseRewardAd(Activity activity, String posId, ZjRewardVideoAdListener adListener) {
        super(activity, posId, adListener);
    }

    public BaseRewardAd(Activity activity, String posId, ZjRewardVideoAdListener adListener, boolean volumeOn) {
        super(activity, posId, adListener, volumeOn);
    }

    public void setPlatAndId(String platform, String zjPosId) {
        this.platform = platform;
        this.zjPosId = zjPosId;
    }

    public void markShown() {
        shown = true;
    }

    public void afterShowAd() {
        markShown();
    }

    @Override
    public void onZjAdLoaded(String str) {
        isAdLoading = false;
        super.onZjAdLoaded(str);
    }

    @Override
    public void onZjAdError(ZjAdError zjAdError) {
        if (isAdLoading && adapterListener != null) {
            isAdLoading = false;
            // posId goes in as excludeAdId and platform as lastAdId, in the interface's parameter
            // order.
            adapterListener.onAdLoadFail(posId, platform, zjAdError);
        } else {
            super.onZjAdError(zjAdError);
        }
    }
}
