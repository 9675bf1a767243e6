/*
 * Loads native ads for one placement and shows one of them in a single full-screen layout. The
 * constructor inflates that layout, puts it in the given container and sets up the SDK request
 * object. onADLoaded picks one ad at random and posts it to MessageHandler, and the handler calls
 * bindAdData to fill the views, bind clicks and video, and start playback. Errors, exposure,
 * clicks and show go straight to the listener passed to the constructor. onResume acts on the most
 * recently bound ad.
 */
package ad.nativeexpress.impl;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.zj.eltaro.R;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.express.ZjExpressFullVideoFeedListener;
import com.zj.eltaro.ad.natives.ZjNativeAdData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ad.express.ExpressFullVideoFeedAdBase;
import adapter.ads.VideoOptions;

/**
 * Unlike NativeFeedFullVideoAd, it keeps the views itself and binds only one ad instead of handing
 * a list to the listener.
 */
public final class NativeFullScreenAd extends ExpressFullVideoFeedAdBase implements NativeADUnifiedListener {
    public String tag="test";
    public NativeUnifiedAD unifiedAd;
    public ZjNativeAdData nativeAd;
    /**
     * Set before loadData and cleared in both SDK callbacks. While it is true, further loadAd
     * calls are ignored.
     */
    public boolean loading;

    public int adCount = 1;// 加载广告的条数

    /**
     * Inflated once. Every ad bound later reuses the same views.
     */
    public View rootView;

    public MediaView mediaView;
    public RelativeLayout adInfoContainer;
    public ImageView logoView;
    public ImageView posterView;
    public TextView titleView;
    public TextView descView;
    public Button downloadButton;
    public NativeAdContainer adContainer;

    public NativeFullScreenAd(final Activity activity, final String posId, ZjExpressFullVideoFeedListener adListener, ViewGroup viewGroup) {
        super(activity, posId, null, viewGroup, adListener);

        rootView = LayoutInflater.from(this.activity).inflate(R.layout.zj_native_unified_ad_full_screen, null);

        mediaView = rootView.findViewById(R.id.zj_gdt_media_view);
        adInfoContainer = rootView.findViewById(R.id.zj_ad_info_container);
        logoView = rootView.findViewById(R.id.zj_img_logo);
        posterView = rootView.findViewById(R.id.zj_img_poster);
        titleView = rootView.findViewById(R.id.zj_text_title);
        descView = rootView.findViewById(R.id.zj_text_desc);
        downloadButton = rootView.findViewById(R.id.zj_btn_download);
        adContainer = rootView.findViewById(R.id.zj_native_ad_container);

        // The empty layout is attached right away and stays blank until an ad is bound. A null
        // container leaves it unattached.
        if(this.viewContain!=null) {
            this.viewContain.removeAllViews();
            this.viewContain.addView(rootView);
        }

        unifiedAd = new NativeUnifiedAD(this.activity, this.posId, this);
        unifiedAd.setMinVideoDuration(VideoOptions.minVideoDuration);
        unifiedAd.setMaxVideoDuration(VideoOptions.maxVideoDuration);
        unifiedAd.setVideoPlayPolicy(1);
        unifiedAd.setVideoADContainerRender(1);
    }

    /**
     * Passes the chosen ad from onADLoaded to bindAdData. It is built with no arguments, so it
     * uses the Looper of the thread that creates the owning ad, and binding runs on that thread.
     */
    public static final class MessageHandler extends Handler {

        public WeakReference<NativeFullScreenAd> ownerRef;

        public MessageHandler(NativeFullScreenAd ad) {
            super();
            // The owner is held weakly. If it has been collected, the message is dropped and
            // nothing is bound.
            this.ownerRef = new WeakReference<>(ad);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only code 0 is handled, and its obj must be a NativeUnifiedADData; other codes are
            // ignored.
            if (msg.what == 0) {
                NativeUnifiedADData adData = (NativeUnifiedADData) msg.obj;
                NativeFullScreenAd ad = ownerRef.get();
                if (ad != null) {
                    NativeFullScreenAd.bindAdData(ad, adData);
                }
            }
        }
    }

    /**
     * Created during field initialization, which runs after super() returns and before the rest of
     * the constructor body.
     */
    public MessageHandler handler = new MessageHandler(this);

