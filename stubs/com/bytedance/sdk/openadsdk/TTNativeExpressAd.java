// Stand-in for the Pangle (CSJ) SDK's express ad (com.bytedance.sdk.openadsdk.TTNativeExpressAd): render()
// builds a placeholder view and fires render success, and show once the view is on screen; a tap fires click; the interstitial form shows
// the view in a dialog and fires dismiss when it closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import standin.ads.AdStandIn;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    private final Context context;
    private final String codeId;
    private View adView;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setCanInterruptVideoPlay(boolean can) {
    }

    /**
     * The listener is dropped, so no video callback ever fires in this stub, unlike Pangle, which
     * reports video load, play and completion to it.
     */
    public void setVideoAdListener(ExpressVideoAdListener listener) {
    }

    public View getExpressAdView() {
        return adView;
    }

    /**
     * Renders at once on the calling thread and reports a size of 0 by 0, where Pangle renders
     * asynchronously and passes the rendered view's width and height to onRenderSuccess.
     */
    public void render() {
        adView = AdStandIn.placeholder(context, codeId);
        adView.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, 1);
        });
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdShow(v, 1);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        if (listener != null) {
            listener.onRenderSuccess(adView, 0, 0);
        }
    }

    public void showInteractionExpressAd(Activity activity) {
        if (adView == null || activity == null) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        if (adView.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) adView.getParent()).removeView(adView);
        }
        dialog.setContentView(adView);
        dialog.setOnDismissListener(d -> {
            if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss();
        });
        dialog.show();
    }

    public void destroy() {
        adView = null;
    }
}
