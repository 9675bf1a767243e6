/*
 * Loads one native express ad through the SDK's second-generation express API and shows it as a
 * single banner inside the container passed at construction. loadAd builds a fresh loader with the
 * configured size and video options. onLoadSuccess replaces any previous ad data, makes the
 * container visible and clears it, reports loaded and asks the SDK to render. onRenderSuccess then
 * places the rendered view. Click, exposure and close from the SDK map to the base's onZj* events,
 * and a close hides the container and releases the ad data.
 */
package adapter.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjNativeExpressAdListener;
import com.zj.eltaro.ad.ZjSize;

import java.util.List;

import ad.base.BaseNativeExpressAd;

public class ExpressBannerAdapter extends BaseNativeExpressAd implements AdEventListener, NativeExpressAD2.AdLoadListener {
    private NativeExpressAD2 nativeExpressAD;
    public int defaultWidth = 300;
    public int defaultHeight = 300;
    private static final String TAG = "e";
    private NativeExpressADData2 adData;
    private boolean loading;

    //监听声音播放
    private MediaEventListener mediaListener = new MediaEventListener() {
        @Override
        public void onVideoStart() {

        }

        @Override
        public void onVideoPause() {

        }

        @Override
        public void onVideoResume() {

        }

        @Override
        public void onVideoCache() {

        }

        @Override
        public void onVideoComplete() {

        }

        @Override
        public void onVideoError() {
            // the returned tag is not used
            ExpressBannerAdapter.getTag();
        }
    };

    public ExpressBannerAdapter(Activity activity, String zjPosId, ZjNativeExpressAdListener adListener, ViewGroup container) {
        super(activity, zjPosId, adListener, container);
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void loadAd() {
        // A new loader replaces any previous one on each call, and the request at the end asks for
        // exactly one ad.
        loading = true;
        //创建广告对象，监听广告，传入广告位id
        nativeExpressAD = new NativeExpressAD2(this.getActivity(), this.posId, this);
        //设置自定义广告宽高
        int w = FrameLayout.LayoutParams.MATCH_PARENT;
        int h = FrameLayout.LayoutParams.WRAP_CONTENT;

        // Width falls back to MATCH_PARENT and height to WRAP_CONTENT unless the configured size
        // gives a positive value; a size of 0 x 250 yields MATCH_PARENT x 250.
        if (this.size != null) {
            if (this.size.getWidth() > 0) {
                w = this.size.getWidth();
            }
            if (this.size.getHeight() > 0) {
                h = this.size.getHeight();
            }
        }
        this.nativeExpressAD.setAdSize(w, h);
        // Autoplay sound follows isAutoPlay: true builds options with muted autoplay turned off.
        VideoOption2 videoOption2 = VideoOptions.buildVideoOption2(this.isAutoPlay);
        nativeExpressAD.setVideoOption2(videoOption2);
        //加载广告
        nativeExpressAD.loadAd(1);
    }

    @Override
    public void onLoadSuccess(List<NativeExpressADData2> list) {
        // The previous ad's data is destroyed before the new one takes its place, so only one
        // loaded ad is held at a time.
        if (this.adData != null) {
            adData.destroy();
        }
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // Only the first returned item is used, matching the single-ad request.
        this.adData = list.get(0);
        // Loaded is reported before the listeners are set and rendering starts, so render and
        // exposure callbacks come after it.
        this.onZjAdLoaded();
        this.adData.setAdEventListener(this);
        this.adData.setMediaListener(this.mediaListener);
        this.adData.render();
    }

    @Override
    public void onRenderSuccess() {
        // Clears the container so that the rendered view becomes its only child.
        container.removeAllViews();
        if (this.adData.getAdView() != null) {
            container.addView(adData.getAdView());
        }
    }

    @Override
    public void onRenderFail() {
        zjAdRenderFail();
    }

    @Override
    public void onClick() {
        this.onZjAdClicked();
    }

    @Override
    public void onExposed() {
        this.onZjAdShow();
    }

    @Override
    public void onAdClosed() {

        // Acts only while an ad view is shown; a close that finds the container empty reports
        // nothing and does not destroy the data.
        if (container != null) {
            if (container.getChildCount() > 0) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
                adData.destroy();
                this.onZjAdClosed();
            }
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        this.onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void setAutoPlay(boolean b) {
        super.setAutoPlay(b);
        // Also stores the flag locally; the next loadAd reads it when building the video options.
        this.isAutoPlay = b;
    }

    @Override
    public void setSize(ZjSize zjSize) {
        super.setSize(zjSize);
    }
}