    /**
     * 加载广告
     */
    @Override
    public void loadAd() {
        if (loading) {
            return;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        loading = true;
        unifiedAd.loadData(adCount);
    }

    @Override
    public void loadAd(int adCount) {
        this.adCount = adCount;
        this.loadAd();
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        loading = false;
        // Only one ad is shown, even when several load. With 3 ads, nextInt(3) picks index 0, 1 or
        // 2, and the other two are never bound. An empty list does nothing and reports no error.
        if (ads != null && ads.size() > 0) {
            // 随机选取一条广告交给主线程展示
            int index = new Random().nextInt(ads.size());
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = ads.get(index);
            // The view work is posted to the handler's thread instead of being done inside the SDK
            // callback.
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        loading = false;
        // The error goes straight to the listener and is dropped when there is none.
        if(this.adListener!=null){
            this.adListener.onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
        }
    }

    /**
     * 恢复广告的播放状态
     */
    @Override
    public void onResume() {
        // adData stays null until bindAdData has run, so a resume before the first bind does
        // nothing.
        if (adData != null) {
            // 调用resume恢复广告的播放状态
            adData.resume();
        }
    }

    /**
     * The ad currently bound. Each bindAdData call replaces it.
     */
    public NativeUnifiedADData adData;

    /**
     * Static, with the owner passed in, so MessageHandler can call it with the instance it gets
     * from its weak reference. The data must not be null; each call rebinds the same views built
     * in the constructor.
     */
    public static void bindAdData(final NativeFullScreenAd ad, final NativeUnifiedADData nativeADData) {
        ad.adData = nativeADData;
        ad.titleView.setText(nativeADData.getTitle());
        ad.descView.setText(nativeADData.getDesc());

        // 下载按钮作为可点击的View
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(ad.downloadButton);
        // 2 为视频广告
        if (nativeADData.getAdPatternType() == 2) {
            ad.posterView.setVisibility(View.INVISIBLE);
            ad.mediaView.setVisibility(View.VISIBLE);
            // A video ad starts with the info panel hidden on a transparent background, and
            // onVideoStart shows it. Other types show the poster and a grey panel at once.
            ad.adInfoContainer.setBackgroundColor(Color.parseColor("#00000000"));
            ad.adInfoContainer.setVisibility(View.GONE);
        } else {
            ad.posterView.setVisibility(View.VISIBLE);
            ad.mediaView.setVisibility(View.INVISIBLE);
            ad.adInfoContainer.setBackgroundColor(Color.parseColor("#999999"));
            ad.adInfoContainer.setVisibility(View.VISIBLE);
        }

        // Only the download button is passed as clickable, as in NativeFeedFullVideoAdView.
        nativeADData.bindAdToView(ad.activity, ad.adContainer, null,
                clickableViews);
        nativeADData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                // Exposure, click and error events are forwarded one for one when a listener
                // exists.
                if(ad.adListener!=null)ad.adListener.onADExposed();
            }

            @Override
            public void onADClicked() {
                if(ad.adListener!=null)ad.adListener.onADClicked();
            }

            @Override
            public void onADError(AdError error) {
                if(ad.adListener!=null)ad.adListener.onZjAdError(new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADStatusChanged() {
                // Refreshes the label from the app status each time the SDK reports a change.
                updateDownloadButton(ad.downloadButton, nativeADData);
            }
        });

        if (nativeADData.getAdPatternType() == 2) {
            // Same options as NativeFeedFullVideoAdView, except that the user control bar is
            // turned off.
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayPolicy(1) // 自动播放策略
                    .setAutoPlayMuted(true) // 自动播放时为静音
                    .setDetailPageMuted(false) // 详情页静音状态
                    .setNeedCoverImage(true) // 播放前显示视频封面
                    .setNeedProgressBar(true) // 显示视频的进度条
                    .setEnableDetailPage(true) // 是否可点击视频进入详情页
                    .setEnableUserControl(false) // 是否显示用户控制栏（播放暂停，全屏）
                    .build();
            nativeADData.bindMediaView(ad.mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                }

                @Override
                public void onVideoLoading() {
                    if (ad.adListener != null) {
                        // Show is reported when the video starts loading, and only video ads bind
                        // this listener.
                        ad.adListener.onAdShow();
                    }
                }

                @Override
                public void onVideoReady() {
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                }

                @Override
                public void onVideoStart() {
                    // Reveals the info panel hidden during setup. Other playback events are not
                    // forwarded in this class.
                    ad.adInfoContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoCompleted() {
                }

                @Override
                public void onVideoError(AdError error) {
                }

                @Override
                public void onVideoStop() {
                }

                @Override
                public void onVideoClicked() {
                }
            });
            // 视频不静音播放
            nativeADData.setVideoMute(false);
        }

        // Called for every pattern type, after all binding is done.
        nativeADData.startVideo();

        // Sets the first label. Later changes come through onADStatusChanged.
        updateDownloadButton(ad.downloadButton, nativeADData);

    }


    /**
     * Same mapping as NativeFeedFullVideoAdView.updateDownloadButton. For example, status 8 gives
     * the install label, and a status not listed, such as 32, falls back to browse.
     */
    public static void updateDownloadButton(Button downloadButton, NativeUnifiedADData data) {
        if (!data.isAppAd()) {
            downloadButton.setText("浏览");
        } else {
            int status = data.getAppStatus();
            String text;
            switch (status) {
                case 0: // 应用未下载
                    text = "下载";
                    break;
                case 1: // 应用已安装
                    text = "启动";
                    break;
                case 2: // 应用需要更新
                    text = "更新";
                    break;
                case 4: // 应用下载中; 可以用于设置页面展示下载进度
                    text = data.getProgress() + "%";
                    break;
                case 8: // 应用下载完成
                    text = "安装";
                    break;
                case 16: // 下载失败，重新下载
                    text = "下载失败，重新下载";
                    break;
                default:
                    text = "浏览";
                    break;
            }
            downloadButton.setText(text);
        }
    }
}
