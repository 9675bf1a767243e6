/*
 * Contract for one loaded native ad of any platform. The binding calls take the app's own
 * container, media view and listener types, so callers never handle platform classes. The getters
 * give the ad's text, images, pricing, eCPM and app-download details, and destroy and resume carry
 * lifecycle events through to the platform.
 */
package sdk.internal.ad.base.natives;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.zj.eltaro.ad.natives.ZjMediaView;
import com.zj.eltaro.ad.natives.ZjNativeAdContainer;
import com.zj.eltaro.ad.natives.ZjNativeAdEventListener;
import com.zj.eltaro.ad.natives.ZjNativeAdMediaListener;

import java.util.List;

/**
 * One loaded native ad of a platform, as ZjNativeAdData exposes it.
 */
public interface NativeAdDataAdapter {

    void bindAdToView(Context context, ZjNativeAdContainer container, FrameLayout.LayoutParams layoutParams, List<View> clickableViews);

    void bindMediaView(ZjMediaView mediaView, ZjNativeAdMediaListener adMediaListener);

    void destroy();

    int getAdPatternType();

    double getAppPrice();

    int getAppScore();

    int getAppStatus();

    String getCTAText();

    String getDesc();

    long getDownloadCount();

    int getECPM();

    String getECPMLevel();

    String getIconUrl();

    List<String> getImgList();

    String getImgUrl();

    int getPictureHeight();

    int getPictureWidth();

    int getProgress();

    String getTitle();

    int getVideoDuration();

    boolean isAppAd();

    void resume();

    void setNativeAdEventListener(ZjNativeAdEventListener eventListener);
}
