/*
 * Adapts the SDK's unified interstitial ad to the BaseInterstitialAd contract. loadAd builds a
 * fresh SDK ad with this object as its listener, and the SDK callbacks are forwarded to the base
 * class's onZj* hooks. showAd or showAsPopup then display the loaded ad. The shown flag is reset
 * by each load and set by the first show, so a loaded ad is displayed only once: a second show
 * reports zjAdHasShown, and a show or close before any load reports zjAdNotLoaded.
 */
package adapter.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjInterstitialAdListener;

import ad.base.BaseInterstitialAd;

public class GdtInterstitialAd extends BaseInterstitialAd implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {
    private static final String TAG = "i";
    private UnifiedInterstitialAD interstitialAd;
    /**
     * True once the current ad has been displayed through either show method. loadAd clears it so
     * each new ad can be shown once.
     */
    private boolean shown;

    public GdtInterstitialAd(Activity activity, String posId, ZjInterstitialAdListener adListener) {
        super(activity, posId, adListener);
    }

    @Override
    public void close() {
        // Closing before any load reports not-loaded instead of dereferencing a null ad.
        if (interstitialAd != null) {
            interstitialAd.close();
        } else {
            zjAdNotLoaded();
        }
    }

    @Override
    public void loadAd() {
        // The previous ad is closed and destroyed before it is replaced, so the adapter holds one
        // SDK ad instance at a time.
        if (interstitialAd != null) {
            interstitialAd.close();
            interstitialAd.destroy();
            interstitialAd = null;
        }
        interstitialAd = new UnifiedInterstitialAD(getActivity(), posId, this);
        VideoOption build = new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .setAutoPlayPolicy(1)
                .setDetailPageMuted(false)
                .build();
        interstitialAd.setVideoOption(build);
        interstitialAd.setMinVideoDuration(10);
        interstitialAd.setMaxVideoDuration(30);
        // The mapping is fed the builder's own auto-play policy, so the policy value set on the
        // builder above decides which branch of getVideoPlayPolicy runs.
        interstitialAd.setVideoPlayPolicy(getVideoPlayPolicy(build.getAutoPlayPolicy(), getActivity()));
        interstitialAd.loadAD();
        // Cleared after the load request, so the new ad can be shown even if the previous one
        // already was.
        shown = false;
    }

    // Maps the auto-play policy to a video play policy; the Wi-Fi-only policy falls back to 2 when Wi-Fi is not connected.
    private static int getVideoPlayPolicy(int autoPlayPolicy, Context context) {
        if (autoPlayPolicy == 1) {
            return 1;
        }
        if (autoPlayPolicy == 0) {
            // A null NetworkInfo is treated the same as a disconnected one, and both give 2.
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getNetworkInfo(1);
            if (networkInfo == null || !networkInfo.isConnected()) {
                return 2;
            }
            return 1;
        }
        if (autoPlayPolicy == 2) {
            return 2;
        }
        // Any policy other than 0, 1 or 2 maps to 0; for example, 3 returns 0.
        return 0;
    }

    @Override
    public void onADClicked() {
        onZjAdClicked();
    }

    @Override
    public void onADClosed() {
        onZjAdClosed();
    }

    @Override
    public void onADExposure() {
        onZjAdShow();
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onADReceive() {
        onZjAdLoaded();
        // The media listener is attached only for pattern type 2 ads, after onZjAdLoaded has been
        // reported. All of its callbacks in this class are empty.
        if (interstitialAd.getAdPatternType() == 2) {
            interstitialAd.setMediaListener(this);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // The SDK error code and message are copied into a ZjAdError, so listeners only see the
        // adapter's error type.
        ZjAdError zjAdError = new ZjAdError(adError.getErrorCode(), adError.getErrorMsg());
        onZjAdError(zjAdError);
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError(AdError adError) {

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
        if (interstitialAd != null) {
            // showAd and showAsPopup share the shown flag, so a popup show after a normal show is
            // refused as well.
            if (!shown) {
                interstitialAd.show();
                shown = true;
            } else {
                zjAdHasShown();
            }
        } else {
            zjAdNotLoaded();
        }
    }

    @Override
    public void showAd(Activity activity) {
        // The passed activity is ignored; the SDK ad was built with getActivity() in loadAd.
        showAd();
    }

    @Override
    public void showAsPopup() {
        if (interstitialAd != null) {
            if (!shown) {
                interstitialAd.showAsPopupWindow();
                shown = true;
            } else {
                zjAdHasShown();
            }
        } else {
            zjAdNotLoaded();
        }
    }
}
