/*
 * Requests a batch of native express ads and hands them to the caller wrapped as ZjNativeAd
 * objects, instead of placing them in a container itself. loadAd builds the ad size and video
 * settings the same way as the single-ad adapter and asks for adCount ads. onADLoaded wraps each
 * returned view in a GdtNativeExpressAdView, reports the load to the base class, and then passes
 * the list to the listener, which renders each wrapper into a container of its choice. Click,
 * exposure, close and error callbacks are forwarded to the base class.
 */
package adapter.ads;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjNativeAd;
import com.zj.eltaro.ad.ZjNativeExpressAdListListener;
import com.zj.eltaro.ad.ZjSize;

import java.util.ArrayList;
import java.util.List;

import ad.base.BaseNativeExpressAdList;

public class GdtNativeExpressAdList extends BaseNativeExpressAdList implements NativeExpressAD.NativeExpressADListener {
    private static final String TAG = "l";
    private NativeExpressAD nativeExpressAd;
    private boolean loading;
    private int adCount = 1;

    public GdtNativeExpressAdList(Activity activity, String posId,
                                  ZjNativeExpressAdListListener adListener) {
        super(activity, posId, adListener);
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        super.setAutoPlay(autoPlay);
        this.isAutoPlay = autoPlay;
    }

    @Override
    public void setSize(ZjSize size) {
        super.setSize(size);
    }

    @Override
    public void loadAd(int adCount) {
        // The requested count is passed straight to loadAD with no range check here.
        this.adCount = adCount;
        loading = true;
        Activity activity = getActivity();
        ADSize adSize;
        // Same sizing rule as the single-ad adapter: a missing size, or a non-positive value on
        // one axis, uses full width or automatic height for that axis.
        if (size == null) {
            adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        } else {
            int width = size.getWidth() > 0 ? size.getWidth() : ADSize.FULL_WIDTH;
            int height = size.getHeight() > 0 ? size.getHeight() : ADSize.AUTO_HEIGHT;
            adSize = new ADSize(width, height);
        }
        nativeExpressAd = new NativeExpressAD(activity, adSize, posId, this);
        VideoOption videoOption = VideoOptions.buildVideoOption(isAutoPlay);
        nativeExpressAd.setVideoOption(videoOption);
        nativeExpressAd.setMinVideoDuration(VideoOptions.minVideoDuration);
        nativeExpressAd.setMaxVideoDuration(VideoOptions.maxVideoDuration);
        getActivity();
        nativeExpressAd.setVideoPlayPolicy(VideoOptions.getAutoPlayPolicy());
        nativeExpressAd.loadAD(adCount);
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
        // The closed ad's own view is emptied and hidden, because this adapter holds no container
        // of its own.
        if (view != null && view.getChildCount() > 0) {
            view.removeAllViews();
            view.setVisibility(View.GONE);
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
        List<ZjNativeAd> zjNativeAdList = new ArrayList<>();
        // Each returned view is wrapped, so an empty result still reaches the listener as an empty
        // list.
        for (NativeExpressADView expressAdView : list) {
            zjNativeAdList.add(new GdtNativeExpressAdView(getActivity(), expressAdView));
        }
        // The base load hook runs before the listener receives the ads.
        super.onZjAdLoaded();
        // With a null listener the wrappers are built and then discarded.
        if (adListener != null) {
            adListener.onZjNativeExpressAd(zjNativeAdList);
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
}
