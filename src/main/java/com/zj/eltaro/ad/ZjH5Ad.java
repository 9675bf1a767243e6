/*
 * Launches H5 game content for a position through EltaRoManager.playGame when the "H5AD" config
 * entry names the "H5AD" platform, and logs a start event first. A missing or invalid config shows
 * a short toast instead, and a valid config with any other platform does nothing. The activity is
 * held only weakly, so getActivity can later return null.
 */
package com.zj.eltaro.ad;

import android.app.Activity;
import android.widget.Toast;

import com.zj.eltaro.ZjH5ContentListener;
import com.zj.eltaro.EltaRoManager;
import com.zj.eltaro.ZjUser;
import com.zj.eltaro.core.config.EltaRoConfig;

import java.lang.ref.WeakReference;

import sdk.core.ad.channel.log.BannerAdLogEvent;
import sdk.core.ad.channel.log.AdLogEvent;
import ad.base.AdLogHost;

/**
 * H5游戏广告调用类
 */

public class ZjH5Ad extends AdLogHost {
    private static final String TAG = "ZjH5Ad";
    public WeakReference<Activity> reference;
    public EltaRoManager eltaRoManager;
    public String platform;
    public AdLogEvent adLog;
    public ZjH5Ad(Activity activity, ZjUser zjUser, ZjH5ContentListener zjH5ContentListener, String posId){
        reference = new WeakReference<>(activity);
        // platform is still null here, because fields default to null. setPlatAndId fills in the
        // platform before the start event is logged.
        adLog = new BannerAdLogEvent(platform, posId);
        adLog.adType = "H5";

        EltaRoConfig.AdConfig adConfig = EltaRoConfig.instance().getAdConfig(posId,"H5AD");
        if (adConfig!=null&&adConfig.isValid()) {
            String adPlatform = adConfig.platform;
            String adId2 = adConfig.adId;
            if (adConfig.platform.equals("H5AD")) {
                // The start event is pushed before the game is launched.
                setPlatAndId(adConfig.platform,posId);
                showh5(activity,zjUser,zjH5ContentListener,adConfig.adId,posId);
            }
        } else {
            //未找到广告位
            Toast.makeText(activity, "未找到广告位", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    private void showh5(Activity activity, ZjUser zjUser, ZjH5ContentListener zjH5ContentListener, String adId, String posId) {
        eltaRoManager = EltaRoManager.instance();
        eltaRoManager.playGame(activity,zjH5ContentListener,zjUser,adId,posId);
    }

    /**
     * 获取上下文对象
     *
     * @return Activity 上下文对象
     */
    public Activity getActivity() {
        return reference != null ? reference.get() : null;
    }

    /**
     * eltaRoManager is only set once showh5 has run. So this forwards onPause only when a game was
     * launched and the activity is still alive.
     */
    public void onDestory(){
        if(eltaRoManager!=null&&getActivity()!=null){
            eltaRoManager.onPause(getActivity());
        }
    }

    /**
     * 设置平台
     * @param platform 广告平台
     * @param posId 广告位
     */
    public void setPlatAndId(String platform, String posId){
        adLog.platform = platform;
        adLog.posId = posId;
        adLog.logEvent("Event_Start","onZjAdStart");
        super.onZjPushLog(getActivity(), adLog);
    }
}
