/*
 * Every constructor passes its context through fixedContext before the WebView superclass sees it,
 * so code-built and inflated views get the same substitution. On every other API level the given
 * context passes through unchanged.
 */
package com.zj.eltaro.js;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView for the game page; on Android 5.x it is created with a fresh configuration context,
 * which avoids the WebView resource crash of those versions.
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(fixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(fixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(fixedContext(context), attrs, defStyleAttr);
    }

    private static Context fixedContext(Context context) {
        // API levels 21 and 22 are Android 5.0 and 5.1, the only levels that get a context built
        // from an empty Configuration.
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
