/*
 * Chooses a platform banner adapter from the ad config for a position id and forwards load,
 * container and refresh calls to it. setAdapter builds the adapter and sets this object as its
 * adapterListener. When onAdLoadFail reports a failed ad id, the id goes into errorIdCache, and
 * executeLoad fetches a config that excludes it, rebuilds the adapter, reattaches the container
 * and loads again. A failure that names an id already in the cache goes straight to onZjAdError,
 * which ends the chain.
 */
package com.zj.eltaro.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.eltaro.core.config.EltaRoConfig;

import java.util.HashSet;

import lib.ads.sdk.platform.common.BaseRewardAd;
import ad.provider.kwad.FeedBannerAd;
import adapter.ads.BannerAdAdapter;
import lib.ads.sdk.platform.tt.TtBannerAdAdapter;
import adapter.splash.BannerAdapter;
import lib.ads.sdk.platform.bd.BdBannerAdapter;
import ad.base.BannerAd;
import ad.base.JsonCallback;
import lib.ads.sdk.init.SdkInit;

/**
 * Banner广告类
 */
public class ZjBannerAd  extends BannerAd implements BaseRewardAd.AdapterListener{
    /**
     * Platform adapter that every public call delegates to. setAdapter sets it to null when no
     * usable config is found, which turns loadAD, setRefresh and the container forwarding into
     * no-ops.
     */
    private BannerAd adapter;
    //广告容器
    public ViewGroup viewGroup;
    /**
     * Ad ids that already failed to load for this instance. It stays null until the first
     * onAdLoadFail, and setAdapter rejects any config whose adId is listed here.
     */
    public HashSet<String> errorIdCache;
    /**
     *
     * @param activity
     *            Context对象
     * @param posId
     *            广告ID
     * @param adListener
     *            广告事件监听器
     */
    public ZjBannerAd(Activity activity, String posId,
                      ZjBannerAdListener adListener) {
        this(activity, posId, adListener, null);
    }

    /**
     *
     * @param activity
     *            Context对象
     * @param posId
     *            广告ID
     * @param adListener
     *            广告事件监听器
     * @param viewGroup
     *            广告容器
     */
    public ZjBannerAd(Activity activity, String posId,
                      ZjBannerAdListener adListener, ViewGroup viewGroup) {
        super(activity, posId, adListener);
        //初始化
        SdkInit.init();
        this.viewGroup = viewGroup;
        // This is the first attempt, with no ids excluded and no prior error, so a missing or
        // rejected config is reported as 999999.
        setAdapter(EltaRoConfig.instance().getAdConfig(posId,adType),null);
        if (viewGroup != null) {
            setBannerContainer(viewGroup);
        }
    }

    private void executeLoad(String excludeAdId,String lastAdId,ZjAdError error) {
        setAdapter(EltaRoConfig.instance().getAdConfig(posId, adType,excludeAdId,lastAdId), error);
        setBannerContainer(viewGroup);
        loadAD();
    }

    /**
     * A missing, invalid, already-failed or unrecognised config reports the load error passed in, or
     * 999999 when there is none, and returns with no adapter set. Platform strings must
     * match exactly; "gdt" and "GDT2" both build the same adapter class.
     */
    private void setAdapter(EltaRoConfig.AdConfig adConfig,ZjAdError error){
        if (adConfig == null||!adConfig.isValid()||(errorIdCache!=null&&errorIdCache.contains(adConfig.adId))) {
            if (error != null) {
                onZjAdError(error);
            } else {
                onZjAdError(new ZjAdError(999999, "未找到广告位"));
            }
            adapter = null;
            return;
        }
        // Each branch uses the container-taking constructor only when the inherited
        // bannerContainer is already set when the adapter is built.
        if (adConfig.platform.equals("gdt")) {
            adapter = bannerContainer != null ? new BannerAdAdapter(getActivity(), adConfig.adId, adListener, bannerContainer) : new BannerAdAdapter(getActivity(), adConfig.adId, adListener);
        } else if (adConfig.platform.equals("GDT2")) {
            adapter = bannerContainer != null ? new BannerAdAdapter(getActivity(), adConfig.adId, adListener, bannerContainer) : new BannerAdAdapter(getActivity(), adConfig.adId, adListener);
        }else if (adConfig.platform.equals("ks")) {
            adapter = bannerContainer != null ? new FeedBannerAd(getActivity(), adConfig.adId,adListener, bannerContainer) : new FeedBannerAd(getActivity(), adConfig.adId, adListener);
        } else if (adConfig.platform.equals("TT")) {
            adapter = bannerContainer != null?new TtBannerAdAdapter(getActivity(),adConfig.adId,adListener,bannerContainer): new TtBannerAdAdapter(getActivity(),adConfig.adId,adListener);
        }else if (adConfig.platform.equals("ZJ")) {
            adapter = bannerContainer != null ? new BannerAdapter(getActivity(), adConfig.adId, adListener, bannerContainer) : new BannerAdapter(getActivity(), adConfig.adId, adListener);
        }else if (adConfig.platform.equals("BD")) {
            adapter = bannerContainer != null ? new BdBannerAdapter(getActivity(), adConfig.adId, adListener, bannerContainer) : new BdBannerAdapter(getActivity(), adConfig.adId, adListener);
        } else {
            adapter = null;
            onZjAdError(error != null ? error : new ZjAdError(999999, "未找到广告位"));
            return;
        }
        // Adapters that also implement JsonCallback receive the config's extra data before any
        // load.
        if(adapter!=null&&JsonCallback.class.isAssignableFrom(adapter.getClass())){
            ((JsonCallback) adapter).onResult(adConfig.extra);
        }
        if(adapter!=null){
            // The adapter is tagged with the outer position id, not with the platform ad id it was
            // built with.
            adapter.setPlatAndId(adConfig.platform,posId);
            // Setting this object as listener lets the adapter's load failures reach onAdLoadFail
            // and start a retry.
            adapter.adapterListener = this;
            adapter.isAdLoading = true;
        }
    }

    @Override
    public void loadAD() {
        if(adapter!=null){
            adapter.loadAD();
        }
    }


    /**
     * Example: ad id A fails, so A is added and executeLoad fetches a config that excludes A. If
     * that yields B and B fails, B is added and another retry runs. A later failure that names A
     * or B again skips the retry and reports the error directly.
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

    /**
     * 设置广告容器
     *
     * @param bannerContainer
     *            广告容器
     */
    @Override
    public void setBannerContainer(ViewGroup bannerContainer) {
        // Storing the container in viewGroup lets executeLoad attach the same container to a
        // rebuilt adapter.
        this.viewGroup = bannerContainer;
        if(adapter!=null){
            adapter.setBannerContainer(bannerContainer);
        }
    }

    /**
     * 设置自动刷新间隔
     *
     * @param seconds
     *            刷新间隔
     */
    @Override
    public void setRefresh(int seconds) {
        // Only the current adapter gets the interval. An adapter rebuilt later by executeLoad does
        // not receive it again, and a call made while adapter is null is dropped.
        if(adapter!=null){
            adapter.setRefresh(seconds);
        }
    }
}
