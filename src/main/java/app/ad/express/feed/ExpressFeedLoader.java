/*
 * Requests draw-style express feed ads from the CSJ SDK for one code id and shows each rendered ad
 * inside a container. loadAd checks a loading flag and SDK readiness, builds an AdSlot and passes
 * itself as the load callback; onError or onNativeExpressAdLoad then clear the flag. For each
 * returned ad it attaches an interaction listener that forwards click, show, render-failure and
 * exposure events to the client listener and puts the rendered view into viewContain. Only after
 * that does it start rendering.
 */
package app.ad.express.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjSize;
import com.zj.eltaro.ad.express.ZjExpressFullVideoFeedAd;
import com.zj.eltaro.ad.express.ZjExpressFullVideoFeedListener;

import java.util.ArrayList;
import java.util.List;

import app.ad.core.adapter.csj.AdSdkManager;
import ad.express.ExpressFullVideoFeedAdBase;

public final class ExpressFeedLoader extends ExpressFullVideoFeedAdBase implements TTAdNative.NativeExpressAdListener {

    private AdSdkManager manager;
    /**
     * Set when a request is sent and cleared in both load callbacks; while it is set, further
     * loadAd calls return at once without notifying the listener.
     */
    private boolean loading = false;


    /**
     * 构建CSJ信息流广告client
     * @param codeId 代码位id
     */
    public ExpressFeedLoader(Activity activity, String codeId, ViewGroup viewContain, ZjSize viewSize, ZjExpressFullVideoFeedListener adListener) {
        super(activity, codeId, viewSize, adListener);
        this.manager = AdSdkManager.getInstance(activity);
        // A null container keeps whatever viewContain the base class already holds; rendered ads
        // are added to viewContain, so it must be set before a render succeeds.
        if (viewContain != null) {
            this.viewContain = viewContain;
        }
    }

    @Override
    public void loadAd() {
        // Requests a single ad.
        loadAd(1);
    }

    @Override
    public void loadAd(int adNums) {
        if (loading) {
            return;
        }
        // Checked before the flag is set, so a failed readiness check leaves loading false and the
        // call can be retried.
        if (!manager.isInitialized(activity)) {
            if (adListener != null) {
                adListener.onZjAdError(new ZjAdError(999985, "SDK初始化尚未完成！"));
            }
            return;
        }
        loading = true;
        // Without a size the requested express view is 1080 by 1920; a ZjSize of 720 by 1280 sends
        // those values instead. adNums is passed through unchanged as the ad count.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(viewSize == null ? 1080 : viewSize.getWidth(),
                        viewSize == null ? 1920 : viewSize.getHeight())
                .setImageAcceptedSize(640, 320)
                .setAdCount(adNums);

        AdSlot adSlot = builder.build();
        // Passes this loader as the callback, so the result arrives in onError or
        // onNativeExpressAdLoad.
        manager.adNative.loadExpressDrawFeedAd(adSlot, this);
    }

    @Override
    public void onError(int i, String s) {
        loading = false;
        if (adListener != null) {
            adListener.onZjAdError(new ZjAdError(i, s));
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        loading = false;
        // A null or empty result only clears the flag; no callback reaches the client listener.
        if (list == null || list.isEmpty()) {
            return;
        }
        List<ZjExpressFullVideoFeedAd> nativeAdList = new ArrayList<>();
        for (TTNativeExpressAd expressAd : list) {
            nativeAdList.add(new TtExpressFeedAd(expressAd));
            expressAd.setCanInterruptVideoPlay(true);
            expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    if (adListener != null) {
                        adListener.onADClicked();
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    if (adListener != null) {
                        adListener.onAdShow();
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    if (adListener != null) {
                        // The SDK's code is dropped; the client sees code 10000 with the SDK's
                        // message.
                        adListener.onZjAdError(new ZjAdError(10000, msg));
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    if (adListener != null) {
                        adListener.onADExposed();
                    }
                    // Each successful render replaces everything in the container, so with several
                    // ads only the last one to render stays visible.
                    viewContain.removeAllViews();
                    viewContain.addView(view);
                }
            });
            // Rendering starts after the listener is attached, so the render result is delivered
            // to it.
            expressAd.render();
        }
    }
}
