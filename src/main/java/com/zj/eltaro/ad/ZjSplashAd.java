/*
 * Drives a splash slot through one platform adapter chosen from EltaRoConfig, in one of two modes:
 * fetchAdOnly followed later by showAd, or fetchAndShowIn a container. Each call runs the base
 * class step first and then the adapter's. A load failure moves to the next config and restarts it
 * in the mode chosen by whether a container is set. Both permission checks pass when there is no
 * adapter.
 */
package com.zj.eltaro.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.eltaro.core.config.EltaRoConfig;

import java.util.HashSet;

import ad.base.BaseSplashAd;
import ad.base.JsonCallback;
import adapter.splash.SplashAdAdapter;
import lib.ads.sdk.init.SdkInit;
import lib.ads.sdk.platform.common.BaseRewardAd;
import sdk.ad.fullscreen.SplashAdapter;

/**
 * 开屏广告类: picks the platform adapter from the slot config and falls back to the next config
 * when a platform fails to load, like the interstitial.
 */
public class ZjSplashAd extends BaseSplashAd implements BaseRewardAd.AdapterListener {

    private BaseSplashAd adapter;

    /** Platform ad ids that already failed for this instance. */
    public HashSet<String> errorIdCache;

    /**
     * @param activity     Activity
     * @param adListener   广告事件监听器
     * @param posId        广告ID
     * @param fetchTimeOut 加载超时(秒)
     */
    public ZjSplashAd(Activity activity, ZjSplashAdListener adListener, String posId, int fetchTimeOut) {
        super(activity, adListener, posId, fetchTimeOut);
        SdkInit.init();
        setAdapter(EltaRoConfig.instance().getAdConfig(posId, adType), null);
    }

    private void setAdapter(EltaRoConfig.AdConfig adConfig, ZjAdError error) {
        // A missing or invalid config, or an id already in errorIdCache, ends the chain, and the
        // caught error takes the place of the generic one.
        if (adConfig == null || !adConfig.isValid() || (errorIdCache != null && errorIdCache.contains(adConfig.adId))) {
            adapter = null;
            if (error != null) {
                onZjAdError(error);
            } else {
                onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
            return;
        }
        adapter = null;
        // Only ZJ and MTG are handled here; any other platform falls through to the not-found
        // error below.
        if (adConfig.platform.equals("ZJ")) {
            adapter = new SplashAdAdapter(getActivity(), adListener, adConfig.adId, fetchTimeOut);
        } else if (adConfig.platform.equals("MTG")) {
            // placement id = the config's ad id; the unit id comes from extra.unitID (onResult)
            adapter = new SplashAdapter(getActivity(), adListener, adConfig.adId, adConfig.adId, fetchTimeOut);
        }
        if (adapter == null) {
            onZjAdError(new ZjAdError(999999, "未找到广告位"));
            return;
        }
        // The extra JSON goes only to adapters implementing JsonCallback; for MTG it carries the
        // unit id.
        if (JsonCallback.class.isAssignableFrom(adapter.getClass())) {
            ((JsonCallback) adapter).onResult(adConfig.extra);
        }
        adapter.setPlatAndId(adConfig.platform, posId);
        // Sends the adapter's load failures to onAdLoadFail of this wrapper.
        adapter.adapterListener = this;
        adapter.isAdLoading = true;
    }

    @Override
    public void fetchAdOnly() {
        // The base class step runs before the adapter's, and it still runs when no adapter exists.
        super.fetchAdOnly();
        if (adapter != null) {
            adapter.fetchAdOnly();
        }
    }

    @Override
    public void fetchAndShowIn(ViewGroup container) {
        super.fetchAndShowIn(container);
        if (adapter != null) {
            adapter.fetchAndShowIn(container);
        }
    }

    @Override
    public void showAd(ViewGroup container) {
        super.showAd(container);
        if (adapter != null) {
            adapter.showAd(container);
        }
    }

    @Override
    public boolean checkAndRequestPermission() {
        // With no adapter both permission checks return true, so the caller goes on without a
        // request.
        return adapter == null || adapter.checkAndRequestPermission();
    }

    @Override
    public boolean hasAllPermissionsGranted(int requestCode, int[] grantResults) {
        return adapter == null || adapter.hasAllPermissionsGranted(requestCode, grantResults);
    }

    /** Tries the next config of the slot, in the same mode (fetch only or fetch and show). */
    @Override
    public void onAdLoadFail(String excludeAdId, String lastAdId, ZjAdError error) {
        if (errorIdCache == null) {
            errorIdCache = new HashSet<>();
        }
        // The same id failing twice ends the chain with its error instead of retrying.
        if (errorIdCache.contains(excludeAdId)) {
            onZjAdError(error);
            return;
        }
        errorIdCache.add(excludeAdId);
        setAdapter(EltaRoConfig.instance().getAdConfig(posId, adType, excludeAdId, lastAdId), error);
        // The retry calls the adapter's fetch method directly, so the base class fetch step is not
        // repeated for the fallback. Example: fetchAndShowIn on config A fails; A is cached, B is
        // built, and because container is set, B's fetchAndShowIn runs.
        if (adapter != null) {
            if (container != null) {
                adapter.fetchAndShowIn(container);
            } else {
                adapter.fetchAdOnly();
            }
        }
    }
}
