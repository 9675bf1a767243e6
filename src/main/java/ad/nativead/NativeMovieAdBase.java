/*
 * Base for native video ad adapters that report through AdLogHost and keep the host activity in a
 * weak reference. Playback controls (skip time, mute, resume, destroy) and loadAd are no-ops for
 * subclasses to override. The SDK-facing callbacks forward to listener. Show, click, start and
 * error are also logged through the shared adLog object, but load, completion and skip are not. As
 * in the other native base, isAdLoading decides whether onZjAdError limits the position and tells
 * adapterListener, or passes the error to listener.
 */
package ad.nativead;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.natives.ZjNativeMoiveAdListener;
import com.zj.eltaro.core.config.EltaRoConfig;

import java.lang.ref.WeakReference;
import java.util.HashSet;

import ad.base.AdLogHost;
import lib.ads.sdk.platform.common.BaseRewardAd.AdapterListener;
import sdk.core.ad.channel.log.AdLogEvent;
import sdk.core.ad.channel.log.BannerAdLogEvent;

public abstract class NativeMovieAdBase extends AdLogHost {
    public WeakReference<Activity> activityReference;
    public ZjNativeMoiveAdListener listener;
    public AdLogEvent adLog;
    public String posId;
    public String platform;
    public String zj_pm;
    public boolean isAdLoading;
    /**
     * Static and created on first use, shared by all instances of this class only.
     */
    public static HashSet<Integer> _pauseCodeList;
    public AdapterListener adapterListener;
    /**
     * Container passed in at construction for subclasses to render into; this class only stores
     * it.
     */
    public ViewGroup viewGroup;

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

    public NativeMovieAdBase(Activity activity, ViewGroup viewGroup, String posId, ZjNativeMoiveAdListener adListener) {
        activityReference = new WeakReference<Activity>(activity);
        this.posId = posId;
        this.listener = adListener;
        // Platform details reach the log only through setPlatAndId.
        adLog = new BannerAdLogEvent(platform, posId);
        adLog.adType = "Native";
        this.viewGroup = viewGroup;
    }

    public Activity getActivity() {
        // Null either when the reference field is null or when the activity has already been
        // collected.
        return activityReference == null ? null : activityReference.get();
    }

    /**
     * The argument posId is logged as platformPosId without replacing the posId field used for
     * limits.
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

    public void setSkipTime(int time) {

    }

    public void setAutoPlayMuted(boolean isMute) {

    }

    public void resume() {

    }

    public void destroy() {

    }

    public void onZjAdLoad() {
        // Ends the loading stage before notifying, so later errors take the listener branch; no
        // log event is sent on load.
        isAdLoading = false;
        if (listener != null) {
            listener.onZjAdLoad();
        }
    }

    public void onZjAdShown() {
        if (listener != null) {
            listener.onZjAdShown();
        }
        adLog.setEventCodeName("Event_Show", "onZjAdShow");
        // Showing is the first event logged after start here, since onZjAdLoad does not log.
        super.onZjPushLog(getActivity(), adLog);
    }

    public void onZjVideoCompleted() {
        if (listener != null) {
            listener.onZjVideoCompleted();
        }
    }

    public void onZjVideoSkip() {
        if (listener != null) {
            listener.onZjVideoSkip();
        }
    }

    public void onZjAdError(ZjAdError adError) {
        // While loading, the error may add a limit for posId and goes to adapterListener.
        // Otherwise it goes to listener, and the log sees it either way.
        if (isAdLoading) {//加载阶段出错:按错误码限制广告位并通知适配层
            if (getPauseCodeList().contains(adError.getErrorCode())) {
                EltaRoConfig.instance().addAdIdLimit(posId, adError.getErrorCode(), 0);
            }

            // Only the first of the four sub-codes found in the message text is recorded; a 6000
            // error whose message holds none of them adds no limit.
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

    public void onZjAdClicked() {
        if (listener != null) {
            listener.onZjAdClicked();
        }
        // Clicks are both forwarded and logged, unlike video completion or skip, which are only
        // forwarded.
        adLog.setEventCodeName("Event_Click", "onZjAdClick");
        super.onZjPushLog(getActivity(), adLog);
    }
}
