/*
 * Delivers events to page script by calling a global JavaScript function, zjJSSdkCallBack by
 * default, inside the WebView. setJSSDKCallBack must run first with an Activity context, because
 * executeCallBack casts the context and posts to its UI thread.
 */
package eltaro.bridge;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.zj.eltaro.ZjUser;

public abstract class JsBridge {
    public Context context;
    public WebView webView;
    public ZjUser user;

    public String callBackFunction = "zjJSSdkCallBack";


    public boolean executeCallBack(final String eventName, final String message) {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                // Example: event onZjAdLoaded with message it's loads
                // javascript:zjJSSdkCallBack('onZjAdLoaded','it\'s').
                webView.loadUrl("javascript:" + callBackFunction + "('" + escapeForJs(eventName) + "','" + escapeForJs(message) + "')");
            }
        });
        return true;
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeForJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added later for quotes and line breaks
        // are not doubled again.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }


    public JsBridge setJSSDKCallBack(Context context, WebView webView, ZjUser user) {
        this.context = context;
        this.webView = webView;
        this.user = user;
        return this;
    }

    public void setUser(ZjUser user) {
        this.user = user;
    }

}
