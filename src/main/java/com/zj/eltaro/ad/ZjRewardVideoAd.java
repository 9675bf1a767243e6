/*
 * Wraps a reward video slot around one platform adapter chosen from EltaRoConfig and mirrors each
 * call onto it: load, show, shown state, expiry and destroy. Reward settings are copied into every
 * new adapter when it is built and forwarded later by the setters. Load failures return through
 * onAdLoadFail, which moves to the next config of the slot and loads again.
 */
package com.zj.eltaro.ad;

import android.app.Activity;

import com.zj.eltaro.core.config.EltaRoConfig;

import java.util.HashSet;

import ad.base.JsonCallback;
import adapter.ads.GdtRewardVideoAd;
import adapter.splash.RewardVideoExpressAdapter;
import lib.ads.sdk.init.SdkInit;
import lib.ads.sdk.platform.common.BaseRewardAd;
import sdk.ad.fullscreen.RewardVideoAdapter;

/**
 * 激励视频广告类: picks the platform adapter from the slot config and falls back to the next
 * config when a platform fails to load. The reward settings are passed on to each adapter.
 */
public class ZjRewardVideoAd extends BaseRewardAd implements BaseRewardAd.AdapterListener {

    /**
     * Type used to pick this slot's configs; configs that carry a different non-empty adType are
     * skipped.
     */
    private static final String AD_TYPE = "RewardVideoAD";

    private BaseRewardAd adapter;

    /** Platform ad ids that already failed for this instance. */
    public HashSet<String> errorIdCache;

    public ZjRewardVideoAd(Activity activity, String posId, ZjRewardVideoAdListener adListener) {
        // Volume defaults to on.
        this(activity, posId, adListener, true);
    }

    public ZjRewardVideoAd(Activity activity, String posId, ZjRewardVideoAdListener adListener, boolean volumeOn) {
        super(activity, posId, adListener, volumeOn);
        SdkInit.init();
        setAdapter(EltaRoConfig.instance().getAdConfig(posId, AD_TYPE), null);
    }

    private void setAdapter(EltaRoConfig.AdConfig adConfig, ZjAdError error) {
        adapter = null;
        // A missing or invalid config, or one whose id already failed, ends the fallback chain,
        // with the caught error if there is one.
        if (adConfig == null || !adConfig.isValid() || (errorIdCache != null && errorIdCache.contains(adConfig.adId))) {
            onZjAdError(error != null ? error : new ZjAdError(999999, "未找到广告位"));
            return;
        }
        // Both gdt and GDT2 configs use the same adapter.
        if (adConfig.platform.equals("gdt") || adConfig.platform.equals("GDT2")) {
            adapter = new GdtRewardVideoAd(getActivity(), adConfig.adId, adListener, volumeOn);
        } else if (adConfig.platform.equals("MTG")) {
            // This adapter gets the config's adId for both id arguments and the negation of
            // volumeOn, unlike the other two adapters.
            adapter = new RewardVideoAdapter(getActivity(), adConfig.adId, adConfig.adId, adListener, !volumeOn);
        } else if (adConfig.platform.equals("ZJ")) {
            adapter = new RewardVideoExpressAdapter(getActivity(), adConfig.adId, adListener, volumeOn);
        }
        if (adapter == null) {
            onZjAdError(new ZjAdError(999999, "未找到广告位"));
            return;
        }
        // The config's extra JSON reaches only adapters that implement JsonCallback, and it does
        // so before the reward settings are copied.
        if (JsonCallback.class.isAssignableFrom(adapter.getClass())) {
            ((JsonCallback) adapter).onResult(adConfig.extra);
        }
        // needSecondVerity has no forwarding setter here, so it reaches an adapter only through
        // this copy when setAdapter runs.
        adapter.setUserId(userId);
        adapter.setRewardName(rewardName);
        adapter.setRewardAmount(rewardAmount);
        adapter.setExtra(extra);
        adapter.setNeedSecondVerity(needSecondVerity);
        adapter.setPlatAndId(adConfig.platform, posId);
        // Lets a failing adapter hand control back to onAdLoadFail of this wrapper.
        adapter.adapterListener = this;
        adapter.isAdLoading = true;
    }

    @Override
    public void setUserId(String userId) {
        super.setUserId(userId);
        if (adapter != null) adapter.setUserId(userId);
    }

    @Override
    public void setRewardName(String rewardName) {
        super.setRewardName(rewardName);
        if (adapter != null) adapter.setRewardName(rewardName);
    }

    @Override
    public void setRewardAmount(int rewardAmount) {
        super.setRewardAmount(rewardAmount);
        if (adapter != null) adapter.setRewardAmount(rewardAmount);
    }

    @Override
    public void setExtra(String extra) {
        super.setExtra(extra);
        if (adapter != null) adapter.setExtra(extra);
    }

    @Override
    public void loadAd() {
        if (adapter != null) {
            adapter.isAdLoading = true;
            adapter.loadAd();
        }
    }

    @Override
    public void showAD() {
        // Without an adapter the call is dropped, because setAdapter has already reported the
        // error.
        if (adapter != null) {
            adapter.showAD();
        }
    }

    @Override
    public void showAD(Activity activity) {
        if (adapter != null) {
            adapter.showAD(activity);
        }
    }

    @Override
    public boolean hasShown() {
        // Reports false when there is no adapter.
        return adapter != null && adapter.hasShown();
    }

    @Override
    public long getExpireTimestamp() {
        // Reports 0 when there is no adapter.
        return adapter != null ? adapter.getExpireTimestamp() : 0L;
    }

    @Override
    public void destroy() {
        if (adapter != null) {
            adapter.destroy();
        }
    }

    @Override
    public void onAdLoadFail(String excludeAdId, String lastAdId, ZjAdError error) {
        if (errorIdCache == null) {
            errorIdCache = new HashSet<>();
        }
        // A repeated failure of the same id goes straight to the listener instead of retrying.
        if (errorIdCache.contains(excludeAdId)) {
            onZjAdError(error);
            return;
        }
        errorIdCache.add(excludeAdId);
        // The lookup skips both the failing id and the one tried before it, so two alternating
        // configs cannot keep replacing each other.
        setAdapter(EltaRoConfig.instance().getAdConfig(posId, AD_TYPE, excludeAdId, lastAdId), error);
        // A no-op when setAdapter found nothing, since the error is already reported.
        loadAd();
    }
}
