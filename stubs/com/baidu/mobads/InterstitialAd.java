// Stand-in for the Baidu Mobads SDK's interstitial (com.baidu.mobads.InterstitialAd): a load answers ready
// (or failed on no-fill, see standin.ads.AdStandIn); a show puts a placeholder in a dialog and fires present,
// click on tap and dismissed on close.
package com.baidu.mobads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import standin.ads.AdStandIn;

public class InterstitialAd {
    private final String adPlaceId;
    private InterstitialAdListener listener;
    private boolean ready;
    private Dialog dialog;

    public InterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIn.post(() -> {
            if (listener == null) return;
            if (AdStandIn.isNoFill()) {
                ready = false;
                listener.onAdFailed(AdStandIn.NO_FILL_MSG);
                return;
            }
            ready = true;
            listener.onAdReady();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        if (!ready || activity == null) {
            return;
        }
        ready = false;
        dialog = new Dialog(activity);
        View view = AdStandIn.placeholder(activity, adPlaceId);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick(this);
        });
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.onAdDismissed();
        });
        dialog.show();
        if (listener != null) listener.onAdPresent();
    }

    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
