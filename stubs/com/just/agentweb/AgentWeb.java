// Stand-in for AgentWeb (com.just.agentweb, not served): a small working replacement over android.webkit.WebView
// with the builder chain, URL loading, JS bridge, back handling and lifecycle hooks the app uses.
package com.just.agentweb;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebView mWebView;
    private final SecurityType mSecurityType;
    private final JsAccessEntrace mJsAccessEntrace;
    private final JsInterfaceHolder mJsInterfaceHolder;
    private final UrlLoader mUrlLoader;
    private final WebCreator mWebCreator;
    private final WebLifeCycle mWebLifeCycle;

    private AgentWeb(Builder builder) {
        Activity activity = builder.mActivity;
        mWebView = new WebView(activity);
        mSecurityType = builder.mSecurityType;
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        WebChromeClient chromeClient = builder.mWebChromeClient != null ? builder.mWebChromeClient : new WebChromeClient();
        if (builder.mDefaultIndicator) {
            ProgressBar indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, height));
            chromeClient.mIndicator = indicator;
        }
        if (builder.mParent != null) {
            if (builder.mLayoutParams != null) {
                builder.mParent.addView(frame, builder.mLayoutParams);
            } else {
                builder.mParent.addView(frame);
            }
        }
        IAgentWebSettings settings = builder.mSettings != null ? builder.mSettings : new AgentWebSettingsImpl();
        settings.toSetting(mWebView);
        mWebView.setWebChromeClient(chromeClient);
        mWebView.setWebViewClient(builder.mWebViewClient != null ? builder.mWebViewClient : new WebViewClient());
        mJsAccessEntrace = new JsAccessEntrace(mWebView);
        mJsInterfaceHolder = new JsInterfaceHolder(mWebView);
        mUrlLoader = new UrlLoader(mWebView);
        mWebCreator = new WebCreator(mWebView);
        mWebLifeCycle = new WebLifeCycle(mWebView);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return mJsAccessEntrace;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    public UrlLoader getUrlLoader() {
        return mUrlLoader;
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    /** Goes back in the page history; false when there is none. */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /** Consumes Back while the page has history to go back through. */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public static final class Builder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private boolean mDefaultIndicator;
        private IAgentWebSettings mSettings;
        private WebChromeClient mWebChromeClient;
        private WebViewClient mWebViewClient;
        private SecurityType mSecurityType = SecurityType.DEFAULT_CHECK;

        private Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultIndicator() {
            mDefaultIndicator = true;
            return this;
        }

        public Builder setAgentWebWebSettings(IAgentWebSettings settings) {
            mSettings = settings;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            mWebChromeClient = client;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            mWebViewClient = client;
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            mSecurityType = type;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        private PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        /** Loads url (nothing when empty) and hands back the AgentWeb. */
        public AgentWeb go(String url) {
            if (!TextUtils.isEmpty(url)) {
                mAgentWeb.mWebView.loadUrl(url);
            }
            return mAgentWeb;
        }
    }

    public static final class JsAccessEntrace {
        private final WebView mWebView;

        private JsAccessEntrace(WebView webView) {
            mWebView = webView;
        }

        /** Runs the JavaScript expression in the page, on the WebView's thread. */
        public void quickCallJs(final String js) {
            // The string is evaluated exactly as given. AgentWeb's quickCallJs treats its argument
            // as a function name and builds the call, parentheses and parameters, itself.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.evaluateJavascript(js, null);
                }
            });
        }
    }

    public static final class JsInterfaceHolder {
        private final WebView mWebView;

        private JsInterfaceHolder(WebView webView) {
            mWebView = webView;
        }

        public JsInterfaceHolder addJavaObject(String name, Object object) {
            mWebView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public static final class UrlLoader {
        private final WebView mWebView;

        private UrlLoader(WebView webView) {
            mWebView = webView;
        }

        public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    public static final class WebCreator {
        private final WebView mWebView;

        private WebCreator(WebView webView) {
            mWebView = webView;
        }

        public WebView getWebView() {
            return mWebView;
        }
    }

    public static final class WebLifeCycle {
        private final WebView mWebView;

        private WebLifeCycle(WebView webView) {
            mWebView = webView;
        }

        public void onResume() {
            mWebView.onResume();
        }

        public void onPause() {
            mWebView.onPause();
        }

        public void onDestroy() {
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
        }
    }
}
