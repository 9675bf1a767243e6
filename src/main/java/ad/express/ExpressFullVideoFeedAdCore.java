/*
 * Base for express full-video feed ad adapters built on AbstractAd. It reports the ad's lifecycle
 * through a single adLog event that is relabelled and pushed at start (setPlatAndId), on load
 * (onZjAdLoaded) and on error (onZjAdError). The public isAdLoading flag decides where an error
 * goes. While it is true, the error may add a limit for posId in EltaRoConfig and is reported to
 * adapterListener. Otherwise it goes to adListener. onZjAdLoaded clears the flag, so errors after
 * a successful load reach the ad listener rather than the adapter.
 */
package ad.express;

import android.app.Activity;

import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjAdListener;
import com.zj.eltaro.ad.ZjSize;
import com.zj.eltaro.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.eltaro.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.eltaro.core.config.EltaRoConfig;

import java.util.HashSet;
import java.util.List;

import ad.base.AbstractAd;
import lib.ads.sdk.platform.common.BaseRewardAd.AdapterListener;
import sdk.core.ad.channel.log.AdLogEvent;
import sdk.core.ad.channel.log.BannerAdLogEvent;

import org.json.JSONObject;

public abstract class ExpressFullVideoFeedAdCore extends AbstractAd {
    public ZjExpressFeedFullVideoListener adListener;
    public AdapterListener adapterListener;
    public JSONObject params;
    public String posId;
    public String adType;
    public ZjAdListener baseAdListener;
    public ZjSize viewSize;
    public String platform;
    public String zj_posId;
    public String zj_pm;
    public boolean isAdLoading;
    /**
     * Static, so a single lazily built set is shared by every instance of this class; it holds the
     * error codes that put an ad position on the limit list.
     */
    public static HashSet<Integer> _pauseCodeList;

    /**
     * @param expressViewHeight 布局容器实际可以渲染广告部分的宽高
     */
    public ExpressFullVideoFeedAdCore(Activity activity, String posId,
                                      ZjSize expressViewHeight, ZjExpressFeedFullVideoListener adListener) {
        super(activity, posId, null);
        this.posId = posId;
        this.adType = "ExpressFullVideoFeedAd";
        this.adListener = adListener;
        this.viewSize = expressViewHeight;
        // The log's platform code is filled in later by setPlatAndId, which also sets the
        // platform-side position id.
        adLog = new BannerAdLogEvent(platform, posId);
        adLog.adType = "ExpressFullVideoFeed";
    }

    public ExpressFullVideoFeedAdCore(Activity activity, String posId,
                                      ZjExpressFeedFullVideoListener adListener) {
        this(activity, posId, null, adListener);
    }

    /**
     * One event object is reused for every report; each push sends whatever code and name were set
     * just before it.
     */
    public AdLogEvent adLog;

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

    public void onResume(List<ZjExpressFeedFullVideoAd> feedAds) {

    }

    public void loadAd() {
        loadAd(1);
    }

    public void loadAd(int count) {

    }

    /**
     * The posId parameter shadows the field and only goes into the log as platformPosId; the field
     * posId, which keys the limits in onZjAdError, is left unchanged.
     */
    public void setPlatAndId(String platform, String posId) {
        this.zj_pm = platform;
        adLog.platformCode = this.zj_pm;
        adLog.platformPosId = posId;
        adLog.setEventCodeName("Event_Start", "onZjAdStart");
        super.onZjPushLog(adLog);
    }

    @Override
    public void onZjAdError(ZjAdError adError) {

        // Load-stage errors go to the adapter layer and never to adListener; errors after loading
        // go the other way.
        if (isAdLoading) {//加载阶段出错:按错误码限制广告位并通知适配层
            if (getPauseCodeList().contains(adError.getErrorCode())) {
                EltaRoConfig.instance().addAdIdLimit(posId, adError.getErrorCode(), 0);
            }

            // For code 6000 the message text is searched in a fixed order and only the first match
            // is recorded: a message holding both "100135" and "106001" records 100135 alone. A
            // message with none of the four records no limit.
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

            // The log text is "code:message", e.g. an error 5004 with message "x" logs "5004:x".
            adLog.setEventCodeName("Event_Error", adError.getErrorCode() + ":" + adError.getErrorMsg());
            super.onZjPushLog(adLog);
            if (adapterListener != null) {
                adapterListener.onAdLoadFail(posId, zj_pm, adError);
            }
        } else {
            if (adListener != null) {
                adListener.onZjAdError(adError);
            }
            adLog.setEventCodeName("Event_Error", adError.getErrorCode() + ":" + adError.getErrorMsg());
            super.onZjPushLog(adLog);
        }
    }

    @Override
    public void onZjAdLoaded() {
        super.onZjAdLoaded();
        // Cleared only after the superclass has handled the load, so any later error takes the
        // non-loading branch.
        isAdLoading = false;
        adLog.setEventCodeName("Event_Load", "onZjAdLoaded");
        super.onZjPushLog(adLog);
    }
}
