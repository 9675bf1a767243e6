/*
 * Loads a banner ad through the inherited AdLoader flow. When data arrives, it builds a view for
 * the first returned item, reports exposure to the listener and then attaches the view to the
 * container. The container can come from the constructor or from setContainer before load.
 */
package ad.slot;

import android.app.Activity;
import android.view.ViewGroup;

import app.ad.render.BannerAdRender;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import sdk.ad.AdLoader;
import sdk.result.SdkError;

import java.util.List;

public class BannerAd extends AdLoader {

    public BannerAdRender bannerView;
    public BannerListener listener;
    public ViewGroup container;

    public BannerAd(Activity activity, String placeId, String slotId, BannerListener listener) {
        this(activity, placeId, slotId, listener, null);
    }

    public BannerAd(Activity activity, String placeId, String slotId, BannerListener listener, ViewGroup container) {
        super(activity, placeId, slotId);
        logTag = "Banner";
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void onAdLoaded(List<ZjDspAdItemData> adItemDataList) {
        // Only element 0 is used, so extra items are ignored and an empty list throws
        // IndexOutOfBoundsException.
        bannerView = new BannerAdRender(adItemDataList.get(0), activityRef, listener);
        bannerView.createView(getActivity());

        // 通知曝光
        notifyExposed();

        // 将广告视图添加到容器
        bannerView.addToGroup(container);
    }

    @Override
    public void onError(SdkError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    public void load() {
        loadAdData();
    }

    public void notifyExposed() {
        if (listener != null) {
            listener.onExposed();
        }
    }

    /**
     * This must run before the load completes, because onAdLoaded reads the container once when it
     * adds the view.
     */
    public void setContainer(ViewGroup container) {
        this.container = container;
    }
}
