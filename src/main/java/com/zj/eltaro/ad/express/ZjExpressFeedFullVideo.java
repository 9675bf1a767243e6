/*
 * Wraps a full-video feed slot around one platform adapter chosen from EltaRoConfig. The caller's
 * requested ad count is remembered, so a fallback adapter built in onAdLoadFail reloads with the
 * same count. onResume passes the caller's ad list on to the current adapter.
 */
package com.zj.eltaro.ad.express;

import android.app.Activity;

import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjSize;
import com.zj.eltaro.core.config.EltaRoConfig;

import java.util.HashSet;
import java.util.List;

import ad.base.JsonCallback;
import ad.express.ExpressFullVideoFeedAdCore;
import ad.nativeexpress.impl.NativeFeedFullVideoAd;
import ad.provider.kwad.DrawAdLoader;
import adapter.splash.FeedExpressLoader;
import app.ad.express.feed.FeedFullVideoLoader;
import lib.ads.sdk.init.SdkInit;
import lib.ads.sdk.platform.common.BaseRewardAd;

/**
 * 全屏视频信息流广告类: picks the platform adapter from the slot config and falls back to the next
 * config when a platform fails to load.
 */
public class ZjExpressFeedFullVideo extends ExpressFullVideoFeedAdCore implements BaseRewardAd.AdapterListener {

    private ExpressFullVideoFeedAdCore adapter;
    /**
     * Count from the last loadAd call, reused when a fallback reloads; it stays 1 until loadAd
     * runs.
     */
    private int adCount = 1;

    /** Platform ad ids that already failed for this instance. */
    public HashSet<String> errorIdCache;

    public ZjExpressFeedFullVideo(Activity activity, String posId, ZjSize size, ZjExpressFeedFullVideoListener adListener) {
        super(activity, posId, size, adListener);
        SdkInit.init();
        setAdapter(EltaRoConfig.instance().getAdConfig(posId, adType), null);
    }

    private void setAdapter(EltaRoConfig.AdConfig adConfig, ZjAdError error) {
        adapter = null;
        // A missing or invalid config, or an id that already failed, ends the chain, and the
        // caught error is preferred over the generic one.
        if (adConfig == null || !adConfig.isValid() || (errorIdCache != null && errorIdCache.contains(adConfig.adId))) {
            onZjAdError(error != null ? error : new ZjAdError(999999, "未找到广告位"));
            return;
        }
        // gdt and GDT2 share one adapter, and all four adapters get the slot's viewSize.
        if (adConfig.platform.equals("gdt") || adConfig.platform.equals("GDT2")) {
            adapter = new NativeFeedFullVideoAd(getActivity(), adConfig.adId, viewSize, adListener);
        } else if (adConfig.platform.equals("ks")) {
            adapter = new DrawAdLoader(getActivity(), adConfig.adId, viewSize, adListener);
        } else if (adConfig.platform.equals("TT")) {
            adapter = new FeedFullVideoLoader(getActivity(), adConfig.adId, viewSize, adListener);
        } else if (adConfig.platform.equals("ZJ")) {
            adapter = new FeedExpressLoader(getActivity(), adConfig.adId, viewSize, adListener);
            // Only the ZJ loader is also given the aggregate posId, next to its own platform ad
            // id.
            adapter.zj_posId = posId;
        }
        if (adapter == null) {
            onZjAdError(new ZjAdError(999999, "未找到广告位"));
            return;
        }
        // Platform settings from the config's extra JSON go only to adapters implementing
        // JsonCallback.
        if (JsonCallback.class.isAssignableFrom(adapter.getClass())) {
            ((JsonCallback) adapter).onResult(adConfig.extra);
        }
        adapter.setPlatAndId(adConfig.platform, posId);
        adapter.adapterListener = this;
        adapter.isAdLoading = true;
    }

    @Override
    public void loadAd(int count) {
        // Saved before the null check so a retry after a failure asks for the same number of ads.
        adCount = count;
        if (adapter != null) {
            adapter.isAdLoading = true;
            adapter.loadAd(count);
        }
    }

    @Override
    public void onResume(List<ZjExpressFeedFullVideoAd> feedAds) {
        if (adapter != null) {
            // With no adapter the resume call does nothing.
            adapter.onResume(feedAds);
        }
    }

    @Override
    public void onAdLoadFail(String excludeAdId, String lastAdId, ZjAdError error) {
        if (errorIdCache == null) {
            errorIdCache = new HashSet<>();
        }
        if (errorIdCache.contains(excludeAdId)) {
            onZjAdError(error);
            return;
        }
        // Recording the id before the lookup means that a later failure of the same id reports its
        // error instead of retrying.
        errorIdCache.add(excludeAdId);
        setAdapter(EltaRoConfig.instance().getAdConfig(posId, adType, excludeAdId, lastAdId), error);
        // Example: loadAd(3) on config A fails; A is cached, B is built, and loadAd(3) runs on B.
        // When nothing is left, setAdapter has already reported the error and this call does
        // nothing.
        loadAd(adCount);
    }
}
