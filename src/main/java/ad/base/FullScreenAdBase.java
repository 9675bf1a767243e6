/*
 * Holds the shared state of full-screen video ads and routes their callbacks. Subclasses implement
 * loadAd and showAd and call the onZj* methods as platform events arrive. setPlatAndId stamps the
 * platform and id on adLog and pushes a start event, and show, click and error events are then
 * logged with them. Video-cached and video-complete events are forwarded to the app only, and
 * errors follow the isAdLoading routing.
 */
package ad.base;

import android.app.Activity;

import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjFullScreenVideoAdListener;

import lib.ads.sdk.platform.common.BaseRewardAd;
import sdk.core.ad.channel.log.AdLogEvent;
import sdk.core.ad.channel.log.BannerAdLogEvent;

/**
 * Base of the full-screen video ad and its platform adapters. While a load runs, errors go to the
 * mediation (adapterListener) so it can try the next platform; otherwise to the app listener.
 */
public abstract class FullScreenAdBase extends AbstractAd {

    public ZjFullScreenVideoAdListener adListener;
    public BaseRewardAd.AdapterListener adapterListener;
    public boolean isAdLoading;
    public String zj_pm;
    /**
     * One log event reused for every push; its fields keep the last values set.
     */
    public AdLogEvent adLog;

    public FullScreenAdBase(Activity activity, String posId, ZjFullScreenVideoAdListener adListener) {
        super(activity, posId, null);
        this.adListener = adListener;
        adType = "FullScreenVideoAD";
        // adLog's posId starts as the id given here; setPlatAndId overwrites it with the
        // platform's own id.
        adLog = new BannerAdLogEvent(null, posId);
        adLog.type = "FullScreenVideo";
    }

    public abstract void loadAd();

    public abstract void showAd();

    public void setPlatAndId(String platform, String posId) {
        this.zj_pm = platform;
        adLog.zj_pm = platform;
        adLog.posId = posId;
        this.zjPosId = posId;
        adLog.log("Event_Start", "onZjAdStart");
        super.onZjPushLog(adLog);
    }

    @Override
    public void onZjAdLoaded() {
        // Clearing the flag on success means a later error, such as one during play, goes to the
        // app listener.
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
        adLog.log("Event_Show", "onZjAdShow");
        super.onZjPushLog(adLog);
    }

    @Override
    public void onZjAdClicked() {
        if (adListener != null) {
            adListener.onZjAdClicked();
        }
        adLog.log("Event_Click", "onZjAdClicked");
        super.onZjPushLog(adLog);
    }

    public void onZjAdClosed() {
        if (adListener != null) {
            adListener.onZjAdClosed();
        }
    }

    /**
     * The video events are forwarded but not logged, unlike show and click.
     */
    public void onZjAdVideoCached() {
        if (adListener != null) {
            adListener.onZjAdVideoCached();
        }
    }

    public void onZjAdVideoComplete() {
        if (adListener != null) {
            adListener.onZjAdVideoComplete();
        }
    }

    @Override
    public void onZjAdError(ZjAdError zjAdError) {
        // Every error is logged as "code:message" before routing; a null error would throw here.
        adLog.log("Event_Error", zjAdError.getErrorCode() + ":" + zjAdError.getErrorMsg());
        super.onZjPushLog(adLog);
        // Only the first error of a running load goes to the mediation and clears the flag; after
        // that, or with no mediation listener, errors reach the app listener, and with neither
        // listener they are only logged.
        if (isAdLoading && adapterListener != null) {
            isAdLoading = false;
            adapterListener.onAdLoadFail(posId, zj_pm, zjAdError);
        } else if (adListener != null) {
            adListener.onZjAdError(zjAdError);
        }
    }
}
