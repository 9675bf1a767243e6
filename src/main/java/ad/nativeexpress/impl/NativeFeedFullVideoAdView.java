/*
 * Builds and drives the full-screen view for one loaded native ad. The constructor inflates the
 * layout and fills in the title and text. It then binds the ad to its container and, for video
 * ads, to the media view, and starts playback. SDK events go to two optional listeners that the
 * caller sets afterwards: one for clicks, show and render results, and one for video playback.
 * render() reports the view, and render(ViewGroup) puts it on screen. onResume and onDestroy reach
 * the ad data only through a weak reference.
 */
package ad.nativeexpress.impl;

import android.app.Activity;
import android.graphics.Color;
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
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.zj.eltaro.R;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.express.ZjExpressFeedFullVideoAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

// 由 NativeFeedFullVideoAd 创建
public final class NativeFeedFullVideoAdView implements ZjExpressFeedFullVideoAd {

    /**
     * Set through onZjVideoPlayListener. It gets start, pause, resume, completion and error events
     * from the video listener bound in the constructor.
     */
    public FeedVideoPlayListener videoPlayListener;

    /**
     * Held weakly so this view does not keep the ad data or the activity alive. Once either is
     * collected, the getters return null, and onResume and onDestroy do nothing.
     */
    public WeakReference<NativeUnifiedADData> adDataRef;
    public WeakReference<Activity> activityRef;
    /**
     * Read only when an SDK event fires. Until setExpressInteractionListener is called, click,
     * error and show events are dropped.
     */
    public ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener feedInteractionListener;

    public View rootView;
    public MediaView mediaView;
    public RelativeLayout adInfoContainer;
    public ImageView logoView;
    public ImageView posterView;
    public TextView titleView;
    public TextView descView;
    public Button downloadButton;
    public NativeAdContainer adContainer;

    public NativeFeedFullVideoAdView(Activity activity, NativeUnifiedADData adData) {
        adDataRef = new WeakReference<>(adData);
        activityRef = new WeakReference<>(activity);

        // Inflated with no parent. It only reaches the screen through render(ViewGroup).
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.zj_native_unified_ad_full_screen, null);

        mediaView = rootView.findViewById(R.id.zj_gdt_media_view);
        adInfoContainer = rootView.findViewById(R.id.zj_ad_info_container);
        logoView = rootView.findViewById(R.id.zj_img_logo);
        posterView = rootView.findViewById(R.id.zj_img_poster);
        titleView = rootView.findViewById(R.id.zj_text_title);
        descView = rootView.findViewById(R.id.zj_text_desc);
        downloadButton = rootView.findViewById(R.id.zj_btn_download);
        adContainer = rootView.findViewById(R.id.zj_native_ad_container);

