/*
 * Picks a content-page adapter for a position from the "ContentAD" config entry, either "ks" or
 * "BMH", and forwards showAd and hideAd to it. The caller's listener is handed to the adapter
 * directly, and nothing is retried on failure.
 */
package com.zj.eltaro.ad;

import android.app.Activity;
import android.content.Context;

import com.zj.eltaro.core.config.EltaRoConfig;

import lib.ads.sdk.platform.bmh.BmhContentAd;
import ad.provider.kwad.ContentPageAd;
import ad.base.ContentAd;
import lib.ads.sdk.init.SdkInit;

/**
 * 聚合内容广告类
 */

public class ZjContentAd extends ContentAd {


    private static final String TAG = "ZjContentAd";
    /**
     * Stays null when the config is missing or invalid or names another platform, and then showAd
     * and hideAd do nothing.
     */
    private ContentAd adapter;

    /**
     *
     * @param activity
     *            Context对象
     * @param listener
     *            广告事件监听器
     * @param posId
     *            广告ID
     */
    public ZjContentAd(Activity activity, ZjContentAdListener listener, String posId) {
        super(activity, listener, posId);
        SdkInit.init();
        EltaRoConfig.AdConfig adConfig = EltaRoConfig.instance().getAdConfig(posId,"ContentAD");
        if (adConfig == null||!adConfig.isValid()) {
            onZjAdError(new ZjAdError(999999, "未找到广告位"));
            return;
        }
        // The listener goes to the adapter as is, so its events do not pass through this class.
        if(adConfig.platform.equals("ks")){
            adapter = new ContentPageAd(activity,listener,adConfig.adId);
        }else if(adConfig.platform.equals("BMH")){
            adapter = new BmhContentAd(activity,listener,adConfig.adId);
        }
    }

    @Override
    public void showAd(int height) {
        if(adapter!=null){
            adapter.showAd(height);
        }
    }

    @Override
    public void hideAd() {
        if(adapter!=null){
            adapter.hideAd();
        }
    }

    public void regContentAd(Context context, String key){
    }
}
