/*
 * Video events of a native ad, roughly in playback order, from load with its duration through
 * completion, plus errors and clicks on the video.
 */
package com.zj.eltaro.ad.natives;

import com.zj.eltaro.ad.ZjAdError;

/**
 * Video events of a native ad bound to a ZjMediaView.
 */
public interface ZjNativeAdMediaListener {

    void onVideoLoaded(int videoDuration);

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError(ZjAdError error);

    void onVideoClicked();
}
