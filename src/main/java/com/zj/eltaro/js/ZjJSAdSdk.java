/*
 * Exposes loadAd and showAd to page script; both move to the Activity's UI thread before touching
 * adProxy. Ad events flow back to the page through eventCallBack. Each loadAd replaces the proxy,
 * so showAd always acts on the latest one.
 */
package com.zj.eltaro.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import eltaro.bridge.AdProxy;
import eltaro.bridge.EventCallback;
import eltaro.bridge.JsBridge;

/**
 * Game page bridge ("ZjJSAdSdk"): loads and shows ads of type rewardVideo or InterstitialAd for
 * the page; each ad event is passed back to the page's callback function.
 */
public class ZjJSAdSdk extends JsBridge implements EventCallback {

    private AdProxy adProxy;

    @JavascriptInterface
    public void loadAd(final String posId, final String adType) {
        // Script calls arrive on a WebView background thread; without an Activity there is no UI
        // thread to post to, so the call is dropped.
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        activity.runOnUiThread(() -> {
            // With a user present, its ext, name and integral also go to the proxy; otherwise only
            // the slot and type do.
            if (user != null) {
                // In the lambda, this is the bridge itself, which serves as the EventCallback for
                // the proxy.
                adProxy = new AdProxy(activity, posId, user.ext, user.userName, user.userIntegral, adType, this);
            } else {
                adProxy = new AdProxy(activity, posId, adType, this);
            }
            adProxy.load();
        });
    }

    @JavascriptInterface
    public void showAd() {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(() -> {
                // A showAd before any loadAd does nothing.
                if (adProxy != null) {
                    adProxy.show();
                }
            });
        }
    }

    @Override
    public void eventCallBack(String eventName, String message) {
        // A null message becomes an empty string before it is sent to the page.
        executeCallBack(eventName, message == null ? "" : message);
    }
}
