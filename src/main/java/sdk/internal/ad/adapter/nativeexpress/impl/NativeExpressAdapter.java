/*
 * Loads one GDT unified native ad per loadAd call and reports it through the NativeAdBase
 * callbacks onZjNativeAdLoaded or onZjAdError. The loaded NativeUnifiedADData is kept in adData
 * and also wrapped in GdtNativeAdData. The wrapper forwards binding, event and media callbacks and
 * every data getter to it, and turns GDT AdError into ZjAdError. The adapter and the wrapper share
 * one data object, so the next loadAd destroys the ad the listener received before. Listeners must
 * therefore finish with it before reloading.
 */
package sdk.internal.ad.adapter.nativeexpress.impl;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.natives.ZjMediaView;
import com.zj.eltaro.ad.natives.ZjNativeAdContainer;
import com.zj.eltaro.ad.natives.ZjNativeAdData;
import com.zj.eltaro.ad.natives.ZjNativeAdEventListener;
import com.zj.eltaro.ad.natives.ZjNativeAdListener;
import com.zj.eltaro.ad.natives.ZjNativeAdMediaListener;

import java.util.List;

import ad.nativead.NativeAdBase;
import adapter.ads.VideoOptions;
import sdk.internal.ad.base.natives.NativeAdDataAdapter;

/**
 * GDT native (self-rendered) ad: loads one unified ad and hands its data to the listener, which
 * binds it to a ZjNativeAdContainer and ZjMediaView of its own layout.
 */
public class NativeExpressAdapter extends NativeAdBase implements NativeADUnifiedListener {

    /**
     * Null until the first onADLoaded and again during each loadAd; it is the same object the
     * listener's ZjNativeAdData wraps.
     */
    private NativeUnifiedADData adData;

    public NativeExpressAdapter(Activity activity, String posId, ZjNativeAdListener adListener) {
        super(activity, posId, adListener);
    }

    @Override
    public void loadAd() {
        // A reload releases the ad handed out before.
        if (adData != null) {
            adData.destroy();
            adData = null;
        }
        // Each load makes a new NativeUnifiedAD with this adapter as its listener, so onADLoaded
        // or onNoAD answers each call. Video length limits and the autoplay policy are read from
        // VideoOptions at load time.
        NativeUnifiedAD unifiedAd = new NativeUnifiedAD(getActivity(), posId, this);
        unifiedAd.setMinVideoDuration(VideoOptions.minVideoDuration);
        unifiedAd.setMaxVideoDuration(VideoOptions.maxVideoDuration);
        unifiedAd.setVideoPlayPolicy(VideoOptions.getAutoPlayPolicy());
        // Asks for one ad; onADLoaded uses only the first item in any case.
        unifiedAd.loadData(1);
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        // A null or empty list is reported as error code 90000, and adData stays null.
        if (ads == null || ads.isEmpty()) {
            onZjAdError(new ZjAdError(90000, "广告数据为空"));
            return;
        }
        // Stored before the listener is called, so a loadAd made from inside that callback already
        // destroys this ad.
        adData = ads.get(0);
        // The listener gets a ZjNativeAdData whose adapter is a new GdtNativeAdData around this
        // same data object.
        onZjNativeAdLoaded(new ZjNativeAdData(new GdtNativeAdData(adData)));
    }

