/*
 * Requests native ads for one placement and passes every returned item to the listener, each
 * wrapped in a NativeFeedFullVideoAdView. The constructor builds the NativeUnifiedAD once, with
 * the video duration limits from VideoOptions. loadAd starts a request, and the ad SDK answers
 * through onADLoaded or onNoAD; both clear the loading flag so the next request can run. onResume
 * passes a resume to each wrapped ad that the caller hands back.
 */
package ad.nativeexpress.impl;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjSize;
import com.zj.eltaro.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.eltaro.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.eltaro.ad.natives.ZjNativeAdData;

import java.util.ArrayList;
import java.util.List;

import ad.express.ExpressFullVideoFeedAdCore;
import adapter.ads.VideoOptions;

public final class NativeFeedFullVideoAd extends ExpressFullVideoFeedAdCore implements NativeADUnifiedListener {
    public String tag="test";
    public NativeUnifiedAD unifiedAd;
    public ZjNativeAdData nativeAd;
    /**
     * Set just before loadData and cleared in both SDK callbacks. While it is true, loadAd returns
     * at once, so requests never overlap.
     */
    public boolean loading;

    public int adCount = 1;// 加载广告的条数

    public NativeFeedFullVideoAd(final Activity activity, final String posId, ZjSize adSize, ZjExpressFeedFullVideoListener adListener) {
        super(activity, posId, adSize, adListener);
        unifiedAd = new NativeUnifiedAD(this.getActivity(), this.posId, this);
        unifiedAd.setMinVideoDuration(VideoOptions.minVideoDuration);
        unifiedAd.setMaxVideoDuration(VideoOptions.maxVideoDuration);
        unifiedAd.setVideoPlayPolicy(1);
        unifiedAd.setVideoADContainerRender(1);
    }

    /**
     * 加载广告
     */
    @Override
    public void loadAd() {
        if (loading) {
            return;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        loading = true;
        unifiedAd.loadData(adCount);
    }

    @Override
    public void loadAd(int adCount) {
        // The count is stored in the field, so later loadAd() calls reuse it. If a load is already
        // running, the new count is kept but no request is sent.
        this.adCount = adCount;
        this.loadAd();
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        loading = false;
        // A null or empty list ends the load quietly: neither onZjAdLoaded nor the listener is
        // called.
        if (ads == null || ads.isEmpty()) {
           return;
        }

        List<ZjExpressFeedFullVideoAd> zjAdList = new ArrayList<>();

        for(NativeUnifiedADData ad:ads){
            zjAdList.add(new NativeFeedFullVideoAdView(this.getActivity(),ad));
        }

        // The base class is told first; then the listener gets one view per SDK item, in SDK
        // order.
        super.onZjAdLoaded();

        if(this.adListener!=null)this.adListener.onZjFeedFullVideoLoad(zjAdList);
    }

    @Override
    public void onNoAD(AdError adError) {
        loading = false;
        // The SDK error code and message are copied into a ZjAdError and sent through the base
        // class.
        super.onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    /**
     * 恢复列表中各条广告的播放状态
     */
    @Override
    public void onResume(List<ZjExpressFeedFullVideoAd> adList) {
        // Null entries are skipped. The list itself must not be null, or the loop throws.
        for(ZjExpressFeedFullVideoAd ad:adList) {
            if (ad != null) {
                ad.onResume();
            }
        }
    }
}
