/*
 * Loads one GDT unified native ad for the position id and builds the view tree itself. That tree
 * is a NativeAdContainer holding a full-size MediaView, a title pinned to the bottom and a skip
 * label in the top end corner, and it becomes the only child of viewGroup. This object is the load
 * listener, so loadAd is followed by onNoAD, or by onADLoaded, which reports the load and then
 * shows the ad. adData and adContainer hold the one current ad; removeAd clears both, and it runs
 * before each load, on skip and on destroy. SDK exposure, click, error and completion events are
 * passed on as the base class's onZj callbacks.
 */
package sdk.internal.ad.adapter.nativeexpress.impl;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.natives.ZjNativeMoiveAdListener;

import java.util.ArrayList;
import java.util.List;

import ad.nativead.NativeMovieAdBase;
import adapter.ads.VideoOptions;

/**
 * GDT native video (pre-roll) ad: loads one unified ad and shows it in the given container, with
 * a skip label that appears once the skip time has passed.
 */
public class NativeExpressMovieAdapter extends NativeMovieAdBase implements NativeADUnifiedListener {

    /**
     * The ad now held. It is null before the first load and after removeAd, which destroys it.
     */
    private NativeUnifiedADData adData;
    /**
     * The container that showAd built and added to viewGroup, kept so removeAd can take out
     * exactly that view.
     */
    private NativeAdContainer adContainer;
    /**
     * Seconds before the skip label appears; 0 or less shows it at once. It is read when showAd
     * runs, so it must be set before loadAd.
     */
    private int skipTime;
    /**
     * Handed to the VideoOption only when a video ad is bound; by default autoplay is muted.
     */
    private boolean autoPlayMuted = true;

    public NativeExpressMovieAdapter(Activity activity, ViewGroup viewGroup, String posId, ZjNativeMoiveAdListener adListener) {
        super(activity, viewGroup, posId, adListener);
    }

    @Override
    public void setSkipTime(int time) {
        this.skipTime = time;
    }

    @Override
    public void setAutoPlayMuted(boolean isMute) {
        this.autoPlayMuted = isMute;
    }

    @Override
    public void loadAd() {
        // Any earlier ad is removed and destroyed first, so only one ad is held and ad views never
        // stack in viewGroup.
        removeAd();
        NativeUnifiedAD unifiedAd = new NativeUnifiedAD(getActivity(), posId, this);
        // Video length bounds and the autoplay policy come from the shared VideoOptions, the same
        // policy that the VideoOption uses later.
        unifiedAd.setMinVideoDuration(VideoOptions.minVideoDuration);
        unifiedAd.setMaxVideoDuration(VideoOptions.maxVideoDuration);
        unifiedAd.setVideoPlayPolicy(VideoOptions.getAutoPlayPolicy());
        // Requests a single ad; onADLoaded uses only the first element anyway.
        unifiedAd.loadData(1);
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        Activity activity = getActivity();
        // A null or empty list is reported as an error, and nothing is shown or kept.
        if (ads == null || ads.isEmpty()) {
            onZjAdError(new ZjAdError(90000, "广告数据为空"));
            return;
        }
        // The activity or the container may be missing by the time the result arrives. In that
        // case a render error is reported and adData is left untouched.
        if (activity == null || viewGroup == null) {
            onZjAdError(new ZjAdError(999004, "广告渲染失败！"));
            return;
        }
        // onZjAdLoad fires before showAd, so the load callback always comes before any shown,
        // click or video callback.
        adData = ads.get(0);
        onZjAdLoad();
        showAd(activity, adData);
    }

    @Override
    public void onNoAD(AdError adError) {
        onZjAdError(new ZjAdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    private void showAd(Activity activity, final NativeUnifiedADData data) {
        // Every show builds a new container. Children are drawn in the order they are added, so
        // the skip label, added last, sits above the video.
        adContainer = new NativeAdContainer(activity);
        MediaView mediaView = new MediaView(activity);
        adContainer.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        TextView titleView = new TextView(activity);
        titleView.setText(data.getTitle());
        titleView.setTextColor(Color.WHITE);
        adContainer.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        final TextView skipView = new TextView(activity);
        skipView.setText("跳过");
        skipView.setTextColor(Color.WHITE);
        skipView.setBackgroundColor(Color.parseColor("#66000000"));
        skipView.setPadding(24, 12, 24, 12);
        // The ad is removed and destroyed before the listener hears of the skip, so a listener
        // that calls loadAd again starts with nothing held.
        skipView.setOnClickListener(v -> {
            removeAd();
            onZjVideoSkip();
        });
        adContainer.addView(skipView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // For example, a skipTime of 5 hides the label and posts it visible again after 5 * 1000L
        // = 5000 ms; the long literal makes the product a long.
        if (skipTime > 0) {
            skipView.setVisibility(View.GONE);
            skipView.postDelayed(() -> skipView.setVisibility(View.VISIBLE), skipTime * 1000L);
        }

        // Whatever viewGroup held is cleared, so the ad container is its only child.
        viewGroup.removeAllViews();
        viewGroup.addView(adContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Only the video and the title count as ad clicks. The skip label is left out, so tapping
        // it skips the ad without reporting a click.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(mediaView);
        clickableViews.add(titleView);
        data.bindAdToView(activity, adContainer, null, clickableViews);
        data.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                onZjAdShown();
            }

            @Override
            public void onADClicked() {
                onZjAdClicked();
            }

            @Override
            public void onADError(AdError error) {
                onZjAdError(new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADStatusChanged() {
            }
        });

        // 2 为视频广告
        if (data.getAdPatternType() == 2) {
            // Video-only settings: autoplay follows VideoOptions, muting follows setAutoPlayMuted,
            // the detail page plays with sound, and the user gets no playback controls.
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayPolicy(VideoOptions.getAutoPlayPolicy())
                    .setAutoPlayMuted(autoPlayMuted)
                    .setDetailPageMuted(false)
                    .setNeedCoverImage(true)
                    .setNeedProgressBar(true)
                    .setEnableUserControl(false)
                    .build();
            // Of the media callbacks, only completion and error are passed on; the rest do
            // nothing.
            data.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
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
                }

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
                public void onVideoCompleted() {
                    onZjVideoCompleted();
                }

                @Override
                public void onVideoError(AdError error) {
                    onZjAdError(new ZjAdError(error.getErrorCode(), error.getErrorMsg()));
                }

                @Override
                public void onVideoStop() {
                }

                @Override
                public void onVideoClicked() {
                }
            });
            // Playback starts right after binding. Non-video ads get no media binding and no
            // start.
            data.startVideo();
        }
    }

    /** Takes the shown ad out of the container and releases it. */
    private void removeAd() {
        // The null checks let this run before any ad was shown and run again after an earlier
        // call; each call leaves both fields null.
        if (adContainer != null && viewGroup != null) {
            viewGroup.removeView(adContainer);
        }
        adContainer = null;
        if (adData != null) {
            // Destroying the ad data here means resume does nothing until the next load succeeds.
            adData.destroy();
            adData = null;
        }
    }

    @Override
    public void resume() {
        // Resume reaches the SDK only while an ad is held.
        if (adData != null) {
            adData.resume();
        }
    }

    @Override
    public void destroy() {
        // Same cleanup as before a load: the view is taken out and the ad is destroyed.
        removeAd();
    }
}
