/*
 * One loaded full-video feed express ad as the caller sees it. It provides the view to place,
 * render with or without a container, resume and destroy hooks, and two nested listener types: one
 * for show, click and render results, and one for video playback.
 */
package com.zj.eltaro.ad.express;

import android.view.View;
import android.view.ViewGroup;

import com.zj.eltaro.ad.ZjAdError;

/**
 * 全屏视频信息流模板广告: one loaded ad, wrapped by each platform adapter.
 */
public interface ZjExpressFeedFullVideoAd {

    /**
     * 广告交互回调
     */
    interface FeedFullVideoAdInteractionListener {
        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);

        /**
         * Render success reports the rendered view with its width and height as floats; failure
         * reports the view with an error.
         */
        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, ZjAdError error);
    }

    /**
     * 广告视频播放回调
     */
    interface FeedVideoPlayListener {
        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError(ZjAdError error);
    }

    View getExpressAdView();

    void setExpressInteractionListener(FeedFullVideoAdInteractionListener listener);

    /**
     * Playback events go to a separate listener from the interaction events.
     */
    void onZjVideoPlayListener(FeedVideoPlayListener listener);

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void render();

    void render(ViewGroup container);

    void onResume();

    void onDestroy();
}
