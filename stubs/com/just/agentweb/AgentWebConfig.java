// Stand-in for AgentWeb's AgentWebConfig (not served): cookies of the WebViews, through android's CookieManager.
package com.just.agentweb;

import android.webkit.CookieManager;

public class AgentWebConfig {

    public static void removeAllCookies() {
        CookieManager.getInstance().removeAllCookies(null);
    }

    public static void syncCookie(String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        cookieManager.flush();
    }
}
