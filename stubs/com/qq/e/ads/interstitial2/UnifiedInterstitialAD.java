// Stand-in for the GDT SDK's interstitial (com.qq.e.ads.interstitial2.UnifiedInterstitialAD): a load answers
// with a placeholder ad (or no-fill, see standin.ads.AdStandIn); a show puts it in a dialog and fires exposure,
// a tap on it fires click, closing the dialog fires closed. The full-screen form does the same in a full-screen dialog.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import standin.ads.AdStandIn;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean loaded;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * This and the three setters below are empty, so video settings have no effect; the real ad
     * uses them when choosing and playing video.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /** The placeholder is a plain image ad, never a video (pattern 2). */
    public int getAdPatternType() {
        // Fixed at 1 whatever was loaded; the real ad reports the pattern of the ad it received.
        return 1;
    }

    public void loadAD() {
        AdStandIn.post(() -> {
            if (AdStandIn.isNoFill()) {
                loaded = false;
                listener.onNoAD(new AdError(AdStandIn.NO_FILL_CODE, AdStandIn.NO_FILL_MSG));
                return;
            }
            loaded = true;
            listener.onADReceive();
        });
    }

    /** The full-screen form loads the same placeholder. */
    public void loadFullScreenAD() {
        loadAD();
    }

    public void show() {
        showAsPopupWindow();
    }

    /** The full-screen form shows the placeholder in a full-screen dialog. */
    public void showFullScreenAD(Activity activity) {
        if (!loaded || activity == null) {
            return;
        }
        loaded = false;
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = AdStandIn.placeholder(activity, posId);
        view.setOnClickListener(v -> listener.onADClicked());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> listener.onADClosed());
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
    }

    public void show(Activity activity) {
        showAsPopupWindow();
    }

    public void showAsPopupWindow() {
        if (!loaded || activity == null) {
            return;
        }
        loaded = false;
        dialog = new Dialog(activity);
        View view = AdStandIn.placeholder(activity, posId);
        view.setOnClickListener(v -> listener.onADClicked());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> listener.onADClosed());
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
    }

    public void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void destroy() {
        close();
        dialog = null;
    }
}
