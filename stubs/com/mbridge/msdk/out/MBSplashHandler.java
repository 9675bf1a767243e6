// Stand-in for the Mintegral SDK's splash handler (com.mbridge.msdk.out.MBSplashHandler): a load answers
// with a placeholder view (or no-fill, see standin.ads.AdStandIn), a show counts down and fires the callbacks.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import standin.ads.AdStandIn;

public class MBSplashHandler {
    private final Activity activity;
    private final String unitId;
    private final boolean canSkip;
    private final int countDownS;
    private long loadTimeOut;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private boolean ready;

    public MBSplashHandler(Activity activity, String placementId, String unitId, boolean canSkip, int countDownS) {
        this.activity = activity;
        this.unitId = unitId;
        // canSkip is kept but never read, so no skip button appears, unlike the real splash.
        this.canSkip = canSkip;
        this.countDownS = countDownS;
    }

    /**
     * Stored but never read here, so no load ever times out; the real handler gives up after this
     * limit.
     */
    public void setLoadTimeOut(long timeOut) {
        this.loadTimeOut = timeOut;
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        this.loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        this.showListener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void preLoad() {
        load(null);
    }

    public void loadAndShow(ViewGroup container) {
        load(container);
    }

    private void load(final ViewGroup container) {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill()) {
                ready = false;
                if (loadListener != null) loadListener.onLoadFailed(AdStandIn.NO_FILL_MSG, 1);
                return;
            }
            ready = true;
            if (loadListener != null) loadListener.onLoadSuccessed(1);
            if (container != null) show(container);
        });
    }

    public void show(ViewGroup container) {
        if (!ready) {
            if (showListener != null) showListener.onShowFailed("not ready");
            return;
        }
        ready = false;
        View view = AdStandIn.placeholder(activity, unitId);
        view.setOnClickListener(v -> {
            if (showListener != null) showListener.onAdClicked();
        });
        container.removeAllViews();
        container.addView(view);
        if (showListener != null) showListener.onShowSuccessed();
        tick(container, view, countDownS * 1000L);
    }

    private void tick(ViewGroup container, View view, long left) {
        if (showListener != null) showListener.onAdTick(left);
        if (left <= 0) {
            container.removeView(view);
            if (showListener != null) showListener.onDismiss(2);
            return;
        }
        AdStandIn.postDelayed(() -> tick(container, view, left - 1000L), 1000L);
    }
}
