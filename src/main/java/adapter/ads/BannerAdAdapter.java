/*
 * Wraps a unified banner view from the ad SDK so that the wrapper's load, container and refresh
 * calls reach it. The SDK's banner callbacks are turned into the matching onZj* events of the
 * BannerAd base. The banner view is built in each constructor with this object as its listener, so
 * callbacks can arrive as soon as loadAD runs. Whenever a container is known, the view is placed
 * into it at full screen width, with a height derived from that width.
 */
package adapter.ads;

import android.app.Activity;
import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjBannerAdListener;

import ad.base.BannerAd;

public final class BannerAdAdapter extends BannerAd implements UnifiedBannerADListener {

    private UnifiedBannerView bannerView;

    public BannerAdAdapter(Activity activity, String zjPosId, ZjBannerAdListener adListener) {
        super(activity, zjPosId, adListener);
        bannerView = new UnifiedBannerView(activity, zjPosId, this);
    }

    public BannerAdAdapter(Activity activity, String zjPosId, ZjBannerAdListener adListener, ViewGroup container) {
        super(activity, zjPosId, adListener, container);
        bannerView = new UnifiedBannerView(activity, zjPosId, this);
        attachBannerView();
    }

    /**
     * Empties the container before adding, so repeated calls (for example through
     * setBannerContainer) leave the banner as the container's only child; with no container
     * nothing happens.
     */
    private void attachBannerView() {
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            if (bannerView != null) {
                bannerContainer.addView(bannerView, createBannerLayoutParams());
            }
        }
    }

    private FrameLayout.LayoutParams createBannerLayoutParams() {
        Point size = new Point();
        this.getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        // Height is the screen width divided by 6.4, rounded; a 1080-pixel-wide display gives
        // round(168.75) = 169 pixels.
        int height = Math.round(size.x / 6.4f);
        return new FrameLayout.LayoutParams(size.x, height);
    }

    @Override
    public void loadAD() {
        // Base bookkeeping runs before the SDK request, so it is done by the time a receive or
        // no-ad callback fires.
        super.loadAD();
        bannerView.loadAD();
    }

    @Override
    public void onADClicked() {
        onZjAdClicked();
    }

    @Override
    public void onADCloseOverlay() {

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
    public void onADOpenOverlay() {

    }

    @Override
    public void onADReceive() {
        onZjAdLoaded();
    }

    @Override
    public void onNoAD(AdError adError) {
        // The SDK's error code and message are copied unchanged into the wrapper's error type.
        onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void refreshBanner() {

    }

    @Override
    public void setBannerContainer(ViewGroup container) {
        super.setBannerContainer(container);
        // Re-attaches after the base has stored the new container, so the banner moves into it.
        attachBannerView();
    }

    @Override
    public void setRefresh(int refresh) {
        super.setRefresh(refresh);
        // Forwarded to the SDK view as well as recorded by the base.
        bannerView.setRefresh(refresh);
    }
}
