/*
 * Loads a splash ad, builds its view from the first returned item, reports readiness and shows the
 * view in a container if one is set. A container given before the load, through loadIn or showIn,
 * is filled automatically by onAdLoaded. A container given after the load is filled at once by
 * showIn. The notify methods forward single events to the listener and do nothing when it is null.
 */
package ad.slot;

import android.app.Activity;
import android.view.ViewGroup;

import app.ad.render.SplashAdRender;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import sdk.ad.AdLoader;
import sdk.result.SdkError;

import java.util.List;

public class SplashAd extends AdLoader {

    private SplashListener listener;
    private int timeout;
    public ZjDspAdItemData itemData;
    public SplashAdRender adView;
    public ViewGroup container;

    public SplashAd(Activity activity, SplashListener listener, String placeId, String adId, int timeout) {
        super(activity, placeId, adId);
        logTag = "Splash";
        this.listener = listener;
        this.timeout = timeout;
    }

    /**
     * The view is created in onAdLoaded; before a load finishes this only keeps the container,
     * and onAdLoaded shows the ad in it.
     */
    private void showInContainer() {
        if (container != null && adView != null) {
            adView.showIn(container);
        }
    }

    @Override
    public void onAdLoaded(List<ZjDspAdItemData> adItemDataList) {
        // Only the first item is kept, so an empty list throws.
        itemData = adItemDataList.get(0);
        adView = new SplashAdRender(itemData, activityRef, listener);
        adView.createView(getActivity());

        // 通知准备完成
        notifyReady();

        // 如果设置了容器，自动显示
        if (container != null) {
            // showIn reassigns the same container and then shows the ad, since adView is now set.
            showIn(container);
        }
    }

    @Override
    public void onError(SdkError error) {
        notifyError(error);
    }

    public void load() {
        loadAdData();
    }

    /**
     * The container is stored before the load starts, so onAdLoaded can show into it without
     * another call.
     */
    public void loadIn(ViewGroup container) {
        this.container = container;
        load();
    }

    /**
     * notifyShown through notifyTimeout are not called within this class; they are public for
     * outside callers.
     */
    public void notifyShown() {
        if (listener != null) {
            listener.onShown();
        }
    }

    public void notifyClicked() {
        if (listener != null) {
            listener.onClicked();
        }
    }

    public void notifyClosed() {
        if (listener != null) {
            listener.onClosed();
        }
    }

    public void notifySkipped() {
        if (listener != null) {
            listener.onSkipped();
        }
    }

    public void notifyTimeout() {
        if (listener != null) {
            listener.onTimeout();
        }
    }

    public void notifyError(SdkError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    public void notifyReady() {
        if (listener != null) {
            listener.onReady();
        }
    }

    /**
     * Replaces any earlier container; called before the load finishes, the ad shows once it loads.
     */
    public void showIn(ViewGroup container) {
        this.container = container;
        showInContainer();
    }
}