    @Override
    public void onNoAD(AdError adError) {
        // GDT's error code and message are passed on unchanged.
        onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    /**
     * The GDT ad data behind ZjNativeAdData. Binding needs the containers the adapters made, so a
     * ZjNativeAdContainer or ZjMediaView built without inflation binds nothing.
     */
    static final class GdtNativeAdData implements NativeAdDataAdapter {
        private final NativeUnifiedADData data;

        GdtNativeAdData(NativeUnifiedADData data) {
            this.data = data;
        }

        @Override
        public void bindAdToView(Context context, ZjNativeAdContainer container, FrameLayout.LayoutParams layoutParams, List<View> clickableViews) {
            // With a null container, or one whose inner view is not a GDT NativeAdContainer, the
            // method returns silently and nothing is bound.
            ViewGroup inner = container == null ? null : container.getContainer();
            if (inner instanceof NativeAdContainer) {
                data.bindAdToView(context, (NativeAdContainer) inner, layoutParams, clickableViews);
            }
        }

        @Override
        public void bindMediaView(ZjMediaView mediaView, final ZjNativeAdMediaListener listener) {
            // The same rule holds for media: without a GDT MediaView inside, no video is bound and
            // the given listener is never called.
            ViewGroup inner = mediaView == null ? null : mediaView.getContainer();
            if (!(inner instanceof MediaView)) {
                return;
            }
            // GDT's init, loading, ready and stop callbacks are dropped. The others are forwarded
            // only when a listener was given.
            data.bindMediaView((MediaView) inner, VideoOptions.buildVideoOption(false), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                }

                @Override
                public void onVideoLoading() {
                }

                @Override
                public void onVideoReady() {
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    if (listener != null) listener.onVideoLoaded(videoDuration);
                }

                @Override
                public void onVideoStart() {
                    if (listener != null) listener.onVideoStart();
                }

                @Override
                public void onVideoPause() {
                    if (listener != null) listener.onVideoPause();
                }

                @Override
                public void onVideoResume() {
                    if (listener != null) listener.onVideoResume();
                }

                @Override
                public void onVideoCompleted() {
                    if (listener != null) listener.onVideoCompleted();
                }

                @Override
                public void onVideoError(AdError error) {
                    // Each GDT error becomes a new ZjAdError carrying the same code and message.
                    if (listener != null) listener.onVideoError(new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
                }

                @Override
                public void onVideoStop() {
                }

                @Override
                public void onVideoClicked() {
                    if (listener != null) listener.onVideoClicked();
                }
            });
        }

        @Override
        public void setNativeAdEventListener(final ZjNativeAdEventListener listener) {
            // Exposure maps to onZjAdShown and the other events to their Zj namesakes; a null
            // listener is allowed and turns every event into a no-op.
            data.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    if (listener != null) listener.onZjAdShown();
                }

                @Override
                public void onADClicked() {
                    if (listener != null) listener.onZjAdClicked();
                }

                @Override
                public void onADError(AdError error) {
                    if (listener != null) listener.onZjAdError(new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
                }

                @Override
                public void onADStatusChanged() {
                    if (listener != null) listener.onZjAdStatusChanged();
                }
            });
        }

        @Override
        public void destroy() {
            // Destroys the shared data, which is the same object the adapter holds in adData.
            data.destroy();
        }

        @Override
        public void resume() {
            data.resume();
        }

        /**
         * These getters and all that follow pass straight through, so their values and units are
         * the GDT data's own.
         */
        @Override
        public int getAdPatternType() {
            return data.getAdPatternType();
        }

        @Override
        public double getAppPrice() {
            return data.getAppPrice();
        }

        @Override
        public int getAppScore() {
            return data.getAppScore();
        }

        @Override
        public int getAppStatus() {
            return data.getAppStatus();
        }

        @Override
        public String getCTAText() {
            return data.getCTAText();
        }

        @Override
        public String getDesc() {
            return data.getDesc();
        }

        @Override
        public long getDownloadCount() {
            return data.getDownloadCount();
        }

        @Override
        public int getECPM() {
            return data.getECPM();
        }

        @Override
        public String getECPMLevel() {
            return data.getECPMLevel();
        }

        @Override
        public String getIconUrl() {
            return data.getIconUrl();
        }

        @Override
        public List<String> getImgList() {
            return data.getImgList();
        }

        @Override
        public String getImgUrl() {
            return data.getImgUrl();
        }

        @Override
        public int getPictureHeight() {
            return data.getPictureHeight();
        }

        @Override
        public int getPictureWidth() {
            return data.getPictureWidth();
        }

        @Override
        public int getProgress() {
            return data.getProgress();
        }

        @Override
        public String getTitle() {
            return data.getTitle();
        }

        @Override
        public int getVideoDuration() {
            return data.getVideoDuration();
        }

        @Override
        public boolean isAppAd() {
            return data.isAppAd();
        }
    }
}
