/*
 * Shows a bundled HTML ad page in an AgentWeb view, plays a raw sound while it is open, and turns
 * taps reported by the page into navigation. After each page load, onPageFinished calls
 * onViewClicked, which sends the configured links to the page's AppSdk.receive_app_data function.
 * The page in turn calls easyder_app.test with a JSON event. JsBridge.test stores the parsed WebVo
 * in the shared webVo field and maps the event to a page index for startMainActivity, which reads
 * webVo.value for index 6 to open a web page. The sound started in initWebView is stopped in
 * onDestroy.
 */
package com.zallenex.zallenex;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.easyder.wrapper.base.view.WrapperActivity;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.google.gson.Gson;
import com.zallenex.zallenex.module.webview.ui.WebViewActivity;
import com.zallenex.zallenex.module.webview.vo.WebVo;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebViewClient;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;

import com.gyf.immersionbar.ImmersionBar;
import app.video.RealNameAuth;

import me.winds.widget.usage.TitleView;

/**
 * 显示广告页界面处理
 */
public class AdvertisingActivity extends WrapperMvpActivity<RealNameAuth> {

    /**
     * Public rather than private because AdvertisingActivity_ViewBinding writes straight into
     * these fields by id, so both ids must exist in activity_advertising.
     */
    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.layout_container)
    public LinearLayout layout_container;

    /**
     * Created in initWebView and used by shareResultsWebCallback to run script in the page; it
     * stays null until initWebView has run.
     */
    private AgentWeb mAgentWeb;
    /**
     * Written by JsBridge.test on each page event and read by startMainActivity when the index is
     * 6, so that branch depends on test having set it first.
     */
    private WebVo webVo;
    /**
     * Created and started in initWebView; onDestroy stops it if it exists.
     */
    private MediaPlayer player;

    /**
     * Carries no extras, since the screen takes everything it shows from the bundled asset page
     * and the app configs.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, AdvertisingActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_advertising;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // Sets dark status bar icons and turns fitsSystemWindows off, so the content is not padded
        // below the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init();
        // Runs from initView, so layout_container must already be bound when the web view is
        // attached to it.
        initWebView();
    }

    /**
     * Left empty because nothing is requested here; the only data this screen uses comes from
     * WrapperApplication.getConfigs().
     */
    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }

    @Override
    public void showContentView(String key, BaseVo vo) {
    }

    private void initWebView() {
        // Builds a web view that fills layout_container and shows the default progress indicator,
        // then loads index.htm from the dh asset folder.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(layout_container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setAgentWebWebSettings(new AgentWebSettingsImpl() {
                    @Override
                    public IAgentWebSettings toSetting(WebView webView) {
                        IAgentWebSettings iAgentWebSettings = super.toSetting(webView);
                        WebSettings webSetting = iAgentWebSettings.getWebSettings();
                        webSetting.setDatabaseEnabled(true);
                        webSetting.setGeolocationEnabled(true);
                        webSetting.setAllowFileAccess(true);
                        webSetting.setDomStorageEnabled(true);
                        // JavaScript must stay on, because the page calls into easyder_app and
                        // receives data through AppSdk calls.
                        webSetting.setJavaScriptEnabled(true);
                        webSetting.setBuiltInZoomControls(true);
                        // Pages are always requested fresh instead of being taken from the HTTP
                        // cache.
                        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        webSetting.setDomStorageEnabled(true);// 打开本地缓存提供JS调用
                        webSetting.setGeolocationEnabled(true);// 开启Web使用地理定位
                        return iAgentWebSettings;
                    }
                })
                .setWebViewClient(new WebViewClient() {
                    // 页面加载完成
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // The links are sent only after the page has finished, so the call runs
                        // after the page's own scripts have loaded. The call repeats on every
                        // later page finish.
                        onViewClicked();
                    }
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go("file:///android_asset/dh/index.htm");
        // Exposes JsBridge to page script as the global object easyder_app, so the page calls
        // easyder_app.test(json).
        mAgentWeb.getJsInterfaceHolder().addJavaObject("easyder_app", new JsBridge(this, mAgentWeb));
        // MediaPlayer.create prepares the raw advertising sound, and start begins playback as the
        // screen opens.
        player = MediaPlayer.create(mActivity, R.raw.advertising);
        player.start();
    }

    /**
     * h5 js 调用指定函数
     */
    private void shareResultsWebCallback(String fun, String lvl, String msg) {

        // Builds a script call. For example, fun "receive_app_data", lvl "jieshou" and msg "[...]"
        // give AppSdk.receive_app_data('jieshou','[...]'), with msg inserted unchanged between the
        // single quotes.
        String position = String.format("AppSdk.%1$s('%2$s','%3$s')", fun, lvl, msg);
        mAgentWeb.getJsAccessEntrace().quickCallJs(position);
    }

    /**
     * h5 点击事件处理
     */
    public class JsBridge {
        /**
         * Values of the event field sent by the page. test maps the first five to page indexes 0
         * to 4 and open_h5 to 6.
         */
        private static final String EVENT_OPEN_HOME = "open_home"; // 首页
        private static final String EVENT_OPEN_MAIL = "open_mail"; // 通讯录
        private static final String EVENT_OPEN_FAXIAN = "open_faxian"; // 发现
        private static final String EVENT_OPEN_MSG = "open_msg"; // 消息
        private static final String EVENT_OPEN_MY = "open_my"; // 我的
        private static final String EVENT_OPEN_H5 = "open_h5"; // h5页面
        private WrapperActivity activity;
        private AgentWeb agentWeb;

        public JsBridge(WrapperActivity activity, AgentWeb mAgentWeb) {
            this.activity = activity;
            this.agentWeb = mAgentWeb;
        }

        /**
         * Called from page script on a WebView background thread, not the main thread. It parses
         * ding with Gson into WebVo and keeps the result in the outer webVo field before
         * dispatching, because startMainActivity(6) reads webVo.value. For example,
         * {"event":"open_msg"} leads to startMainActivity(3), and an event that matches no case
         * starts nothing.
         */
        @JavascriptInterface
        public void test(String ding) {
            // ding就是H5传来的数据
            webVo = new Gson().fromJson(ding, WebVo.class);
            String event = webVo.event;
            switch (event) {
                case EVENT_OPEN_HOME: // 首页
                    startMainActivity(0);
                    break;
                case EVENT_OPEN_MAIL: // 通讯录
                    startMainActivity(1);
                    break;
                case EVENT_OPEN_FAXIAN: // 发现
                    startMainActivity(2);
                    break;
                case EVENT_OPEN_MSG: // 消息
                    startMainActivity(3);
                    break;
                case EVENT_OPEN_MY: // 我的
                    startMainActivity(4);
                    break;
                case EVENT_OPEN_H5: // h5页面
                    startMainActivity(6);
                    break;
            }
            String tips = "aaa" + ding;
        }
    }

    /**
     * 跳转页面清单
     * HOME = 0;
     * MAIL = 1;//通讯录
     * FA_XIAN = 2;//发现
     * MSG = 3;//消息
     * MY = 4;//我的
     * H5 = 6;//首页并打开H5页面
     */
    private void startMainActivity(int page) {
        // Indexes 0 to 4 open MainActivity on that page. Only for 0, and only when
        // open_default_platform is 1, the default platform from the configs also opens in
        // WebViewActivity, with both id and platform_num taken from platform_num.
        if (page != 6) {
            startActivity(MainActivity.getIntentV2(mActivity, page));
            if (page == 0 && WrapperApplication.getConfigs().open_default_platform == 1) {
                ConfigsVo.PlatformDataBean platformDataBean = WrapperApplication.getConfigs().default_platform_info;
                WebParameterVo currentPlatform = new WebParameterVo();
                currentPlatform.platform_num = platformDataBean.platform_num;
                currentPlatform.id = platformDataBean.platform_num;
                currentPlatform.title = platformDataBean.platform_name;
                currentPlatform.loadUrl = platformDataBean.platform_web_url;
                currentPlatform.imgUrl = platformDataBean.platform_picture;
                startActivity(WebViewActivity.getIntent(mActivity, currentPlatform, 2));
            }
        } else if (page == 6) {
            // For index 6 with open_default_platform set to 1, the default platform page starts
            // first, then MainActivity on page 0, then the page named by webVo.value. With the
            // flag off, only the last two start.
            if (WrapperApplication.getConfigs().open_default_platform == 1) {
                ConfigsVo.PlatformDataBean platformDataBean = WrapperApplication.getConfigs().default_platform_info;
                WebParameterVo currentPlatform = new WebParameterVo();
                currentPlatform.platform_num = platformDataBean.platform_num;
                currentPlatform.id = platformDataBean.platform_num;
                currentPlatform.title = platformDataBean.platform_name;
                currentPlatform.loadUrl = platformDataBean.platform_web_url;
                currentPlatform.imgUrl = platformDataBean.platform_picture;
                startActivity(WebViewActivity.getIntent(mActivity, currentPlatform, 2));
            }
            startActivity(MainActivity.getIntentV2(mActivity, 0));
            // Takes the url and platform fields sent by the page, so the event JSON for open_h5
            // must carry a value object.
            WebParameterVo currentPlatform = new WebParameterVo();
            currentPlatform.platform_num = webVo.value.platform_num;
            currentPlatform.id = webVo.value.platform_num;
            currentPlatform.title = webVo.value.platform_name;
            currentPlatform.loadUrl = webVo.value.url;
            currentPlatform.imgUrl = webVo.value.platform_picture;
            startActivity(WebViewActivity.getIntent(mActivity, currentPlatform, 2));
        }
    }

    /**
     * 将配置中的链接数据传给页面
     */
    public void onViewClicked() {
        // Called from onPageFinished. It serializes configs.links to JSON and hands it to the page
        // as AppSdk.receive_app_data('jieshou', json).
        ConfigsVo configs = WrapperApplication.getConfigs();
        shareResultsWebCallback("receive_app_data", "jieshou", new Gson().toJson(configs.links));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running before initWebView has created the player.
        if (player != null) {
            player.stop();
        }
    }
}
