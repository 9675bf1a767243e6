/*
 * Loads an interstitial ad, builds its view from the first returned item and reports readiness,
 * leaving display to a later call. The expected order is load, then wait for onReady, then show or
 * showIn. Until the load finishes, adView is null and show, present and release do nothing.
 */
package ad.slot;

import android.app.Activity;

import app.ad.render.InterstitialAdRender;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import sdk.ad.AdLoader;
import sdk.result.SdkError;

import java.util.List;

public class InterstitialAd extends AdLoader {

    public InterstitialAdRender adView;
    public InterstitialListener listener;

    public InterstitialAd(Activity activity, InterstitialListener listener, String placeId, String adidKey) {
        super(activity, placeId, adidKey);
        logTag = "Interstitial";
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(List<ZjDspAdItemData> adItemDataList) {
        // Only the first item is used, so an empty list throws here.
        adView = new InterstitialAdRender(adItemDataList.get(0), activityRef, listener);
        adView.createView(getActivity());

        // 通知准备完成
        notifyReady();
    }

    @Override
    public void onError(SdkError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    public void load() {
        loadAdData();
    }

    public void showIn(Activity showInActivity) {
        if (adView != null) {
            adView.show2(showInActivity);
        }
    }

    public void show() {
        // 默认在当前 loadAd 传入的 Activity 中展示插屏广告
        showIn(getActivity());
    }

    /**
     * This calls onShown on the renderer with the load activity instead of show2, so it takes a
     * different path from show.
     */
    public void present() {
        // 默认在当前 loadAd 传入的 Activity 中展示插屏广告
        if (adView != null) adView.onShown(getActivity());
    }

    public void release() {
        if (adView != null) {
            adView.onDismiss();
        }
    }

    public void notifyReady() {
        if (listener != null) {
            listener.onReady();
        }
    }

}
