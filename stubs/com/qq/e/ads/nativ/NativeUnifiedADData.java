// Stand-in for the GDT SDK's unified native ad data (com.qq.e.ads.nativ.NativeUnifiedADData); the stand-in's
// data is built by NativeUnifiedAD.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    String getCTAText();

    int getAdPatternType();

    int getPictureWidth();

    int getPictureHeight();

    int getVideoDuration();

    int getECPM();

    String getECPMLevel();

    boolean isAppAd();

    int getAppStatus();

    int getProgress();

    int getAppScore();

    double getAppPrice();

    long getDownloadCount();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickableViews);

    void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener);

    void setNativeAdEventListener(NativeADEventListener listener);

    void setVideoMute(boolean mute);

    void startVideo();

    void resume();

    void destroy();
}
