/*
 * Chooses an interstitial adapter from the ad config for a position and forwards load, show, popup
 * and close calls to it. Each adapter gets this object as its adapterListener. onAdLoadFail
 * records the failed ad id in errorIdCache and lets executeLoad try a config that excludes it. A
 * rejected config leaves the current adapter in place, and every forwarding method does nothing
 * while adapter is null.
 */
package com.zj.eltaro.ad;

import android.app.Activity;

import com.zj.eltaro.core.config.EltaRoConfig;

import java.util.HashSet;

import lib.ads.sdk.platform.common.BaseRewardAd;
import adapter.splash.InterstitialAdapter;
import adapter.ads.GdtInterstitialAd;
import lib.ads.sdk.platform.tt.TtInterstitialAd;
import lib.ads.sdk.platform.bd.BdInterstitialAd;
import ad.base.BaseInterstitialAd;
import ad.base.JsonCallback;
import lib.ads.sdk.init.SdkInit;

/**
 * 插屏广告类
 */
public class ZjInterstitialAd extends BaseInterstitialAd implements BaseRewardAd.AdapterListener {

    /**
     * Null until setAdapter recognises a platform, and kept unchanged when a later config is
     * rejected.
     */
    private BaseInterstitialAd adapter;

    /**
     * Ids that already failed. The set is created on the first onAdLoadFail, and setAdapter checks
     * it to reject repeats.
     */
    public HashSet<String> errorIdCache;
    /**
     * 插屏广告构造器
     *
     * @param activity
     *            Context对象
     * @param posId
     *            广告ID
     * @param adListener
     *            广告事件监听器
     */
    public ZjInterstitialAd(Activity activity, String posId,
                            ZjInterstitialAdListener adListener) {
        super(activity, posId, adListener);
        //初始化
        SdkInit.init();
        setAdapter(EltaRoConfig.instance().getAdConfig(posId,adType),null);
    }


    /**
     * loadAd runs only if setAdapter installed a new adapter; if it rejected the new config,
     * the existing adapter is not loaded again, and an unrecognised platform reports the error.
     */
    private void executeLoad(String excludeAdId,String lastAdId,ZjAdError error) {
        // Captured before setAdapter so that the comparison below can tell whether a new adapter
        // was installed.
        BaseInterstitialAd previous = adapter;
        EltaRoConfig.AdConfig adConfig = EltaRoConfig.instance().getAdConfig(posId, adType,excludeAdId,lastAdId);
        setAdapter(adConfig, error);
        // errorIdCache cannot be null in the else branch, because executeLoad is only called from
        // onAdLoadFail after the cache is created.
        if (adapter != previous) {
            loadAd();
        } else if (adConfig != null && adConfig.isValid() && !errorIdCache.contains(adConfig.adId)) {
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
        // Strings must match exactly. "gdt" and "GDT2" build the same class, and an unknown
        // platform leaves adapter as it was.
        if (adConfig.platform.equals("gdt")) {
            adapter = new GdtInterstitialAd(getActivity(), adConfig.adId, adListener);
        } else if (adConfig.platform.equals("GDT2")) {
            adapter = new GdtInterstitialAd(getActivity(), adConfig.adId, adListener);
        } else if (adConfig.platform.equals("TT")) {
            adapter = new TtInterstitialAd(getActivity(), adConfig.adId, adListener);
        }else if (adConfig.platform.equals("ZJ")) {
            // Only the "ZJ" adapter also receives the outer position id, in zjPosId.
            adapter = new InterstitialAdapter(getActivity(), adConfig.adId, adListener);
            adapter.zjPosId = posId;
        }else if (adConfig.platform.equals("BD")) {
            adapter = new BdInterstitialAd(getActivity(), adConfig.adId, adListener);
        }
        // Adapters that also implement JsonCallback get the config's extra data before loading.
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

    @Override
    public void showAd(Activity ctx) {
        if(adapter!=null){
            adapter.showAd(ctx);
        }
    }
    @Override
    public void close() {
        if(adapter!=null){
            adapter.close();
        }
    }


    @Override
    public void showAsPopup() {
        if(adapter!=null){
            adapter.showAsPopup();
        }
    }

    /**
     * Example: id A fails, is cached, and a config that excludes A is tried. If A is reported
     * again, the retry is skipped and the error goes straight to onZjAdError.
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
