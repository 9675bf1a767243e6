/*
 * Loads and shows a full-screen unified interstitial from the SDK and maps its ad and video
 * callbacks to the FullScreenAdBase events. Each loadAd discards any previous interstitial and
 * builds a new one with fixed video options and duration limits from VideoOptions. The shown flag
 * makes showAd one-shot per load. The first call shows the ad, later calls report that it was
 * already shown, and a call before any load reports that nothing is loaded. The media listener is
 * attached only once the received ad turns out to be native video.
 */
package adapter.ads;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjFullScreenVideoAdListener;

import ad.base.FullScreenAdBase;

public final class FullScreenVideoAdAdapter extends FullScreenAdBase implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {

    private UnifiedInterstitialAD interstitialAD;
    private boolean shown;

    public FullScreenVideoAdAdapter(Activity activity, String zjPosId, ZjFullScreenVideoAdListener adListener) {
        super(activity, zjPosId, adListener);
    }

    @Override
    public void loadAd() {
        // Closes and destroys the previous ad before replacing it, so only one instance is live at
        // a time.
        if (this.interstitialAD != null) {
            this.interstitialAD.close();
            this.interstitialAD.destroy();
            this.interstitialAD = null;
        }
        this.interstitialAD = new UnifiedInterstitialAD(this.getActivity(), posId, this);
        VideoOption.Builder builder = new VideoOption.Builder();

        // Options are built with play set to false, so autoplay is always muted here.
        interstitialAD.setVideoOption(VideoOptions.buildVideoOption(false));
        interstitialAD.setMinVideoDuration(VideoOptions.minVideoDuration);
        interstitialAD.setMaxVideoDuration(VideoOptions.maxVideoDuration);
        this.interstitialAD.setVideoPlayPolicy(VideoOptions.getAutoPlayPolicy());
        this.interstitialAD.loadFullScreenAD();
        // Resetting the flag after the load request lets the next showAd display the new ad.
        this.shown = false;
    }

    @Override
    public void onADClicked() {
        this.onZjAdClicked();
    }

    @Override
    public void onADClosed() {
        this.onZjAdClosed();
    }

    @Override
    public void onADExposure() {
        this.onZjAdShow();
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onADReceive() {
        this.onZjAdLoaded();
        // Video callbacks are wired only for native video ads; for other ad patterns this object
        // is not registered to receive onVideoCached or onVideoComplete.
        if (interstitialAD.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {

            interstitialAD.setMediaListener(this);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        this.onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onVideoCached() {
        this.onZjAdVideoCached();
    }

    @Override
    public void onVideoComplete() {
        this.onZjAdVideoComplete();
    }

    @Override
    public void onVideoError(AdError adError) {
        // Video playback errors are reported through the same error path as load failures.
        this.onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoPageClose() {

    }

    @Override
    public void onVideoPageOpen() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoReady(long l) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void showAd() {
        // Checks run in order: no ad object reports not loaded, an ad already shown reports has
        // shown, and otherwise the ad is shown and marked.
        if (this.interstitialAD != null) {
            if (!this.shown) {
                this.interstitialAD.showFullScreenAD(this.getActivity());
                this.shown = true;
            }
            else {
                this.zjAdHasShown();
            }
        }
        else {
            this.zjAdNotLoaded();
        }
    }
}
