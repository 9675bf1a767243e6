/*
 * Contract for a native feed ad. It extends ZjAdListener for load, show, click and error events.
 * It adds rendering into a container, access to the rendered view, and registration of listeners
 * for interaction and video playback.
 */
package com.zj.eltaro.ad;

import android.view.View;
import android.view.ViewGroup;

/**
 * 信息流广告
 */

public interface ZjNativeAd extends ZjAdListener{
    /**
     * Render-result and user-interaction callbacks for the express ad view.
     */
    interface FeedFullVideoAdInteractionListener{
        /**
         * 渲染成功
         */
        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, ZjAdError adError);

        void onAdShow(View view, int interactionType);

        void onAdClicked(View view, int type);

    }

    interface FeedVideoPlayListener{
        void onVideoCompleted();
        void onVideoError(ZjAdError adError);
        void onVideoPause();
        void onVideoResume();
        void onVideoInit();
    }
    public void render(ViewGroup feedContainer);

    //获取广告View
    public View getExpressAdView();

    public void onResume();

    //设置交互监听
    public void setExpressInteractionListener(ZjNativeAd.FeedFullVideoAdInteractionListener listener);

    public void onZjVideoPlayListener(ZjNativeAd.FeedVideoPlayListener listener);

    public void setCanInterruptVideoPlay(boolean isCan);
}
