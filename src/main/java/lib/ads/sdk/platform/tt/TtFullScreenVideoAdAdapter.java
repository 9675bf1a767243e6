/*
 * Loads an express interstitial and shows it full screen, once per load. loadAd drops any earlier
 * ad and resets the ready and shown flags. onNativeExpressAdLoad keeps the first returned ad and
 * renders it, and onRenderSuccess marks it ready and reports it as both loaded and cached. showAd
 * checks those flags, so it works only after a successful render, and a second show needs a new
 * loadAd.
 */
package lib.ads.sdk.platform.tt;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjFullScreenVideoAdListener;

import java.util.List;

import ad.base.FullScreenAdBase;

/**
 * Full-screen video through the Pangle express interstitial, like TtInterstitialAd. An ad counts
 * as loaded and cached once it has rendered; each load allows one show.
 */
public class TtFullScreenVideoAdAdapter extends FullScreenAdBase implements TTAdNative.NativeExpressAdListener,
        TTNativeExpressAd.AdInteractionListener {

    private TTNativeExpressAd expressAd;
    /**
     * True only once the current ad has rendered; loadAd resets it.
     */
    private boolean ready;
    /**
     * Set by the first successful showAd and reset by loadAd, which limits each load to one show.
     */
    private boolean shown;

    public TtFullScreenVideoAdAdapter(Activity activity, String posId, ZjFullScreenVideoAdListener adListener) {
        super(activity, posId, adListener);
    }

    @Override
    public void loadAd() {
        // An ad left from an earlier load is destroyed and cleared before the new request. A
        // showAd during the new load then reports not loaded instead of reusing it.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        ready = false;
        shown = false;
        // A fixed 1080 by 1920 express size is requested; nothing is measured.
        AdSlot slot = new AdSlot.Builder().setCodeId(posId).setSupportDeepLink(true)
                .setExpressViewAcceptedSize(1080, 1920).setAdCount(1).build();
        TTAdSdk.getAdManager().createAdNative(getActivity()).loadInteractionExpressAd(slot, this);
    }

    @Override
    public void onError(int code, String message) {
        onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()) {
            onZjAdError(new ZjAdError(90000, "广告数据为空"));
            return;
        }
        expressAd = ads.get(0);
        expressAd.setExpressInteractionListener(this);
        expressAd.render();
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        ready = true;
        onZjAdLoaded();
        // Both callbacks fire together at render time; no separate caching step exists here.
        onZjAdVideoCached();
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

    @Override
    public void onAdDismiss() {
        onZjAdClosed();
    }

    @Override
    public void showAd() {
        // Not-loaded is checked before shown, so after a reload that has not rendered yet, the
        // answer is not loaded even if the earlier ad was shown.
        if (expressAd == null || !ready) {
            zjAdNotLoaded();
        } else if (shown) {
            zjAdHasShown();
        } else {
            // The flag is set before the ad is shown, so a repeated call while it is up gets
            // zjAdHasShown.
            shown = true;
            expressAd.showInteractionExpressAd(getActivity());
        }
    }
}
