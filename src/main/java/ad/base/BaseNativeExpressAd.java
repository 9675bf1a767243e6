/*
 * Holds the shared state of native express ads shown in a container and routes their callbacks.
 * Subclasses implement loadAd, reading container, size and isAutoPlay, and call the onZj* methods
 * as platform events arrive. Unlike the interstitial base, nothing here logs events. setPlatAndId
 * only records which platform and id serve the ad.
 */
package ad.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjNativeExpressAdListener;
import com.zj.eltaro.ad.ZjSize;

import lib.ads.sdk.platform.common.BaseRewardAd;

/**
 * Base of the native express ad and its platform adapters, which place the ad in the container.
 * While a load runs, errors go to the mediation (adapterListener) so it can try the next
 * platform; otherwise to the app listener.
 */
public abstract class BaseNativeExpressAd extends AbstractAd {

    public ZjNativeExpressAdListener adListener;
    public BaseRewardAd.AdapterListener adapterListener;
    public boolean isAdLoading;
    public String zj_pm;
    /**
     * The view the ad is placed in, fixed at construction.
     */
    public ViewGroup container;
    /**
     * Stays null unless setSize is called.
     */
    public ZjSize size;
    /**
     * Auto-play is on by default; setAutoPlay(false) turns it off for the next load.
     */
    public boolean isAutoPlay = true;

    public BaseNativeExpressAd(Activity activity, String posId, ZjNativeExpressAdListener adListener, ViewGroup container) {
        super(activity, posId, null);
        this.adListener = adListener;
        this.container = container;
        adType = "NativeExpressAD";
    }

    public abstract void loadAd();

    public void setSize(ZjSize size) {
        this.size = size;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.isAutoPlay = autoPlay;
    }

    public void setPlatAndId(String platform, String posId) {
        this.zj_pm = platform;
        // zjPosId is inherited state; onAdLoadFail reports posId from the constructor, not this
        // id.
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

    public void onZjAdClosed() {
        if (adListener != null) {
            adListener.onZjAdClosed();
        }
    }

    @Override
    public void onZjAdError(ZjAdError zjAdError) {
        // Only the first error of a running load goes to the mediation, which clears the flag;
        // later errors, or errors with no mediation listener, reach the app listener, and with
        // neither listener the error is dropped.
        if (isAdLoading && adapterListener != null) {
            isAdLoading = false;
            adapterListener.onAdLoadFail(posId, zj_pm, zjAdError);
        } else if (adListener != null) {
            adListener.onZjAdError(zjAdError);
        }
    }
}
