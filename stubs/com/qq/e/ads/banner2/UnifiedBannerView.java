// Stand-in for the GDT SDK's banner view (com.qq.e.ads.banner2.UnifiedBannerView): a load fills it with a
// placeholder (or answers no-fill, see standin.ads.AdStandIn); exposure fires once it is on screen, click on tap.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import standin.ads.AdStandIn;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Empty here, so the banner never rotates to a new ad; the real view reloads on this interval.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill()) {
                listener.onNoAD(new AdError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG));
                return;
            }
            removeAllViews();
            View placeholder = AdStandIn.placeholder(getContext(), posId);
            placeholder.setOnClickListener(v -> listener.onADClicked());
            addView(placeholder);
            exposed = false;
            listener.onADReceive();
            if (isAttachedToWindow()) expose();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() > 0) expose();
    }

    private void expose() {
        if (!exposed) {
            exposed = true;
            listener.onADExposure();
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
