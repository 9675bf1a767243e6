/*
 * Holds the shared state of native express list ads and routes their callbacks. Subclasses
 * implement loadAd(adCount), reading size and isAutoPlay, and call the onZj* methods as platform
 * events arrive. Unlike the single native express base, it holds no container. setPlatAndId only
 * records which platform and id serve the ads.
 */
package ad.base;

import android.app.Activity;

import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjNativeExpressAdListListener;
import com.zj.eltaro.ad.ZjSize;

import lib.ads.sdk.platform.common.BaseRewardAd;

/**
 * Base of the native express list adapters, which hand the loaded ads to the listener for the
 * caller to render. While a load runs, errors go to the mediation (adapterListener) so it can
 * try the next platform; otherwise to the app listener.
 */
public abstract class BaseNativeExpressAdList extends AbstractAd {

    public ZjNativeExpressAdListListener adListener;
    public BaseRewardAd.AdapterListener adapterListener;
    public boolean isAdLoading;
    public String zj_pm;
    /**
     * Stays null unless setSize is called.
     */
    public ZjSize size;
    /**
     * Auto-play is on by default; setAutoPlay(false) turns it off for the next load.
     */
    public boolean isAutoPlay = true;

    public BaseNativeExpressAdList(Activity activity, String posId, ZjNativeExpressAdListListener adListener) {
        super(activity, posId, null);
        this.adListener = adListener;
        adType = "NativeExpressAD";
    }

    /**
     * adCount is the number of ads asked for in one load.
     */
    public abstract void loadAd(int adCount);

    public void setSize(ZjSize size) {
        this.size = size;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.isAutoPlay = autoPlay;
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

    public void onZjAdClosed() {
        if (adListener != null) {
            adListener.onZjAdClosed();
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
