/*
 * Chooses a full-screen video adapter from the ad config for a position and forwards loadAd and
 * showAd to it. A failure reported through onAdLoadFail is cached by ad id, and executeLoad
 * retries with a config that excludes that id. A rejected config leaves the previous adapter in
 * place, so executeLoad compares the adapter before and after setAdapter to decide whether to load
 * again.
 */
package com.zj.eltaro.ad;

import android.app.Activity;

import com.zj.eltaro.core.config.EltaRoConfig;

import java.util.HashSet;

import lib.ads.sdk.platform.common.BaseRewardAd;
import ad.provider.kwad.FullScreenVideoAdLoader;
import adapter.ads.FullScreenVideoAdAdapter;
import lib.ads.sdk.platform.tt.TtFullScreenVideoAdAdapter;
import ad.base.FullScreenAdBase;
import ad.base.JsonCallback;
import lib.ads.sdk.init.SdkInit;

/**
 * 全屏视频广告类
 */
public class ZjFullScreenVideoAd extends FullScreenAdBase implements BaseRewardAd.AdapterListener{
    /**
     * Holds the last adapter that setAdapter built. A rejected config does not clear it, so showAd
     * can still reach an adapter whose load failed.
     */
    private FullScreenAdBase adapter;
    public HashSet<String> errorIdCache;

    /**
     * @param activity
     *            Context对象
     * @param posId
     *            广告位ID
     * @param adListener
     *            广告事件监听器
     */
    public ZjFullScreenVideoAd(Activity activity, String posId,
                               ZjFullScreenVideoAdListener adListener) {
        super(activity, posId, adListener);
        //初始化
        SdkInit.init();
        setAdapter(EltaRoConfig.instance().getAdConfig(posId,adType),null);
    }


    private void executeLoad(String excludeAdId,String lastAdId,ZjAdError error) {
        EltaRoConfig.AdConfig adConfig = EltaRoConfig.instance().getAdConfig(posId, adType,excludeAdId,lastAdId);
        FullScreenAdBase previous = this.adapter;
        setAdapter(adConfig, error);
        // A different object means setAdapter installed a new adapter, and that adapter must be
        // loaded.
        if (this.adapter != null && this.adapter != previous) {
            loadAd();
        } else if (adConfig != null && adConfig.isValid()
                && (errorIdCache == null || !errorIdCache.contains(adConfig.adId))) {
            // Reached when the config was usable but its platform matched no branch, a case that
            // setAdapter reports nothing for. An example is a "BD" entry, which this class has no
            // adapter for.
            onZjAdError(error);
        }
    }
    private void setAdapter(EltaRoConfig.AdConfig adConfig,ZjAdError error){
        if (adConfig == null||!adConfig.isValid()||(errorIdCache!=null&&errorIdCache.contains(adConfig.adId))) {
            if (error != null) {
                onZjAdError(error);
            } else {
                onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
            return;
        }
        // Platform strings must match exactly. "gdt" and "GDT2" build the same adapter class, and
        // any other value leaves adapter unchanged.
        if (adConfig.platform.equals("gdt")) {
            String msg = "ZjFullScreenVideoAd.gdt="+adConfig.adId;
            adapter = new FullScreenVideoAdAdapter(getActivity(), adConfig.adId, adListener);
        } else if (adConfig.platform.equals("GDT2")) {
            String msg = "ZjFullScreenVideoAd.gdt="+adConfig.adId;
            adapter = new FullScreenVideoAdAdapter(getActivity(), adConfig.adId, adListener);
        }else if (adConfig.platform.equals("ks")) {
            String msg = "ZjFullScreenVideoAd.ks="+adConfig.adId;
            adapter = new FullScreenVideoAdLoader(getActivity(), adConfig.adId, adListener);
        } else if (adConfig.platform.equals("TT")) {
            String msg = "ZjFullScreenVideoAd.tt="+adConfig.adId;
            adapter = new TtFullScreenVideoAdAdapter(getActivity(), adConfig.adId, adListener);
        }
        // Adapters that also implement JsonCallback receive the config's extra data before
        // loading.
        if(adapter!=null&&JsonCallback.class.isAssignableFrom(adapter.getClass())){
            ((JsonCallback) adapter).onResult(adConfig.extra);
        }
        if(adapter!=null){
            adapter.setPlatAndId(adConfig.platform,posId);
            adapter.adapterListener = this;
            adapter.isAdLoading = true;
        }
    }


    @Override
    public void loadAd() {
        if(adapter!=null){
            adapter.loadAd();
        }
    }

    @Override
    public void showAd() {
        if(adapter!=null){
            adapter.showAd();
        }
    }


    /**
     * The first failure of an ad id triggers one retry with that id excluded. A repeat failure of
     * an id already cached reports the error directly.
     */
    @Override
    public void onAdLoadFail(String excludeAdId,String lastAdId, ZjAdError error) {
        if(errorIdCache==null){
            errorIdCache = new HashSet<>();
        }
        if(!errorIdCache.contains(excludeAdId)){
            errorIdCache.add(excludeAdId);
            executeLoad(excludeAdId,lastAdId,error);
        }else {
            onZjAdError(error);
        }
    }
}
