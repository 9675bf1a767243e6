// Stand-in for AgentWeb's AgentWebSettingsImpl (not served): JavaScript on; subclasses add their own settings.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class AgentWebSettingsImpl implements IAgentWebSettings {

    private WebSettings mWebSettings;

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        mWebSettings = webView.getSettings();
        // Only JavaScript is turned on. AgentWeb's own settings class also configures DOM storage
        // and caching.
        mWebSettings.setJavaScriptEnabled(true);
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return mWebSettings;
    }
}
