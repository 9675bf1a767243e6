/*
 * A loaded feed express ad reduced to a render call, a video interruption flag, and one listener
 * for show, click and render outcome.
 */
package com.zj.eltaro.ad.express;

import android.view.View;

import com.zj.eltaro.ad.ZjAdError;

/**
 * 信息流模板广告: one loaded ad, wrapped by each platform adapter.
 */
public interface ZjExpressFullVideoFeedAd {

    /**
     * 广告交互回调
     */
    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, ZjAdError error);

        void onRenderSuccess(View view, float width, float height);
    }

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void render();
}
