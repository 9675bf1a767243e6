/*
 * Loads and plays a KsAdSDK full-screen video ad for the FullScreenAdBase callbacks. loadAd
 * requests an ad for the numeric position id, with this object as the load callback. The first
 * returned ad is kept and reported as loaded, or an error is reported when none came back. showAd
 * registers this object for playback events and plays the ad, and those events map onto the base's
 * show, click, complete, close and error callbacks.
 */
package ad.provider.kwad;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjFullScreenVideoAdListener;

import java.util.List;

import ad.base.FullScreenAdBase;

public final class FullScreenVideoAdLoader extends FullScreenAdBase implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener, KsLoadManager.FullScreenVideoAdListener {

    private KsFullScreenVideoAd fullScreenAd;
    /**
     * Set after a successful showAd and cleared when a new load is requested.
     */
    private boolean shown;

    public FullScreenVideoAdLoader(Activity activity, String posId, ZjFullScreenVideoAdListener zjFullScreenVideoAdListener) {
        super(activity, posId, zjFullScreenVideoAdListener);
    }

    @Override
    public void loadAd() {
        KsScene scene = new KsScene.Builder(Long.parseLong(posId)).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, this);
        // Reset after the request is issued, so an earlier show does not carry over to the next
        // ad.
        shown = false;
    }

    @Override
    public void onAdClicked() {
        onZjAdClicked();
    }

    @Override
    public void onError(int i, String s) {
        onZjAdError(new ZjAdError(i, s));
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
        // Null and empty lists both count as a failure and are reported with code 90000.
        if (list != null && list.size() > 0) {
            fullScreenAd = list.get(0);
            super.onZjAdLoaded();
        } else onZjAdError(new ZjAdError(90000, "广告数据为空"));
    }

    @Override
    public void onPageDismiss() {
        onZjAdClosed();
    }

    /**
     * Skipping is not reported; only the later page dismissal reports the close.
     */
    @Override
    public void onSkippedVideo() {}

    @Override
    public void onVideoPlayEnd() {
        onZjAdVideoComplete();
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        // The extra value becomes the error message text, so code 1 with extra 5 gives the message
        // "5".
        onZjAdError(new ZjAdError(code, String.valueOf(extra)));
    }

    @Override
    public void onVideoPlayStart() {
        // The show is reported when playback starts, not when showAd is called.
        onZjAdShow();
    }

    @Override
    public final void showAd() {
        KsFullScreenVideoAd ksFullScreenVideoAd = fullScreenAd;
        if (ksFullScreenVideoAd != null) {
            // A missing ad, or one that is no longer enabled, is reported through zjAdNotLoaded
            // instead of being played.
            if (ksFullScreenVideoAd.isAdEnable()) {
                // The listener is set just before playing, so playback events arrive only for ads
                // shown through this method.
                ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(this);
                ksFullScreenVideoAd.showFullScreenVideoAd(getActivity(), null);
                shown = true;
            } else zjAdNotLoaded();
        } else zjAdNotLoaded();
    }
}
