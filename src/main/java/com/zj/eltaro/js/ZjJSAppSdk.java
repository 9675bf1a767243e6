/*
 * Gives page JavaScript two services through the inherited context: the app's package name, or an
 * empty string before a context is set, and opening a URL with whatever app handles a view intent.
 */
package com.zj.eltaro.js;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import eltaro.bridge.JsBridge;

/**
 * Game page bridge ("ZjJSAppSdk"): app-side services for the page.
 */
public class ZjJSAppSdk extends JsBridge {

    @JavascriptInterface
    public String getPackageName() {
        return context == null ? "" : context.getPackageName();
    }

    @JavascriptInterface
    public void openUrl(String url) {
        if (context == null || url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Lets startActivity work even when the inherited context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