        // Read back through the weak reference. If the data is already gone, the views stay empty
        // and no SDK binding or listener is set up.
        NativeUnifiedADData nativeADData = this.getAdData();
        if (nativeADData != null) {

            titleView.setText(nativeADData.getTitle());
            descView.setText(nativeADData.getDesc());

            // 下载按钮作为可点击的View
            List<View> clickableViews = new ArrayList<>();
            // Only the button is registered, so the container's other views are not listed as
            // clickable to bindAdToView.
            clickableViews.add(downloadButton);
            // 2 为视频广告
            if (nativeADData.getAdPatternType() == 2) {
                // For video, the info panel starts hidden on a transparent background, and
                // onVideoStart shows it again. For other types, the poster and a grey info panel
                // show at once.
                posterView.setVisibility(View.INVISIBLE);
                mediaView.setVisibility(View.VISIBLE);
                adInfoContainer.setBackgroundColor(Color.parseColor("#00000000"));
                adInfoContainer.setVisibility(View.GONE);
            } else {
                posterView.setVisibility(View.VISIBLE);
                mediaView.setVisibility(View.INVISIBLE);
                adInfoContainer.setBackgroundColor(Color.parseColor("#999999"));
                adInfoContainer.setVisibility(View.VISIBLE);
            }

            nativeADData.bindAdToView(getActivity(), adContainer, null,
                    clickableViews);
            nativeADData.setNativeAdEventListener(new NativeADEventListener() {

                @Override
                public void onADExposed() {
                }

                @Override
                public void onADClicked() {
                    // The media view and pattern type are passed on, so the listener can tell
                    // video ads from other ads.
                    if(feedInteractionListener!=null)feedInteractionListener.onAdClicked(mediaView,nativeADData.getAdPatternType());
                }

                @Override
                public void onADError(AdError error) {
                    if(feedInteractionListener!=null)feedInteractionListener.onRenderFail(rootView, new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
                }

                @Override
                public void onADStatusChanged() {
                    // Keeps the button label in step with the app download state whenever the SDK
                    // reports a change.
                    updateDownloadButton(downloadButton, nativeADData);
                }
            });

            if (nativeADData.getAdPatternType() == 2) {
                // User controls are on here. NativeFullScreenAd builds the same options with them
                // off.
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayPolicy(1) // 自动播放策略
                        .setAutoPlayMuted(true) // 自动播放时为静音
                        .setDetailPageMuted(false) // 详情页静音状态
                        .setNeedCoverImage(true) // 播放前显示视频封面
                        .setNeedProgressBar(true) // 显示视频的进度条
                        .setEnableDetailPage(true) // 是否可点击视频进入详情页
                        .setEnableUserControl(true) // 是否显示用户控制栏（播放暂停，全屏）
                        .build();
                nativeADData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                    @Override
                    public void onVideoInit() {
                    }

                    @Override
                    public void onVideoLoading() {
                        if (feedInteractionListener != null) {
                            // onAdShow fires when the video starts loading. Only video ads bind
                            // this listener, so only they raise onAdShow.
                            feedInteractionListener.onAdShow(rootView, nativeADData.getAdPatternType());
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
                        // Shows the info panel that was hidden during setup for video ads.
                        adInfoContainer.setVisibility(View.VISIBLE);

                        if (videoPlayListener != null) {
                            videoPlayListener.onVideoStart();
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        if (videoPlayListener != null) {
                            videoPlayListener.onVideoPause();
                        }
                    }

                    @Override
                    public void onVideoResume() {
                        if (videoPlayListener != null) {
                            videoPlayListener.onVideoResume();
                        }
                    }

                    @Override
                    public void onVideoCompleted() {
                        if (videoPlayListener != null) {
                            videoPlayListener.onVideoCompleted();
                        }
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        if (videoPlayListener != null) {
                            // The SDK error is copied into a ZjAdError before it reaches the play
                            // listener.
                            videoPlayListener.onVideoError(new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
                        }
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
            // Sets the first label. Later changes arrive through onADStatusChanged.
            updateDownloadButton(downloadButton, nativeADData);

        }

    }

    /**
     * Returns null when the reference or the activity behind it is gone.
     */
    private Activity getActivity(){
        if(this.activityRef!=null)return this.activityRef.get();
        return null;
    }

    private NativeUnifiedADData getAdData(){
        if(this.adDataRef!=null)return this.adDataRef.get();
        return null;
    }



    /**
     * Ads that are not app ads always show the browse label. App ads map getAppStatus to a label,
     * and a download in progress shows as a percentage: progress 42 gives "42%". Status codes not
     * listed fall back to browse.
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

    @Override
    public void onResume() {
        // Does nothing once the ad data has been collected.
        if (this.getAdData() != null) {
            // 调用resume恢复广告的播放状态
            this.getAdData().resume();
        }
    }

    @Override
    public View getExpressAdView() {
        return null;
    }

    @Override
    public void setExpressInteractionListener(FeedFullVideoAdInteractionListener listener) {
        this.feedInteractionListener = listener;
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    @Override
    public void onZjVideoPlayListener(FeedVideoPlayListener listener) {
        // Only the latest listener is kept. Passing null stops the forwarding of video events.
        this.videoPlayListener = listener;
    }

    @Override
    public void render() {
        // Reports success with the root view and fixed size arguments. Nothing is measured or laid
        // out here, and nothing happens without an interaction listener.
        if(this.feedInteractionListener!=null)this.feedInteractionListener.onRenderSuccess(rootView,1080,1920);
    }

    @Override
    public void render(ViewGroup contain) {
        if(contain!=null) {
            // Existing children are removed first, so the container shows only this ad; a null
            // container is ignored. rootView must not already have a parent, or addView throws
            // IllegalStateException.
            contain.removeAllViews();
            contain.addView(this.rootView);
        }
    }

    @Override
    public void onDestroy() {
        // Frees the SDK ad data if it is still reachable. The view stays attached wherever render
        // put it.
        if(this.getAdData()!=null)this.getAdData().destroy();
    }
}
