/*
 * Loads one express banner sized to the container, renders it, and on success swaps it into the
 * container. The flow is loadAD, then onNativeExpressAdLoad, which keeps the first ad and asks it
 * to render, then onRenderSuccess, which reports the load and places the view. Errors at the
 * request or render stage go to the base error callbacks. expressAd holds the single live ad, and
 * a new load result destroys the previous one.
 */
package lib.ads.sdk.platform.tt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjBannerAdListener;

import java.util.List;

import ad.base.BannerAd;

/**
 * Adapts the Pangle express banner to the base banner callbacks; the rendered ad replaces the
 * container's contents.
 */
public class TtBannerAdAdapter extends BannerAd implements TTAdNative.NativeExpressAdListener,
        TTNativeExpressAd.ExpressAdInteractionListener {

    private TTNativeExpressAd expressAd;

    public TtBannerAdAdapter(Activity activity, String posId, ZjBannerAdListener listener) {
        super(activity, posId, listener);
    }

    public TtBannerAdAdapter(Activity activity, String posId, ZjBannerAdListener listener, ViewGroup container) {
        super(activity, posId, listener, container);
    }

    @Override
    public void loadAD() {
        // Without a container there is nothing to measure or fill, so the load is skipped with no
        // callback at all.
        if (bannerContainer == null) {
            return;
        }
        float density = bannerContainer.getResources().getDisplayMetrics().density;
        // The width is in dp, the container's pixels divided by density: 1080 px at density 3
        // gives 360 dp. An unmeasured container (width 0) falls back to 600.
        float width = bannerContainer.getWidth() > 0 ? bannerContainer.getWidth() / density : 600;
        // The height keeps a 600:150 ratio to the width, so 360 dp wide asks for 90 dp high.
        AdSlot slot = new AdSlot.Builder().setCodeId(posId).setSupportDeepLink(true)
                .setExpressViewAcceptedSize(width, width * 150f / 600f).setAdCount(1).build();
        TTAdSdk.getAdManager().createAdNative(getActivity()).loadBannerExpressAd(slot, this);
    }

    @Override
    public void onError(int code, String message) {
        onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()) {
            onZjAdError(new ZjAdError(999000, "未找到广告位"));
            return;
        }
        // When loadAD runs again on the same adapter, the earlier ad is destroyed before the new
        // one replaces it.
        if (expressAd != null) {
            expressAd.destroy();
        }
        expressAd = ads.get(0);
        expressAd.setExpressInteractionListener(this);
        expressAd.render();
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        isAdLoading = false;
        onZjAdLoaded();
        // The loaded callback has already fired. If the container is gone by now, the view is not
        // placed.
        if (bannerContainer != null) {
            // Earlier contents, including a previous banner view, are removed so that only the new
            // ad shows.
            bannerContainer.removeAllViews();
            bannerContainer.addView(view);
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        zjAdRenderFail();
    }

    @Override
    public void onAdShow(View view, int type) {
        onZjAdShow();
    }

    @Override
    public void onAdClicked(View view, int type) {
        onZjAdClicked();
    }
}
