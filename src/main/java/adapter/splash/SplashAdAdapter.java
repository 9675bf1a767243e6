/*
 * Adapts a SplashAd slot to the BaseSplashAd wrapper, creating the slot lazily on first use with
 * this object as its listener. Loading alone, loading into a container and showing in a container
 * all go through that same slot. The slot's shown, clicked, skipped, dismissed, closed, timeout,
 * error and ready callbacks map to the base's onZj* events. Skipped, dismissed and closed all
 * report a dismissal.
 */
package adapter.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjSplashAdListener;

import ad.base.BaseSplashAd;
import ad.slot.SplashAd;
import ad.slot.SplashListener;
import sdk.result.SdkError;

public final class SplashAdAdapter extends BaseSplashAd implements SplashListener {

    private SplashAd adManager;

    public SplashAdAdapter(Activity activity, ZjSplashAdListener zjAdListener, String zjPosId, int fetchTimeOut) {
        super(activity, zjAdListener, zjPosId, fetchTimeOut);
    }

    /**
     * Created once and reused, so the activity, ids and timeout captured at first use stay fixed
     * for later calls.
     */
    private SplashAd getAdManager() {
        if (adManager == null) {
            adManager = new SplashAd(getActivity(), this, zjPosId, posId, fetchTimeOut);
        }
        return adManager;
    }

    @Override
    public void fetchAdOnly() {
        super.fetchAdOnly();
        SplashAd manager = getAdManager();
        if (manager != null) {
            adManager.load();
        }
    }

    @Override
    public void fetchAndShowIn(ViewGroup orGenerateContainer) {
        super.fetchAndShowIn(orGenerateContainer);
        SplashAd manager = getAdManager();
        if (manager != null) {
            adManager.loadIn(orGenerateContainer);
        }
    }

    @Override
    public void onShown() {
        super.onZjAdShow();
    }

    @Override
    public void onClicked() {
        super.onZjAdClicked();
    }

    @Override
    public void onSkipped() {
        super.onZjAdDismissed();
    }

    @Override
    public void onTimeout() {
        // A timeout is reported as a tick-over, not as an error.
        super.onZjAdTickOver();
    }

    @Override
    public void onDismissed() {
        super.onZjAdDismissed();
    }

    @Override
    public void onError(SdkError sdkError) {
        super.onZjAdError(new ZjAdError(sdkError.getCode(), sdkError.getMessage()));
    }

    @Override
    public void onReady() {
        super.onZjAdLoaded();
    }

    @Override
    public void showAd(ViewGroup container) {
        // The base's fetch-and-show bookkeeping runs before the slot is shown in the container.
        super.fetchAndShowIn(container);
        SplashAd manager = getAdManager();
        if (manager != null) {
            adManager.showIn(container);
        }
    }

    @Override
    public void onClosed() {
        super.onZjAdDismissed();
    }
}
