/*
 * Creates a native video ad bound to a host ViewGroup, following the same config-and-failover flow
 * as ZjNativeAd but with a NativeExpressMovieAdapter. The constructor reads the "NativeAd" config
 * for the placement and either reports error 999999 or builds the adapter through setAdapter,
 * which registers this object as its adapterListener. A load failure reaches onAdLoadFail, which
 * runs executeLoad once per platform id. The isError flag stops executeLoad from loading when the
 * failover config is rejected. Playback settings, resume and destroy are forwarded to whichever
 * adapter is current.
 */
package com.zj.eltaro.ad.natives;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.core.config.EltaRoConfig;

import java.util.HashSet;

import lib.ads.sdk.platform.common.BaseRewardAd.AdapterListener;
import sdk.internal.ad.adapter.nativeexpress.impl.NativeExpressMovieAdapter;
import ad.base.JsonCallback;
import ad.nativead.NativeMovieAdBase;
import lib.ads.sdk.init.SdkInit;

public class ZjNativeMoiveAd extends NativeMovieAdBase implements AdapterListener {

    private NativeMovieAdBase adapter;
    public ViewGroup viewGroup;
    /**
     * Set only on the failover path when setAdapter rejects a config, and cleared only in the
     * constructor, so once it is true executeLoad never loads again.
     */
    public boolean isError = false;

    public ZjNativeMoiveAd(Activity activity, ViewGroup container, String posId, ZjNativeMoiveAdListener listener) {
        super(activity, container, posId, listener);
        SdkInit.init();
        this.viewGroup = container;
        this.isError = false;
        EltaRoConfig.AdConfig adConfig = EltaRoConfig.instance().getAdConfig(posId, "NativeAd");
        //如果错误
        if(adConfig == null || !adConfig.isValid()){
            onZjAdError(new ZjAdError(999999,"未找到广告位"));
            return;
        }
        setAdapter(adConfig,container,null);

    }

    private void executeLoad(String platId, String advertId, ZjAdError error){
        EltaRoConfig.AdConfig adConfig = EltaRoConfig.instance().getAdConfig(posId, "NativeAd",platId,advertId);
        // adapter is not cleared first, so after a rejected config it still holds the previous
        // adapter; the isError check is what stops that adapter from loading.
        setAdapter(adConfig, viewGroup, error);
        if(!isError && adapter != null)
            adapter.loadAd();
    }

    private void setAdapter(EltaRoConfig.AdConfig adConfig, ViewGroup container, ZjAdError error){
        // errorIdCache is null until the first failure, so the constructor's call never skips a
        // config for being cached.
        if(adConfig == null || !adConfig.isValid() || (errorIdCache != null && errorIdCache.contains(adConfig.adId))){
            //配置有问题时加载接口请求失败
            if(error != null) {
                isError = true;
                this.onZjAdError(error);
            }
            else
                this.onZjAdError(new ZjAdError(999999,"未找到广告位"));
            return;
        }

        String message = "nativead.adConfig.platform==" + adConfig.platform + adConfig.adId;

        //根据渠道，初始化原生视频广告适配器
        if (adConfig.platform.equals("gdt")) {
            adapter = new NativeExpressMovieAdapter(getActivity(), container, adConfig.adId, listener);
        } else if(adConfig.platform.equals("GDT2")){
            adapter = new NativeExpressMovieAdapter(getActivity(), container, adConfig.adId, listener);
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
    public void destroy() {
        if(adapter != null)
            adapter.destroy();
    }

    @Override
    public void loadAd() {
        if(adapter != null)
            adapter.loadAd();
    }


    @Override
    public void resume() {
        if(adapter != null)
            adapter.resume();
    }

    @Override
    public void setAutoPlayMuted(boolean autoPlayMuted) {
        // The value is stored through super as well as passed to the current adapter.
        super.setAutoPlayMuted(autoPlayMuted);
        if(adapter != null)
            adapter.setAutoPlayMuted(autoPlayMuted);
    }

    @Override
    public void setSkipTime(int second) {
        super.setSkipTime(second);
        if(adapter != null)
            adapter.setSkipTime(second);
    }

    /**
     * Platform ids that have already triggered a failover, created lazily on the first failure.
     */
    public HashSet<String> errorIdCache;
    @Override
    public void onAdLoadFail(String platId, String advertId, ZjAdError error) {
        if(errorIdCache == null)
            errorIdCache = new HashSet<>();
        if(!errorIdCache.contains(platId)){
            errorIdCache.add(platId);
            executeLoad(platId,advertId,error);
        }else
            onZjAdError(error);
    }

}
