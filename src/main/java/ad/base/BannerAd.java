/*
 * Base for banner ads: it passes a null listener to AbstractAd and sends show, click, close, load
 * and error events to its own ZjBannerAdListener instead. Show, click, error and start events are
 * also written to the shared adLog event and sent. While isAdLoading is set, errors go to
 * adapterListener instead of the app listener, and some codes make EltaRoConfig limit this
 * position id. setPlatAndId fills in the platform and id on the log and sends the start event.
 */
package ad.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjBannerAdListener;
import com.zj.eltaro.core.config.EltaRoConfig;

import java.util.HashSet;

import lib.ads.sdk.platform.common.BaseRewardAd.AdapterListener;
import sdk.core.ad.channel.log.AdLogEvent;
import sdk.core.ad.channel.log.BannerAdLogEvent;

public abstract class BannerAd extends AbstractAd implements ZjBannerAdListener {

    /**
     * Chooses the branch in onZjAdError: true sends failures to adapterListener, false to
     * adListener.
     */
    public boolean isAdLoading;
    /**
     * Static, so every banner instance shares one set of codes; getPauseCodeList fills it on first
     * use.
     */
    public static HashSet<Integer> _pauseCodeList;
    public AdapterListener adapterListener;

    public AdLogEvent adLog;
    public int refreshInterval;

    public ZjBannerAdListener adListener;

    public ViewGroup bannerContainer;

    public String zj_pm;

    public String platform;

    public BannerAd(Activity activity, String adId, ZjBannerAdListener listener) {
        this(activity, adId, listener, null);
    }

    public BannerAd(Activity activity, String adId, ZjBannerAdListener listener, ViewGroup container) {
        super(activity, adId, null);
        this.adListener = listener;

        this.setBannerContainer(container);

        adType = "BannerAD";

        adLog = new BannerAdLogEvent(platform, adId);
        adLog.type = "Banner";
    }

    public void refreshBanner() {

    }

    public void loadAD() {

    }

    /**
     * Builds the set on the first call and returns that same set on every later call.
     */
    private HashSet<Integer> getPauseCodeList() {
        if (_pauseCodeList == null) {
            _pauseCodeList = new HashSet<>();
            _pauseCodeList.add(5013);
            _pauseCodeList.add(5004);
            _pauseCodeList.add(5005);
            _pauseCodeList.add(5009);
            _pauseCodeList.add(5021);
            _pauseCodeList.add(40020);
        }
        return _pauseCodeList;
    }

    @Override
    public void onZjAdClicked() {
        if (adListener != null) {
            adListener.onZjAdClicked();
        }
        adLog.log("Event_Click", "onZjAdClicked");
        super.onZjPushLog(adLog);
    }

    @Override
    public void onZjAdError(ZjAdError zjAdError) {
        if (isAdLoading) {

            // For a code in the set, the position id is limited with a sub-code of 0.
            if (getPauseCodeList().contains(zjAdError.getErrorCode())) {
                EltaRoConfig.instance().addAdIdLimit(posId, zjAdError.getErrorCode(), 0); // 需要暂停此广告
            }

            // For 6000 the message text is searched in this order, and only the first sub-code
            // found is recorded; a message containing none of them adds no limit.
            if (zjAdError.getErrorCode() == 6000) {
                // 按错误信息中的子错误码限制该广告位
                String msg = zjAdError.getErrorMsg();
                if (msg.contains("100133")) {
                    EltaRoConfig.instance().addAdIdLimit(posId, 6000, 100133);
                } else if (msg.contains("100135")) {
                    EltaRoConfig.instance().addAdIdLimit(posId, 6000, 100135);
                } else if (msg.contains("100126")) {
                    EltaRoConfig.instance().addAdIdLimit(posId, 6000, 100126);
                } else if (msg.contains("106001")) {
                    EltaRoConfig.instance().addAdIdLimit(posId, 6000, 106001);
                }
            }

            adLog.log("Event_Error", zjAdError.getErrorCode() + ":" + zjAdError.getErrorMsg());
            super.onZjPushLog(adLog);

            // In this branch the app-facing adListener is not told; the adapter's failure callback
            // gets the position id, platform and error.
            if (adapterListener != null) {
                adapterListener.onAdLoadFail(posId, zj_pm, zjAdError);
            }

        } else {
            if (adListener != null) {
                adListener.onZjAdError(zjAdError);
            }
            adLog.log("Event_Error", zjAdError.getErrorCode() + ":" + zjAdError.getErrorMsg());
            super.onZjPushLog(adLog);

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
    public void onZjAdClosed() {
        if (adListener != null) {
            adListener.onZjAdClosed();
        }
    }

    public void setRefresh(int refresh) {
        this.refreshInterval = refresh;
    }

    @Override
    public void onZjAdLoaded() {
        if (adListener != null) {
            adListener.onZjAdLoaded();
        }
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    /**
     * Sets the platform and id on both this ad and its log event, then logs and sends Event_Start.
     */
    public void setPlatAndId(String platform, String posId) {
        this.zj_pm = platform;
        adLog.zj_pm = platform;
        adLog.posId = posId;
        this.zjPosId = posId;
        adLog.log("Event_Start", "onZjAdStart");
        super.onZjPushLog(adLog);
    }

}
