/*
 * Loads a batch of native express ads for a feed and hands them to the list listener as ZjNativeAd
 * items. loadAd stores the requested count, builds a new SDK loader sized from the configured
 * ZjSize and video options, and requests that many ads. onLoadSuccess wraps each returned ad in a
 * NativeExpressAdItem that holds a back reference to this adapter. The items route their click and
 * exposure events back through this adapter's onZj* methods, while rendering is left to each item.
 */
package adapter.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjNativeAd;
import com.zj.eltaro.ad.ZjNativeExpressAdListListener;
import com.zj.eltaro.ad.ZjSize;

import java.util.ArrayList;
import java.util.List;

import ad.base.BaseNativeExpressAdList;

public class ExpressFeedAdapter extends BaseNativeExpressAdList implements NativeExpressAD2.AdLoadListener {
    private NativeExpressAD2 nativeExpressAD;
    public int defaultWidth = 300;
    public int defaultHeight = 300;
    private int adCount = 1;
    private boolean loading;
    private static final String TAG = "f";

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
            ExpressFeedAdapter.getTag();
        }
    };

    public ExpressFeedAdapter(Activity activity, String posId, ZjNativeExpressAdListListener adListener) {
        super(activity, posId, adListener);
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void loadAd(int adCount) {
        // The count is kept in a field and is also passed to the SDK request below.
        this.adCount = adCount;
        loading = true;
        //创建广告对象，监听广告，传入广告位id
        nativeExpressAD = new NativeExpressAD2(this.getActivity(), this.posId, this);
        //设置自定义广告宽高
        int w = FrameLayout.LayoutParams.MATCH_PARENT;
        int h = FrameLayout.LayoutParams.WRAP_CONTENT;

        // Same sizing rule as the banner: a non-positive width or height keeps MATCH_PARENT or
        // WRAP_CONTENT respectively.
        if (this.size != null) {
            if (this.size.getWidth() > 0) {
                w = this.size.getWidth();
            }
            if (this.size.getHeight() > 0) {
                h = this.size.getHeight();
            }

        }
        nativeExpressAD.setAdSize(w, h);
        VideoOption2 videoOption2 = VideoOptions.buildVideoOption2(this.isAutoPlay);
        nativeExpressAD.setVideoOption2(videoOption2);
        //加载广告
        nativeExpressAD.loadAd(adCount);
    }

    @Override
    public void onLoadSuccess(List<NativeExpressADData2> list) {
        // Items keep the SDK's order; an empty list still reports loaded and delivers an empty
        // list to the listener.
        List<ZjNativeAd> feedAdItems = new ArrayList<>();
        for (NativeExpressADData2 nativeAd : list) {
            NativeExpressAdItem adItem = new NativeExpressAdItem(getActivity(), nativeAd, this);
            feedAdItems.add(adItem);
        }
        // Loaded is reported before the items reach the listener.
        super.onZjAdLoaded();
        if (adListener != null) {
            adListener.onZjNativeExpressAd(feedAdItems);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        this.onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onZjAdClicked() {
        // Public overrides let NativeExpressAdItem, which holds this adapter, forward click and
        // show events into the base.
        super.onZjAdClicked();
    }

    @Override
    public void onZjAdShow() {
        super.onZjAdShow();
    }

    @Override
    public void setAutoPlay(boolean b) {
        super.setAutoPlay(b);
        this.isAutoPlay = b;
    }

    @Override
    public void setSize(ZjSize zjSize) {
        super.setSize(zjSize);
        // Stored in the field that loadAd reads, so the size must be set before loading to take
        // effect.
        this.size = zjSize;
    }
}
