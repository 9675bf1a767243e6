/*
 * Creates a native ad for a placement id by reading its "NativeAd" config and wrapping a platform
 * adapter, with one failover step per platform id. The constructor reports error 999999 when no
 * valid config exists. Otherwise setAdapter builds the adapter, passes it the config params if it
 * is a JsonCallback, and registers this object as its adapterListener. When the adapter fails,
 * onAdLoadFail records the platform id, and executeLoad fetches another config for that platform
 * and advert id and loads it. A platform id that has already failed ends in onZjAdError instead.
 */
package com.zj.eltaro.ad.natives;

import android.app.Activity;

import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.core.config.EltaRoConfig;

import java.util.HashSet;

import lib.ads.sdk.platform.common.BaseRewardAd.AdapterListener;
import sdk.internal.ad.adapter.nativeexpress.impl.NativeExpressAdapter;
import ad.base.JsonCallback;
import ad.nativead.NativeAdBase;
import lib.ads.sdk.init.SdkInit;

public class ZjNativeAd extends NativeAdBase implements AdapterListener {

    private NativeAdBase adapter;
    public HashSet<String> errorIdCache;

    public ZjNativeAd(Activity activity, String posId, ZjNativeAdListener listener) {
        super(activity, posId, listener);
        SdkInit.init();
        EltaRoConfig.AdConfig adConfig = EltaRoConfig.instance().getAdConfig(posId, "NativeAd");
        //如果错误
        if(adConfig == null || !adConfig.isValid()){
            onZjAdError(new ZjAdError(999999,"未找到广告位"));
            return;
        }
        setAdapter(adConfig,null);
    }

    private void executeLoad(String platId, String advertId, ZjAdError error){
        EltaRoConfig.AdConfig adConfig = EltaRoConfig.instance().getAdConfig(posId,"NativeAd",platId,advertId);
        // The field is cleared first so that a rejected config cannot leave the previous adapter
        // to be loaded again.
        adapter = null;
        setAdapter(adConfig,error);
        // For a valid config that yields no adapter, such as platform "TT", setAdapter reports
        // nothing, so the error is passed on here. errorIdCache is non-null at this point because
        // onAdLoadFail creates it before calling.
        if(adapter != null)
            adapter.loadAd();
        else if(adConfig != null && adConfig.isValid() && !errorIdCache.contains(adConfig.adId))
            this.onZjAdError(error);
    }

    private void setAdapter(EltaRoConfig.AdConfig adConfig, ZjAdError error){
        // The cache is checked against adId, and the check is skipped until the first failure
        // creates the set.
        if(adConfig == null || !adConfig.isValid() || (errorIdCache != null && errorIdCache.contains(adConfig.adId))){
            //配置有问题时加载接口请求失败
            if(error != null)
                this.onZjAdError(error);
            else
                this.onZjAdError(new ZjAdError(999999,"未找到广告位"));
            return;
        }

        String message = "nativead.adConfig.platform==" + adConfig.platform + adConfig.adId;

        //根据渠道，初始化原生广告适配器
        if (adConfig.platform.equals("gdt")) {
            adapter = new NativeExpressAdapter(getActivity(), adConfig.adId, listener);
        } else if(adConfig.platform.equals("GDT2")){
            adapter = new NativeExpressAdapter(getActivity(), adConfig.adId, listener);
        }else if(adConfig.platform.equals("TT")){

        }  

        if(adapter != null && JsonCallback.class.isAssignableFrom(adapter.getClass())){
            ((JsonCallback)adapter).onResult(adConfig.params);
        }

        //设置平台和广告位id
        if(adapter != null){
            adapter.setPlatAndId(adConfig.platform,posId);
            adapter.adapterListener = this;
            adapter.isAdLoading = true;
        }
    }

    @Override
    public void loadAd() {
        if(adapter != null){
            adapter.loadAd();
        }
    }

    @Override
    public void onAdLoadFail(String platId, String advertId, ZjAdError error) {
        if(errorIdCache == null)
            errorIdCache = new HashSet<>();
        // Example: the first failure with platId "gdt" adds it and retries, while a second "gdt"
        // failure reports the error instead.
        if(!errorIdCache.contains(platId)) {
            errorIdCache.add(platId);
            executeLoad(platId,advertId,error);
        }else
            onZjAdError(error);
    }

}
