/*
 * Shows an ad's landing page in a full-screen WebView. onCreate reads the serialized ad item from
 * the "adData" extra and loads its page URL. Back presses step through the WebView history before
 * leaving, and onDestroy destroys the WebView.
 */
package com.zj.zjdsp;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

/**
 * Landing page of an ad whose click action opens a web page (adAction.page).
 */
public class ZjDspPageActivity extends Activity {

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        ZjDspAdItemData adItem = (ZjDspAdItemData) getIntent().getSerializableExtra("adData");
        // Without an ad item, a click action or a page URL there is nothing to show, so the
        // activity closes at once.
        if (adItem == null || adItem.adAction == null || TextUtils.isEmpty(adItem.adAction.page)) {
            finish();
            return;
        }
        setTitle(adItem.title);
        webView.loadUrl(adItem.adAction.page);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
