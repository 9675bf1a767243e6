/*
 * Loads CSJ draw-style express ads as feed full-screen video ads and hands them to the client
 * without rendering them. A loading flag blocks overlapping requests, and an SDK that is not yet
 * initialized is reported with a fixed error code. On success every SDK ad is wrapped in a
 * TtFeedFullVideoAd and the whole list is delivered at once. Rendering and placement are left to
 * the caller through those wrappers.
 */
package app.ad.express.feed;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjSize;
import com.zj.eltaro.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.eltaro.ad.express.ZjExpressFeedFullVideoListener;

import java.util.ArrayList;
import java.util.List;

import app.ad.core.adapter.csj.AdSdkManager;
import ad.express.ExpressFullVideoFeedAdCore;

/**
 *  CSJ信息流
 */
public final class FeedFullVideoLoader extends ExpressFullVideoFeedAdCore implements TTAdNative.NativeExpressAdListener {

    private AdSdkManager manager;
    /**
     * Set when a request is sent and cleared by either load callback; repeated loadAd calls return
     * silently while it is set.
     */
    private boolean loading = false;


    /**
     * 构建CSJ信息流广告
     * @param codeId 代码位id
     */
    public FeedFullVideoLoader(Activity activity, String codeId, ZjSize size, ZjExpressFeedFullVideoListener adListener) {
        super(activity, codeId, size, adListener);
        this.manager = AdSdkManager.getInstance(activity);
    }

    @Override
    public void loadAd() {
        loadAd(1);
    }

    @Override
    public void loadAd(int adNums) {
        if (loading) {
            return;
        }
        // Readiness is checked before the flag is set, so this error path leaves the loader free
        // to retry.
        if (!manager.isInitialized(getActivity())) {
            if (adListener != null) {
                adListener.onZjAdError(new ZjAdError(999985, "SDK初始化尚未完成！"));
            }
            return;
        }
        loading = true;
        // A null size falls back to 1080 by 1920; adNums becomes the requested ad count.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(viewSize == null ? 1080 : viewSize.getWidth(),
                        viewSize == null ? 1920 : viewSize.getHeight())
                .setImageAcceptedSize(640, 320)
                .setAdCount(adNums);

        AdSlot adSlot = builder.build();
        manager.adNative.loadExpressDrawFeedAd(adSlot, this);
    }

    @Override
    public void onError(int i, String s) {
        loading = false;
        // Errors go through the base class's onZjAdError rather than straight to adListener.
        super.onZjAdError(new ZjAdError(i, s));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        loading = false;
        // A null or empty result clears the flag but notifies nobody.
        if (list == null || list.isEmpty()) {
            return;
        }
        List<ZjExpressFeedFullVideoAd> nativeAdList = new ArrayList<>();
        for (TTNativeExpressAd expressAd : list) {
            nativeAdList.add(new TtFeedFullVideoAd(expressAd));
        }
        // The base class is told about the load before the listener receives the wrapped list.
        super.onZjAdLoaded();
        if (adListener != null) {
            adListener.onZjFeedFullVideoLoad(nativeAdList);
        }
    }
}
