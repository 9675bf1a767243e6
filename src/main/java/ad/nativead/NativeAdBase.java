/*
 * Base for native ad adapters that report through AdLogHost. The activity is held weakly, so
 * getActivity() can return null once the activity is gone, and that null is then passed along with
 * each log push. setPlatAndId records the platform and logs a start event. onZjNativeAdLoaded
 * clears isAdLoading, hands the data to the listener and logs a show event. onZjAdError uses
 * isAdLoading to choose between limiting the position and telling adapterListener, or telling the
 * ad listener.
 */
package ad.nativead;

import android.app.Activity;

import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.natives.ZjNativeAdData;
import com.zj.eltaro.ad.natives.ZjNativeAdListener;
import com.zj.eltaro.core.config.EltaRoConfig;

import java.lang.ref.WeakReference;
import java.util.HashSet;

import ad.base.AdLogHost;
import lib.ads.sdk.platform.common.BaseRewardAd.AdapterListener;
import sdk.core.ad.channel.log.AdLogEvent;
import sdk.core.ad.channel.log.BannerAdLogEvent;

public abstract class NativeAdBase extends AdLogHost {
    public WeakReference<Activity> activityReference;
    public ZjNativeAdListener listener;
    public AdLogEvent adLog;
    public String posId;
    public String platform;
    public String zj_pm;
    public boolean isAdLoading;
    public AdapterListener adapterListener;
    /**
     * Static and built on first use, so every NativeAdBase instance shares this set; it is a
     * separate field from the same-named sets in the other base classes.
     */
    public static HashSet<Integer> _pauseCodeList;

    private HashSet<Integer> getPauseCodeList() {
        if (_pauseCodeList == null) {
            _pauseCodeList = new HashSet<Integer>();
            _pauseCodeList.add(5013);
            _pauseCodeList.add(5004);
            _pauseCodeList.add(5005);
            _pauseCodeList.add(5009);
            _pauseCodeList.add(5021);
            _pauseCodeList.add(40020);
        }
        return _pauseCodeList;
    }

    public NativeAdBase(Activity activity, String posId, ZjNativeAdListener adListener) {
        activityReference = new WeakReference<Activity>(activity);
        this.posId = posId;
        this.listener = adListener;
        // Platform code and platform position id are only added to the log by setPlatAndId.
        adLog = new BannerAdLogEvent(platform, posId);
        adLog.adType = "Native";
    }

    public Activity getActivity() {
        // The null check covers a cleared reference field; get() itself returns null once the
        // activity has been collected.
        return activityReference == null ? null : activityReference.get();
    }

    /**
     * The posId argument goes only into the log; the posId field that keys load limits keeps its
     * constructor value.
     */
    public void setPlatAndId(String platform, String posId) {
        this.zj_pm = platform;
        adLog.platformCode = this.zj_pm;
        adLog.platformPosId = posId;
        adLog.setEventCodeName("Event_Start", "onZjAdStart");
        super.onZjPushLog(getActivity(), adLog);
    }

    public void loadAd() {

    }

    public void onZjNativeAdLoaded(ZjNativeAdData zjNativeAdData) {
        // Cleared before the listener runs, so an error raised from inside the listener callback
        // is handled as a post-load error.
        isAdLoading = false;
        if (listener != null) {
            listener.onZjNativeAdLoaded(zjNativeAdData);
        }
        // A successful load is logged under the show event; this class has no separate load event.
        adLog.setEventCodeName("Event_Show", "onZjAdShow");
        super.onZjPushLog(getActivity(), adLog);
    }

    public void onZjAdError(ZjAdError adError) {
        // While loading, the error may limit posId and is reported to adapterListener only.
        // Afterwards it reaches listener, and is logged in both cases.
        if (isAdLoading) {//加载阶段出错:按错误码限制广告位并通知适配层
            if (getPauseCodeList().contains(adError.getErrorCode())) {
                EltaRoConfig.instance().addAdIdLimit(posId, adError.getErrorCode(), 0);
            }

            // The four sub-codes are tried in order and only the first found in the message is
            // recorded.
            if (adError.getErrorCode() == 6000) {
                String msg = adError.getErrorMsg();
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

            adLog.setEventCodeName("Event_Error", adError.getErrorCode() + ":" + adError.getErrorMsg());
            super.onZjPushLog(getActivity(), adLog);
            if (adapterListener != null) {
                adapterListener.onAdLoadFail(posId, zj_pm, adError);
            }
        } else {
            if (listener != null) {
                listener.onZjAdError(adError);
            }
            adLog.setEventCodeName("Event_Error", adError.getErrorCode() + ":" + adError.getErrorMsg());
            super.onZjPushLog(getActivity(), adLog);
        }
    }
}
