/*
 * Requests draw feed ads through AdSdkManager and reports them to the
 * ZjNativeFullVideoFeedListener as a list of DrawFeedAdAdapter wrappers. The class is its own SDK
 * callback. isLoading is set when a request starts and cleared in both onDrawFeedAdLoad and
 * onError, so each loader runs one request at a time.
 */
package ad.draw.feed;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.natives.ZjNativeFullVideoFeedAd;
import com.zj.eltaro.ad.natives.ZjNativeFullVideoFeedListener;

import java.util.ArrayList;
import java.util.List;

import ad.nativead.FeedAdBase;
import app.ad.core.adapter.csj.AdSdkManager;

/**
 * 广告对象
 */
public final class DrawFeedAdLoader extends FeedAdBase implements TTAdNative.DrawFeedAdListener {
    private boolean isLoading = false;
    private AdSdkManager adSdk;

    public DrawFeedAdLoader(Activity activity, String posId, ZjNativeFullVideoFeedListener listener) {
        super(activity, posId, listener);
        this.adSdk = AdSdkManager.getInstance(activity);
    }

    @Override
    public void loadAd() {
        loadAd(1);
    }

    @Override
    public void loadAd(int count) {
        // A call made while a request is in flight returns without any callback.
        if (!isLoading) {

            // Checked before isLoading is set, so a failed check leaves the loader free to try
            // again; the listener gets error 999985.
            if (!adSdk.isInitialized(activity)) {
                if (adListener != null) {
                    adListener.onZjAdError(new ZjAdError(999985, "SDK初始化尚未完成！"));
                }
                return;
            }

            isLoading = true;

            String codeIds = posId;
            // count sets how many ads are requested; loadAd() with no argument asks for 1.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeIds)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setAdCount(count)
                    .build();
            adSdk.adNative.loadDrawFeedAd(adSlot, this);
        }
    }

    @Override
    public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
        isLoading = false;
        // A null or empty result clears isLoading but sends nothing to the listener.
        if (list == null || list.isEmpty()) {
            return;
        }
        List<ZjNativeFullVideoFeedAd> feedAdList = new ArrayList<>();
        for (TTDrawFeedAd ttDrawFeedAd : list) {
            feedAdList.add(new DrawFeedAdAdapter(ttDrawFeedAd));
        }
        if (adListener != null) {
            adListener.onZjNativeFullVideoFeedAdDataLoaded(feedAdList);
        }
    }

    @Override
    public void onError(int code, String maessage) {
        isLoading = false;
        if (adListener != null) {
            adListener.onZjAdError(new ZjAdError(code, maessage));
        }
    }
}
