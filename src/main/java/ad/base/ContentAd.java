/*
 * Base for content-page ads: it keeps the Activity, the listener and the position id. Each page
 * and video callback that takes a KsContentPage.ContentItem is passed straight to the listener
 * when one is set. Unlike AbstractAd, it holds the Activity by a strong reference and sends no
 * logs.
 */
package ad.base;

import android.app.Activity;

import com.kwad.sdk.api.KsContentPage;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjContentAdListener;

public abstract class ContentAd {

    public Activity activity;

    public ZjContentAdListener adListener;

    public String posId;

    /**
     * Set by showAd; the base class only stores it, and hideAd does nothing, so subclasses supply
     * the display logic.
     */
    public int container;


    public ContentAd(Activity activity, ZjContentAdListener adListener, String posId){
        this.activity = activity;
        this.adListener = adListener;
        this.posId = posId;
    }

    public ZjContentAdListener getAdListener() {
        return this.adListener;
    }

    /**
     * Replacing the listener redirects all later callbacks; passing null silences them, because
     * every forwarder checks for null.
     */
    public void setAdListener(ZjContentAdListener adListener) {
        this.adListener = adListener;
    }

    public void showAd(int container) {
        this.container = container;
    }

    public void hideAd() {

    }

    /**
     * The error only reaches the listener; nothing is logged or retried here.
     */
    public void onZjAdError(ZjAdError error) {
        if (adListener != null) {
            adListener.onZjAdError(error);
        }
    }

    public void onPageEnter(KsContentPage.ContentItem contentItem) {
        if (adListener != null) {
            adListener.onPageEnter(contentItem);
        }
    }

    public void onPageResume(KsContentPage.ContentItem contentItem) {
        if (adListener != null) {
            adListener.onPageResume(contentItem);
        }
    }

    public void onPagePause(KsContentPage.ContentItem contentItem) {
        if (adListener != null) {
            adListener.onPagePause(contentItem);
        }
    }

    public void onPageLeave(KsContentPage.ContentItem contentItem) {
        if (adListener != null) {
            adListener.onPageLeave(contentItem);
        }
    }

    public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
        if (adListener != null) {
            adListener.onVideoPlayStart(contentItem);
        }
    }

    public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
        if (adListener != null) {
            adListener.onVideoPlayPaused(contentItem);
        }
    }

    public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
        if (adListener != null) {
            adListener.onVideoPlayResume(contentItem);
        }
    }

    public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
        if (adListener != null) {
            adListener.onVideoPlayCompleted(contentItem);
        }
    }

    /**
     * The code and extra values are passed through unchanged.
     */
    public void onVideoPlayError(KsContentPage.ContentItem contentItem, int code, int extra) {
        if (adListener != null) {
            adListener.onVideoPlayError(contentItem, code, extra);
        }
    }
}
