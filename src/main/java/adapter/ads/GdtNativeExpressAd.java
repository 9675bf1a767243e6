/*
 * Loads one native express ad from the SDK and places its view in the caller's container. loadAd
 * sizes the request from the optional ZjSize and asks for a single ad. onADLoaded replaces any
 * previous view, makes the container visible, and then either renders the view at once or waits.
 * It waits only for pattern type 2 ads with preloading on, leaving the media listener's
 * onVideoCached to add and render the view. onADClosed empties and hides the container.
 * preloadVideo is set by each load and read by both onADLoaded and the media listener, so the
 * order load, loaded, cached matters.
 */
package adapter.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjNativeExpressAdListener;
import com.zj.eltaro.ad.ZjSize;

import java.util.List;

import ad.base.BaseNativeExpressAd;

public class GdtNativeExpressAd extends BaseNativeExpressAd implements NativeExpressAD.NativeExpressADListener {
    private static final String TAG = "k";
    private NativeExpressAD nativeExpressAd;
    private NativeExpressADView expressAdView;
    /**
     * Set by every load. onADLoaded clears it when the pattern type is not 2, which switches to
     * immediate rendering.
     */
    private boolean preloadVideo;
    public int adWidth = 300;
    public int adHeight = 300;

    public GdtNativeExpressAd(Activity activity, String posId, ZjNativeExpressAdListener adListener, ViewGroup container) {
        super(activity, posId, adListener, container);
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        super.setAutoPlay(autoPlay);
        // Also stored in isAutoPlay, which loadAd reads when it builds the video options.
        this.isAutoPlay = autoPlay;
    }

    @Override
    public void setSize(ZjSize size) {
        super.setSize(size);
    }

    @Override
    public void loadAd() {
        preloadVideo = true;
        Activity activity = getActivity();
        ADSize adSize;
        // Without a size, the ad takes full width and automatic height. A non-positive dimension
        // falls back to the same default for that axis only; for example, a 0 x 250 ZjSize
        // requests FULL_WIDTH x 250.
        if (size == null) {
            adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        } else {
            int width = size.getWidth() > 0 ? size.getWidth() : ADSize.FULL_WIDTH;
            int height = size.getHeight() > 0 ? size.getHeight() : ADSize.AUTO_HEIGHT;
            adSize = new ADSize(width, height);
        }
        nativeExpressAd = new NativeExpressAD(activity, adSize, posId, this);
        // Video settings and the play policy come from the shared VideoOptions helper, the same
        // calls the list adapter makes.
        VideoOption videoOption = VideoOptions.buildVideoOption(isAutoPlay);
        nativeExpressAd.setVideoOption(videoOption);
        nativeExpressAd.setMinVideoDuration(VideoOptions.minVideoDuration);
        nativeExpressAd.setMaxVideoDuration(VideoOptions.maxVideoDuration);
        getActivity();
        nativeExpressAd.setVideoPlayPolicy(VideoOptions.getAutoPlayPolicy());
        // Requests exactly one ad; onADLoaded reads only the first element of the result.
        nativeExpressAd.loadAD(1);
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        onZjAdClicked();
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView view) {

    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        // A close callback on a null or already emptied container does nothing, so onZjAdClosed is
        // not reported twice for the same view.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
            onZjAdClosed();
        }
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        onZjAdShow();
    }

    @Override
    public void onADLeftApplication(NativeExpressADView view) {

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // The previously loaded view is destroyed before the new one takes its place.
        if (expressAdView != null) {
            expressAdView.destroy();
        }

        // Unlike onADClosed, this method dereferences container without a null check, so a
        // container is required by the time an ad loads.
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        expressAdView = list.get(0);
        onZjAdLoaded();
        // For pattern type 2 with preloading on, adding and rendering waits for onVideoCached.
        // Other types clear preloadVideo, so the block below adds and renders the view straight
        // away.
        if (expressAdView.getBoundData().getAdPatternType() == 2) {
            expressAdView.setMediaListener(mediaListener);
            if (preloadVideo) {
                expressAdView.preloadVideo();
            }
        } else {
            preloadVideo = false;
        }
        if (!preloadVideo) {
            container.addView(expressAdView);
            expressAdView.render();
        }
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView view) {

    }

    @Override
    public void onNoAD(AdError adError) {
        onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
        zjAdRenderFail();
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {

    }

    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView,
                                 long l) {
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView,
                                 AdError adError) {
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoCached(NativeExpressADView adView) {
            // Renders only while preloading is still on and a view has been loaded; the cached
            // view replaces whatever the container holds.
            if (preloadVideo && expressAdView != null) {
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                container.addView(expressAdView);
                expressAdView.render();
            }
        }
    };
}
