/*
 * Delegates a native express slot to one platform adapter built from the slot's config list in
 * EltaRoConfig. The constructor builds the adapter, and loadAd starts it. Load failures come back
 * through onAdLoadFail, which records the failed ad id, builds an adapter for the next config and
 * loads again. This repeats until no config is left, and then the error reaches the listener.
 */
package com.zj.eltaro.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.eltaro.core.config.EltaRoConfig;

import java.util.HashSet;

import ad.base.BaseNativeExpressAd;
import ad.base.JsonCallback;
import adapter.ads.GdtNativeExpressAd;
import adapter.splash.NativeExpressAdapter;
import lib.ads.sdk.init.SdkInit;
import lib.ads.sdk.platform.common.BaseRewardAd;

/**
 * 原生模板广告类: picks the platform adapter from the slot config, which loads the ad into the
 * container; falls back to the next config when a platform fails to load.
 */
public class ZjNativeExpressAd extends BaseNativeExpressAd implements BaseRewardAd.AdapterListener {

    /**
     * Null whenever no usable config or platform was found, which turns loadAd into a no-op.
     */
    private BaseNativeExpressAd adapter;

    /** Platform ad ids that already failed for this instance. */
    public HashSet<String> errorIdCache;

    public ZjNativeExpressAd(Activity activity, String posId, ZjNativeExpressAdListener adListener, ViewGroup container) {
        super(activity, posId, adListener, container);
        SdkInit.init();
        setAdapter(EltaRoConfig.instance().getAdConfig(posId, adType), null);
    }

    private void setAdapter(EltaRoConfig.AdConfig adConfig, ZjAdError error) {
        // Cleared first so a failed lookup leaves no earlier adapter behind for loadAd to restart.
        adapter = null;
        // A config whose id already failed also ends the chain, and the error caught from the
        // failing platform is reported in place of the generic one.
        if (adConfig == null || !adConfig.isValid() || (errorIdCache != null && errorIdCache.contains(adConfig.adId))) {
            onZjAdError(error != null ? error : new ZjAdError(999999, "未找到广告位"));
            return;
        }
        if (adConfig.platform.equals("gdt")) {
            adapter = new GdtNativeExpressAd(getActivity(), adConfig.adId, adListener, container);
        } else if (adConfig.platform.equals("ZJ")) {
            adapter = new NativeExpressAdapter(getActivity(), adConfig.adId, adListener, container);
        }
        if (adapter == null) {
            onZjAdError(new ZjAdError(999999, "未找到广告位"));
            return;
        }
        // Platform-specific settings from the config's extra JSON go only to adapters that
        // implement JsonCallback.
        if (JsonCallback.class.isAssignableFrom(adapter.getClass())) {
            ((JsonCallback) adapter).onResult(adConfig.extra);
        }
        // Copies the current size and autoplay values; later changes reach the adapter through the
        // overrides below.
        adapter.setSize(size);
        adapter.setAutoPlay(isAutoPlay);
        adapter.setPlatAndId(adConfig.platform, posId);
        // Routes the adapter's load failures back into onAdLoadFail of this instance.
        adapter.adapterListener = this;
        adapter.isAdLoading = true;
    }

    @Override
    public void setSize(ZjSize size) {
        super.setSize(size);
        if (adapter != null) adapter.setSize(size);
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        super.setAutoPlay(autoPlay);
        if (adapter != null) adapter.setAutoPlay(autoPlay);
    }

    @Override
    public void loadAd() {
        if (adapter != null) {
            adapter.isAdLoading = true;
            adapter.loadAd();
        }
    }

    @Override
    public void onAdLoadFail(String excludeAdId, String lastAdId, ZjAdError error) {
        if (errorIdCache == null) {
            errorIdCache = new HashSet<>();
        }
        // A second failure of the same id reports the error directly, which keeps the retry from
        // looping.
        if (errorIdCache.contains(excludeAdId)) {
            onZjAdError(error);
            return;
        }
        errorIdCache.add(excludeAdId);
        // Example: configs [A, B]. A fails, errorIdCache becomes {A}, the lookup skips A and
        // returns B, and B loads. If B then fails, A is skipped as lastAdId or caught by the
        // errorIdCache check, so the error reaches the listener.
        setAdapter(EltaRoConfig.instance().getAdConfig(posId, adType, excludeAdId, lastAdId), error);
        loadAd();
    }
}
