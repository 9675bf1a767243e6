/*
 * Shows a web page in an AgentWeb view and gives the page a JavaScript bridge through which it can
 * ask the app to log in, fetch an auth code, sign text with RSA, save images, scan a QR code, set
 * share options and show ads. Start-up runs in two steps: initView reads the WebParameterVo extra,
 * loadData requests the scheme list, and only when showContentView receives the SchemeVo are the
 * title bar, share data and WebView built. Because of that order, schemeVo is set before any URL
 * interception runs. Page requests arrive in JsBridge.test, which stores the parsed message in
 * webViewVo and viewVo. Network replies, activity results, share results and ad callbacks later
 * read viewVo to call back into the page as AppSdk.<callback>(name, payload). shareDataVo gathers
 * the title, url, image and description used by the share dialog, and page titles, navigations and
 * bridge messages keep it current.
 */
package com.zallenex.zallenex.module.webview.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.PlatformBaseVo;
import com.google.gson.Gson;
import com.zallenex.zallenex.LoginActivity;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.ScanActivity;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.im.ui.SendFriendActivity;
import com.zallenex.zallenex.module.me.ui.ComplaintsActivity;
import com.zallenex.zallenex.module.me.ui.RealActivity;
import com.zallenex.zallenex.module.me.vo.MemberVo;
import com.zallenex.zallenex.module.me.vo.UserInfoIdVo;
import com.zallenex.zallenex.module.news.ui.PlatformDetailsActivity;
import com.zallenex.zallenex.module.webview.ShareDialog;
import com.zallenex.zallenex.module.webview.vo.AuthCodeVo;
import com.zallenex.zallenex.module.webview.vo.FavoritesVo;
import com.zallenex.zallenex.module.webview.vo.SchemeVo;
import com.zallenex.zallenex.module.webview.vo.ShareDataVo;
import com.zallenex.zallenex.module.webview.vo.ShareVo;
import com.zallenex.zallenex.module.webview.vo.WebViewVo;
import com.zallenex.zallenex.videoplayer.event.GeneralEvent;
import com.zallenex.zallenex.videoplayer.event.LoginSuccessEvent;
import com.joooonho.SelectableRoundedImageView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.IAgentWebSettings;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.modules.vo.ShareFriendVo;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zj.eltaro.ad.ZjAdError;
import com.zj.eltaro.ad.ZjBannerAd;
import com.zj.eltaro.ad.ZjBannerAdListener;
import com.zj.eltaro.ad.ZjInterstitialAd;
import com.zj.eltaro.ad.ZjInterstitialAdListener;
import com.zj.eltaro.ad.ZjRewardVideoAd;
import com.zj.eltaro.ad.ZjRewardVideoAdListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shared.app.core.BridgeConfig;
import shared.app.core.event.share.WxEvent;
import shared.app.core.helper.DbHelper;
import app.order.db.ShareHelper;
import app.util.DateUtils;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import app.util.RsaUtils;
import app.util.ThemeImageUtils;
import app.video.VideoConfig;
import app.cache.ImageLoader;
import app.net.response.ApiResult;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import app.base.core.util.ClipboardUtils;
import app.image.ImageUtils;
import app.image.ResourceUtils;

import me.winds.widget.usage.TitleView;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives the chosen share-dialog item through selectedItem and the platform share outcome
 * through shareCallback.
 */
public class WebViewActivity extends WrapperMvpActivity<CommonPresenter> implements
        ShareDialog.ShareSelectListener, ShareHelper.ShareResultListener {
    /**
     * Event names a page puts in the event field of its bridge JSON; JsBridge.test switches on
     * them, and an unmatched name runs no case but still merges the message's share fields.
     */
    private static final String JS_TYPE_START_REAl_NAME = "startRealNameAuth";
    private static final String JS_TYPE_GET_RSA_ENCRYPT_PARAM = "getRsaEncryptParam";
    private static final String JS_TYPE_SAVE_IMAGE = "saveImage";
    private static final String JS_TYPE_SAVE_IMAGE_LIST = "saveImageList";
    private static final String JS_TYPE_TO_LOGIN = "toLogin";
    private static final String JS_TYPE_GET_AUTH_CODE = "getAuthCode";
    private static final String JS_TYPE_OPEN_WEB_PAGE = "openWebPage";
    private static final String JS_TYPE_SET_SHARE = "setShare";
    private static final String JS_TYPE_OPEN_QR_CODE = "openQrCode";
    private static final String JS_TYPE_HIDE_SHARE = "hideShare";
    private static final String JS_TYPE_OPEN_NEWS_BANNER_AD = "openNewsBannerAd";
    private static final String JS_TYPE_GET_USER_LOOK_VIDEO_TIME = "getUserLookVideoTime";
    private static final String JS_TYPE_OPEN_JUHE_AD = "openJuheAd";
    /**
     * Value of the "type" extra. It picks the title-bar icons in initTitleViews and the category
     * passed to ComplaintsActivity; an intent without the extra falls back to TYPE_PLATFORM.
     */
    public static final int TYPE_GRAPHIC = 1;
    public static final int TYPE_PLATFORM = 2;
    public static final int TYPE_OTHER = 3;
    /**
     * Null until the scheme-list reply arrives; onDestroy and onKeyDown check for null, other
     * users assume the view is already built.
     */
    private AgentWeb mAgentWeb;
    /**
     * Created by initShareData just before the WebView; later overwritten by page titles, finished
     * and intercepted URLs, and the url/title/album/description of bridge messages.
     */
    private ShareDataVo shareDataVo;
    /**
     * Share-button ids the page sent with setShare, passed to ShareDialog; cleared whenever a new
     * page title arrives so one page's buttons do not carry over to the next.
     */
    private List<String> shareList = new ArrayList<>();
    private int wxIndex = -1;
    /**
     * Either a URL or raw HTML: a non-empty value that does not start with "http" is treated as
     * markup, loaded with loadDataWithBaseURL and shown at 250% text zoom.
     */
    private String loadUrl;
    /**
     * Written on the UI thread in onPageStarted and read on the bridge thread in JsBridge.test,
     * hence volatile; it starts as loadUrl so the host check has a value before the first page
     * starts.
     */
    private volatile String pageUrl;
    private String title;
    private int type;
    /**
     * Screen parameters from the intent; its platform and id fields feed sharing, favorites,
     * complaints and restarts after login.
     */
    private WebParameterVo webParameterVo;
    /**
     * The most recent bridge message of any event; the RSA case and the share-field merge read it.
     */
    private WebViewVo webViewVo;
    /**
     * The message of the last handled event, parsed again inside each case; every asynchronous
     * path (auth code, scan result, share callbacks, ad close) reads its callback names, so a
     * newer message redirects them.
     */
    private WebViewVo viewVo;
    private SchemeVo schemeVo;
    /**
     * Link from a startRealNameAuth message, loaded when an activity returns result code 21.
     */
    private String callback_link;
    private String callback_name;
    private UserInfoIdVo userInfoIdVo;
    /**
     * Assigned only in the openNewsBannerAd branch, which is also the only place that sets
     * bannerAdType to 1, the condition the banner close listener checks before using this field.
     */
    private MMKV mmkv;

    @BindView(R.id.iv_title_left)
    public ImageView ivTitleLeft;
    @BindView(R.id.tv_title_center)
    public TextView tvTitleCenter;
    @BindView(R.id.iv_title_right)
    public ImageView ivTitleRight;
    @BindView(R.id.layout_container)
    public LinearLayout layout_container;
    @BindView(R.id.bannerContainer_web)
    public ViewGroup bannerContainer_web;
    private boolean isCollection;
    /**
     * Item id chosen in the share dialog, kept so shareCallback can tell which platform reported a
     * result.
     */
    private int shareId;
    /**
     * Set when a non-web scheme is handed to another app; the next intercepted web URL that
     * contains a known scheme is then dropped once and the flag cleared, and any key press also
     * clears it.
     */
    private boolean openedOtherApp = false;
    /**
     * Created on the first banner request and reused afterwards; the interstitial and reward ads
     * are created anew for each openJuheAd message.
     */
    private ZjBannerAd bannerAd;

    private ZjRewardVideoAd rewardVideoAD;
    private ZjInterstitialAd interstitialAd;
    private String zj_adId = "YOUR_ZJ_AD_ID";

    /**
     * Daily limit copied from the last news-banner message, read by the close listener to decide
     * whether to count the close.
     */
    private int one_day_times;
    /**
     * 1 for the news banner, whose closes update the daily quota in MMKV; 2 for a banner from
     * openJuheAd type "3", which keeps no quota.
     */
    private int bannerAdType;


    @OnClick(R.id.iv_title_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_right:
                showShareDialog();
                break;
        }
    }


    @Override
    public int getViewLayout() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, final Intent intent) {
        DbHelper.init(this);
        type = getIntent().getIntExtra("type", TYPE_PLATFORM);
        // The extra is required, because loadUrl and title are read from it directly.
        webParameterVo = (WebParameterVo) getIntent().getSerializableExtra("webParameterVo");
        loadUrl = webParameterVo.loadUrl;
        // Seeds pageUrl with the start URL so that messages sent before the first onPageStarted
        // pass the host comparison.
        pageUrl = loadUrl;
        title = webParameterVo.title;

    }

    @Override
    public void loadData(Bundle savedInstanceState, final Intent intent) {
        getScheme();
    }

    private void getScheme() {
        // Posts with no body parameters. A success reaches showContentView and builds the WebView;
        // a failure reaches onError, which shows a restart toast, and the WebView is never
        // created.
        presenter.postData("api/v161.platform/get_outer_app_scheme.html",
                new RequestParamsBuilder().getParams(),
                null,
                SchemeVo.class);
    }

    /**
     * The share icon starts visible; TYPE_PLATFORM also turns the left icon into a close icon, and
     * TYPE_OTHER hides sharing. A later bridge message makes the icon visible again unless the
     * page sends hideShare.
     */
    private void initTitleViews() {
        ivTitleRight.setContentDescription(getString(R.string.label_tv_share));
        ivTitleRight.setVisibility(View.VISIBLE);
        switch (type) {
            case TYPE_PLATFORM:
                ivTitleLeft.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.navigation_icon_close));
                ivTitleRight.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.solid));
                break;
            case TYPE_GRAPHIC:
                ivTitleRight.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.solid));
                break;
            case TYPE_OTHER:
                ivTitleRight.setVisibility(View.GONE);
                break;
        }
    }

    private void initWebView() {

        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("referer", "https://develop.webapp.example");

        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(layout_container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()// 使用默认进度条
                .setAgentWebWebSettings(new AgentWebSettingsImpl() {
                    @Override
                    public IAgentWebSettings toSetting(WebView webView) {
                        IAgentWebSettings agentWebSettings = super.toSetting(webView);

                        WebSettings settings = agentWebSettings.getWebSettings();
                        // Same test as the loadDataWithBaseURL branch below: inline HTML gets 250%
                        // text zoom, while URLs keep the default.
                        if (!TextUtils.isEmpty(loadUrl) && !loadUrl.startsWith("http")) {
                            settings.setTextZoom(250);
                        }

                        settings.setDatabaseEnabled(true);
                        settings.setGeolocationEnabled(true);
                        settings.setAllowFileAccess(true);
                        settings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
                        settings.setDomStorageEnabled(true);
                        settings.setJavaScriptEnabled(true);
                        settings.setBuiltInZoomControls(true);
                        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        settings.setDomStorageEnabled(true);
                        settings.setGeolocationEnabled(true);
                        settings.setUseWideViewPort(true);
                        settings.setLoadWithOverviewMode(true);
                        settings.setDomStorageEnabled(true);
                        settings.setDefaultTextEncodingName("UTF-8");
                        settings.setAllowContentAccess(true);
                        settings.setAllowFileAccessFromFileURLs(false);
                        settings.setAllowUniversalAccessFromFileURLs(false);

                        String u = settings.getUserAgentString();

                        // The tokens are appended with no separator, so the default agent string
                        // runs straight into "app-framework-model-2"; getUserAgent then adds a
                        // space and the encoded parameter block, giving "<default
                        // UA>app-framework-model-2 isapp_super_cloud_app access_login
                        // app_share_select not_navigation ___<base64>___".
                        u += "app-framework-model-2 " +
                                "isapp_super_cloud_app " +
                                "access_login app_share_select " +
                                "not_navigation";
                        String u2 = getUserAgent(u);
                        String s = "最终 " + u2;
                        settings.setUserAgentString(u2);
                        return agentWebSettings;
                    }
                })
                .setWebChromeClient(new com.just.agentweb.WebChromeClient() {
                    @Override
                    public void onHideCustomView() {
                        // Entering and leaving a full-screen video both call fullScreen, which
                        // flips the requested orientation: portrait goes to landscape on show, and
                        // back on hide.
                        fullScreen();
                        super.onHideCustomView();
                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // A title containing "http" is taken to be a URL and the header is left
                        // blank, but the share title still takes the raw value.
                        if (!title.contains("http")) {
                            tvTitleCenter.setText(title);
                        } else {
                            tvTitleCenter.setText("");
                        }
                        shareDataVo.title = title;
                        // A new title means a new page, so the description and the page's share
                        // buttons are reset.
                        shareDataVo.describe = "";
                        shareList.clear();
                    }

                    @Override
                    public void onShowCustomView(View view, android.webkit.WebChromeClient.CustomViewCallback callback) {
                        fullScreen();
                        super.onShowCustomView(view, callback);
                    }
                })
                .setWebViewClient(new com.just.agentweb.WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // Updated at the start of every load so the bridge host check judges the
                        // page that is loading now, not the one that started the screen.
                        pageUrl = url;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        shareDataVo.url = url;
                        shareDataVo.describe = "";
                        String les = "加载完毕啦啦";
                        les += url;
                    }

                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                        // Interception order: WeChat pay scheme, Alipay pay page, other non-web
                        // schemes, URLs ending in "browser", a one-time skip after returning from
                        // another app, and then normal loading.
                        String s = request.getUrl().toString();
                        String les = "";
                        les += s;

                        // Any intercepted navigation hides the banner; it becomes visible again
                        // only when an ad loads or shows.
                        bannerContainer_web.setVisibility(View.GONE);
                        if (s.contains("weixin://wap/pay")) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(s));
                            startActivity(intent);
                            return true;
                        }

                        // PayTask.payInterceptorWithUrl returns true when the Alipay SDK takes
                        // over the URL, and the outcome then comes through onPayResult; if it
                        // returns false, the WebView loads the URL as usual.
                        if (s.contains("mclient.alipay.com")) {
                            PayTask task = new PayTask(mActivity);
                            boolean h5Pay = task.payInterceptorWithUrl(s, true, new H5PayCallback() {
                                @Override
                                public void onPayResult(final k.b.c.m.a result) {
                                    final String resultCode = result.a();
                                    final String returnUrl = result.b();
                                    // Only a non-empty returnUrl together with resultCode "9000"
                                    // loads returnUrl; any other outcome steps the WebView back
                                    // one history entry. Both branches go through runOnUiThread
                                    // because WebView methods belong on the UI thread.
                                    if (!TextUtils.isEmpty(returnUrl) && resultCode.equals("9000")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                view.loadUrl(returnUrl);
                                            }
                                        });
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                view.goBack();
                                            }
                                        });
                                    }
                                }
                            });
                            if (!h5Pay) {
                                return super.shouldOverrideUrlLoading(view, request);
                            } else {
                                return true;
                            }
                        }

                        // Any scheme other than http, https or file is opened by another app
                        // through ACTION_VIEW, and the WebView never tries to load it, since both
                        // branches return true.
                        if (!s.startsWith("http://")
                                && !s.startsWith("https://")
                                && !s.startsWith("file://")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            openedOtherApp = true;

                            PackageManager packageManager = WebViewActivity.this.getPackageManager();

                            // An empty query result means no installed app handles the scheme, so
                            // a toast is shown instead of starting an activity; openedOtherApp is
                            // set either way.
                            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);

                            // 按后台下发的 scheme 列表找出对应的三方应用名称，未安装时提示安装
                            String appName = "";
                            for (int i = 0; i < schemeVo.data.size(); i++) {
                                if (s.contains(schemeVo.data.get(i).android_scheme)) {
                                    appName = schemeVo.data.get(i).app_name;
                                    break;
                                }
                            }
                            if (!resolveInfos.isEmpty()) {
                                startActivity(intent);
                            } else {
                                showToast("请先安装" + appName + "APP");
                            }
                            return true;
                        }

                        if (s.substring(s.length() - 7, s.length()).equals("browser")) {
                            Uri uri = Uri.parse(s);
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW,
                                    uri);
                            startActivity(intent);
                            return true;
                        }

                        // Handles a web URL that contains a known app scheme while openedOtherApp
                        // is set: the navigation is swallowed once and the flag cleared, so
                        // returning from the other app does not reload that address.
                        boolean isOpen = false;
                        for (int i = 0; i < schemeVo.data.size(); i++) {
                            if (s.contains(schemeVo.data.get(i).android_scheme)) {
                                isOpen = true;
                                break;
                            }
                        }
                        if (isOpen && openedOtherApp) {
                            openedOtherApp = false;
                            return true;
                        }
                        HashMap<String, String> extraHeaders = new HashMap<>();

                        // Every other URL loads normally and becomes the share link, with the
                        // description cleared.
                        shareDataVo.url = s;
                        shareDataVo.describe = "";
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //校验过程，可以设置
                .createAgentWeb().go(loadUrl);

        // Runs after go(loadUrl): for inline HTML, the markup is loaded against
        // BridgeConfig.baseUrl so relative paths resolve and the page takes that origin.
        if (!TextUtils.isEmpty(loadUrl) && !loadUrl.startsWith("http")) {
            mAgentWeb.getUrlLoader().loadDataWithBaseURL(BridgeConfig.baseUrl, loadUrl, "text/html;", "charset=UTF-8", null);
        }
        // The bridge object is registered after the first load request and is bound to this
        // activity's fields and to this AgentWeb instance.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("easyder_app", new JsBridge(this, mAgentWeb));
    }

    private void setCookie() {
        try {
            // Takes the cookie list for BridgeConfig.baseUrl, turns on cookie acceptance, drops
            // session cookies, and then copies each cookie into the WebView store as name=value
            // for that URL. An exception at any step ends the method, keeping whatever was already
            // synced.
            List<Cookie> s = k.w.a.b.p().n().a().b(HttpUrl.parse(BridgeConfig.baseUrl));

            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();

            for (Cookie s1 : s) {
                AgentWebConfig.syncCookie(BridgeConfig.baseUrl, String.format("%s=%s", s1.name(), s1.value()));
            }

        } catch (Exception e) {
        }
    }

    public static String encodeToString(String str) {
        try {
            // Base64.DEFAULT inserts line breaks into longer output and ends it with a newline,
            // which is why getUserAgent strips "\n". If UTF-8 were rejected, the result would be
            // the empty string.
            byte[] bt = str.getBytes("UTF-8");
            return Base64.encodeToString(bt, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    // 将公共参数拼成 key=value&... 后 Base64 编码，附加到 User-Agent 末尾
    private String getUserAgent(String u) {
        // The buffer is created by the first map entry, so there is no leading "&"; the parameter
        // map must be non-empty because the buffer is read after the loop. Entries follow the
        // map's iteration order, for example {a=1, b=2} gives "a=1&b=2".
        StringBuffer stringBuffer = null;
        app.webview.bridge.RequestParams params = new app.webview.bridge.RequestParams();
        Map<String, String> map = params.getParams();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (stringBuffer == null) {
                stringBuffer = new StringBuffer();
                stringBuffer.append(entry.getKey());
                stringBuffer.append("=");
                stringBuffer.append(entry.getValue());
                continue;
            }
            stringBuffer.append("&");
            stringBuffer.append(entry.getKey());
            stringBuffer.append("=");
            stringBuffer.append(entry.getValue());
        }
        String s = "stringBuffer加密前 " + stringBuffer.toString();

        String ubc = encodeToString(stringBuffer.toString());

        s += "\nstringBuffer加密后 " + ubc;
        // Removes the newlines added by Base64.DEFAULT so the User-Agent stays on one line;
        // "a=1&b=2" encodes to "YT0xJmI9Mg==" and is wrapped as "___YT0xJmI9Mg==___".
        ubc = ubc.replaceAll("\n", "");
        String ub = "___" + ubc + "___";

        // Joins the incoming agent string and the wrapped block with a single space.
        return String.format("%1$s %2$s", u, ub);
    }

    public static Intent getIntent(Context mActivity, WebParameterVo webParameterVo, int type) {
        // Carries both extras; startIntent below sends no type, so that screen falls back to
        // TYPE_PLATFORM.
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("webParameterVo", webParameterVo);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // mAgentWeb is still null if the scheme reply never arrived; the web lifecycle is shut
        // down before the activity's own teardown.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onError(ApiResult responseInfo) {
        super.onError(responseInfo);
        // Only a failed scheme request gets the restart toast, because without the scheme list the
        // WebView is never built; every other failure gets only the base handling.
        if (responseInfo != null && !TextUtils.isEmpty(responseInfo.url)
                && responseInfo.url.contains("api/v161.platform/get_outer_app_scheme.html")) {
            showToast("重要数据丢失!请重启App");
        }
    }

    private void setAuthCode(final AuthCodeVo authCodeVo) {
        // When show_confirm is 0, the auth code goes to the page at once as a single-quoted JSON
        // string; any other value opens the confirmation dialog after 500 ms.
        if (authCodeVo.show_confirm == 0) {
            Gson gson = new Gson();
            String s = gson.toJson(authCodeVo);

            // Reads the callback names from viewVo, which the getAuthCode case set before making
            // the request.
            mAgentWeb.getJsAccessEntrace().quickCallJs(String.format("AppSdk.%1$s('%2$s','%3$s')", viewVo.callback, viewVo.value.callback_name, s));

        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAuthCode(authCodeVo);
                }
            }, 500);
        }
    }

    /**
     * Bottom dialog showing the platform's picture and name and, when member info is available,
     * the user's avatar and nickname. Cancel steps the WebView back and closes; Allow sends the
     * auth-code JSON to the page.
     */
    private void showAuthCode(final AuthCodeVo authCodeVo) {
        new BaseDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_auth_code;
            }

            @Override
            public void help(DialogViewHelper helper) {
                ImageView iv = (ImageView) helper.getView(R.id.iv_auth_image);
                ImageLoader.showImage(mActivity, iv, authCodeVo.platform_picture);
                helper.setText(R.id.tv_auth_name, authCodeVo.platform_name);
                helper.setText(R.id.tv_user_id, String.format(getString(R.string.s_personal_information_), getString(R.string.app_name)));

                MemberVo memberVo = WrapperApplication.getMemberInfo();
                if (memberVo != null) {
                    SelectableRoundedImageView iv_auth_head = (SelectableRoundedImageView) helper.getView(R.id.iv_auth_head);
                    ImageLoader.showImage(mActivity, iv_auth_head, memberVo.header_image);
                    ThemeImageUtils.applyThemeShapeWithSize(iv_auth_head, 4);
                    helper.setText(R.id.tv_user_name, memberVo.nick_name);
                }

                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_auth_cancel:
                                mAgentWeb.back();
                                dismiss();
                                break;
                            case R.id.tv_auth_allow: {
                                Gson gson = new Gson();
                                String s = gson.toJson(authCodeVo);

                                // Allow calls the page's callback twice: first as {status:<json>}
                                // through shareResultsWebCallback, then with the JSON as a quoted
                                // string, the same form setAuthCode uses when no confirmation is
                                // needed.
                                shareResultsWebCallback(viewVo.callback,
                                        viewVo.value.callback_name, s);

                                mAgentWeb.getJsAccessEntrace().quickCallJs(String.format("AppSdk.%1$s('%2$s','%3$s')", viewVo.callback, viewVo.value.callback_name, s));

                                dismiss();
                                break;
                            }
                        }

                    }
                };
                helper.setOnClickListener(clickListener, R.id.tv_auth_cancel, R.id.tv_auth_allow);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                // Touching outside does not dismiss it, so the user has to choose Cancel or Allow.
                dialog.setCanceledOnTouchOutside(false);
                setDialogParams(dialog, -1, -2, 80);
            }

        }.show();
    }

    private void getRsaEncryptParam(String str) {
        // Encrypts str with the bundled public key and answers at once. The answer uses webViewVo
        // because this case never reparses into viewVo:
        // AppSdk.<callback>('<callback_name>','{"sign":"<cipher>"}').
        String sign = RsaUtils.encrypt(RsaUtils.parsePublicKey(RsaUtils.publicKey), str);
        mAgentWeb.getJsAccessEntrace().quickCallJs(String.format("AppSdk.%1$s('%2$s','{\"sign\":\"%3$s\"}')", webViewVo.callback, webViewVo.value.callback_name, sign));
    }

    private void getAuthCode(String platform_num) {
        // Requested without a loading dialog; the reply returns through showContentView to
        // setAuthCode.
        presenter.setNeedDialog(false);
        presenter.postData("api/auth/get_auth_code.html",
                new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putUserId()
                        .putParam("platform_num", platform_num)
                        .buildParams(),
                AuthCodeVo.class);
    }

    private void setIsCollection() {
        // Sends the news id from the intent together with the user id; the reply branch in
        // showContentView flips viewVo.value.is_collection, so it needs a bridge message to have
        // set viewVo.
        presenter.setNeedDialog(true);
        presenter.postData("api/news/news_favorite.html",
                new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putParam("news_id", webParameterVo.id)
                        .putUserId()
                        .buildParams(),
                BaseVo.class);
    }

    private void getPlatformData() {
        String platform_num = "";
        // The platform number from the latest bridge message wins, and the intent's number is the
        // fallback.
        if (viewVo != null && viewVo.value != null && !TextUtils.isEmpty(viewVo.value.platform_num)) {
            platform_num = viewVo.value.platform_num;
        } else {
            platform_num = webParameterVo.platform_num;
        }

        // With a number, the platform info is fetched and the details screen opens from the reply;
        // with none, the details screen opens at once with platform_num "-1". Both use request
        // code 2.
        if (!TextUtils.isEmpty(platform_num)) {
            presenter.setNeedDialog(true);
            presenter.postData("api/message/get_platform_base_info.html",
                    new RequestParamsBuilder().getParams(),
                    new RequestParams()
                            .putUserId()
                            .putParam("platform_num", platform_num)
                            .buildParams(),
                    PlatformBaseVo.class);
        } else {
            PlatformBaseVo platformBaseVo = new PlatformBaseVo();
            platformBaseVo.platform_num = "-1";
            startActivityForResult(PlatformDetailsActivity.getIntent(mActivity, platformBaseVo), 2);
        }


    }


    private void initShareData() {
        // Starting share values come from the intent, with a fixed link icon as the image and an
        // empty description.
        shareDataVo = new ShareDataVo();
        shareDataVo.url = webParameterVo.loadUrl;
        shareDataVo.title = webParameterVo.title;
        shareDataVo.drawable_imgUrl = R.mipmap.share_icon_link2;
        shareDataVo.describe = "";
    }

    private void showShareDialog() {
        // Registers this screen as the share-result listener each time the dialog opens, so
        // shareCallback reaches the screen that started the share; shareId is recorded later in
        // selectedItem.
        ShareHelper.setShareResultListener(this);
        isCollection = true;
        DialogFragment fragment = ShareDialog.newInstance(this, shareList, true, shareDataVo.url,
                webParameterVo.platform_num, webParameterVo.is_cps);
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        fragment.show(getSupportFragmentManager(), "ShareDialog");
    }


    @Override
    public void showContentView(String url, BaseVo blogVo) {
        // Replies are routed by a substring of the request URL, so each branch casts blogVo to the
        // type passed in the matching postData call.
        if (url.contains("api/auth/get_auth_code.html")) {
            AuthCodeVo authCodeVo = (AuthCodeVo) blogVo;
            setAuthCode(authCodeVo);
        } else if (url.contains("api/news/news_favorite.html")) {
            // The favorite reply toggles the local flag and toasts to match it, then posts
            // GeneralEvent(1).
            if (viewVo.value.is_collection == 0) {
                viewVo.value.is_collection = 1;
                showToast(getString(R.string.s_collection_success));
            } else {
                viewVo.value.is_collection = 0;
                showToast(getString(R.string.s_cancel_success));
            }
            EventBus.getDefault().post(new GeneralEvent(1));
        } else if (url.contains("api/message/get_platform_base_info.html")) {
            PlatformBaseVo platformBaseVo = (PlatformBaseVo) blogVo;
            startActivityForResult(PlatformDetailsActivity.getIntent(mActivity, platformBaseVo), 2);
        } else if (url.contains("api/outer_favorite/add_one.html")) {
            FavoritesVo vo = (FavoritesVo) blogVo;

            // is_favorite 1 means the link was added; any other value is reported as cancelled.
            if (vo.is_favorite == 1) {
                showToast("收藏成功");
            } else {
                showToast("已取消");
            }

            EventBus.getDefault().post(new GeneralEvent(1));
        } else if (url.contains("api/user/get_user_info")) {
            userInfoIdVo = (UserInfoIdVo) blogVo;
            // auth_status 0 and 4 only show a toast, 2 and 3 open RealActivity with that status,
            // and any other value does nothing.
            switch (userInfoIdVo.auth_status) {
                case 0:
                    showToast("未开启实名认证");
                    break;
                case 2:
                case 3:
                    startActivity(RealActivity.getIntent(mActivity, userInfoIdVo.auth_status));
                    break;
                case 4:
                    showToast("实名审核中");
                    break;
            }
        } else if (url.contains("api/v161.platform/get_outer_app_scheme.html")) {
            // The title bar and shareDataVo are set up before the WebView because its title and
            // navigation callbacks write into shareDataVo as soon as loading starts.
            schemeVo = (SchemeVo) blogVo;

            initTitleViews();

            initShareData();

            initWebView();
        }

    }

    // 网页通过 easyder_app.test(json) 调用，json 中的 event 决定要执行的操作
    public class JsBridge {
        /**
         * The activity reference is what the ad SDK constructors receive; agentWeb is used only to
         * return the watch time.
         */
        private WebViewActivity activity;
        private AgentWeb agentWeb;

        public JsBridge(WebViewActivity mActivity, AgentWeb mAgentWeb) {
            this.activity = mActivity;
            this.agentWeb = mAgentWeb;
        }

        @JavascriptInterface
        public void test(String s) {
            // Only pages on the host this screen was opened with reach the bridge, not sites it navigated to
            if (!TextUtils.equals(Uri.parse(pageUrl).getHost(), Uri.parse(loadUrl).getHost())) {
                return;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivTitleRight.setVisibility(View.VISIBLE);
                }
            });

            String les = "aaa";
            les += s;
            // Every message replaces webViewVo. Cases whose result arrives later also parse into
            // viewVo, which is assigned only inside these cases, so viewVo.event is always a
            // non-empty event name.
            webViewVo = new Gson().fromJson(s, WebViewVo.class);
            // A message with an empty event is ignored completely, including the share-field merge
            // at the end.
            if (!TextUtils.isEmpty(webViewVo.event)) {
                switch (webViewVo.event) {
                    case JS_TYPE_GET_RSA_ENCRYPT_PARAM:
                        getRsaEncryptParam(webViewVo.value.str);
                        break;
                    case JS_TYPE_OPEN_NEWS_BANNER_AD: {
                        viewVo = new Gson().fromJson(s, WebViewVo.class);

                        bannerAdType = 1;

                        // The banner is created once on the bridge thread; only attaching it to
                        // its container is posted to the UI thread.
                        if (bannerAd == null) {
                            bannerAd = new ZjBannerAd(this.activity, viewVo.value.adid, zjBannerAdListener());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    bannerAd.setBannerContainer(bannerContainer_web);
                                }
                            });
                        }
                        mmkv = WrapperApplication.getMmkv();

                        // MMKV keeps the last close time of the news banner and the number of
                        // closes counted today. On the same day, a non-zero one_day_times limit
                        // requires the count to be below it, and next_time seconds must have
                        // passed since the last close; a zero limit resets the count and keeps
                        // only the interval.
                        if (DateUtils.isSameDay(mmkv.decodeLong("ad_app_news_next_time"))) {
                            one_day_times = viewVo.value.one_day_times;
                            if (viewVo.value.one_day_times != 0) {
                                if (viewVo.value.one_day_times > mmkv.decodeInt("ad_app_news_one_day_times")) {
                                    // For example, with next_time 60, a close 30 s ago gives 30000
                                    // ms, which is not more than 60000, so nothing loads; a close
                                    // 90 s ago loads the ad.
                                    if (System.currentTimeMillis() - WrapperApplication.getMmkv().decodeLong("ad_app_news_next_time") > viewVo.value.next_time * 1000L) {
                                        bannerAd.loadAD();
                                    }

                                }
                            } else {
                                mmkv.encode("ad_app_news_one_day_times", 0);
                                if (System.currentTimeMillis() - WrapperApplication.getMmkv().decodeLong("ad_app_news_next_time") > viewVo.value.next_time * 1000L) {
                                    bannerAd.loadAD();
                                }
                            }
                        } else {
                            // A stored close time that is not on today's date (per
                            // DateUtils.isSameDay) resets both keys and loads the ad without
                            // checking the limit.
                            mmkv.encode("ad_app_news_next_time", 0);
                            mmkv.encode("ad_app_news_one_day_times", 0);
                            bannerAd.loadAD();
                        }
                    }
                    break;
                    case JS_TYPE_TO_LOGIN: {
                        viewVo = new Gson().fromJson(s, WebViewVo.class);
                        // The message is kept in viewVo so that onMemberEvent can see which event
                        // asked for login.
                        startActivity(LoginActivity.getIntent(this.activity));
                        break;
                    }
                    case JS_TYPE_GET_AUTH_CODE: {
                        viewVo = new Gson().fromJson(s, WebViewVo.class);
                        // A logged-in user gets the auth-code request; otherwise login starts with
                        // request code 8.
                        if (WrapperApplication.isLoggedIn()) {
                            getAuthCode(viewVo.value.platform_num);
                        } else {
                            startActivityForResult(LoginActivity.getIntent(this.activity), 8);
                        }
                        break;
                    }
                    case JS_TYPE_START_REAl_NAME: {
                        viewVo = new Gson().fromJson(s, WebViewVo.class);
                        // Stored before the login check; the link is loaded when an activity
                        // returns result code 21.
                        callback_link = viewVo.value.callback_link;
                        if (WrapperApplication.isLoggedIn()) {
                            getWhetherRealName();
                        } else {
                            startActivityForResult(LoginActivity.getIntent(this.activity), 8);
                        }
                        break;
                    }
                    case JS_TYPE_OPEN_WEB_PAGE: {
                        viewVo = new Gson().fromJson(s, WebViewVo.class);
                        // Opens a new screen with only loadUrl set, so it uses TYPE_OTHER with
                        // sharing hidden, and its bridge accepts only pages on the host of this
                        // URL.
                        WebParameterVo webParameterVo = new WebParameterVo();
                        webParameterVo.loadUrl = viewVo.value.url;
                        startActivity(WebViewActivity.getIntent(this.activity, webParameterVo, TYPE_OTHER));
                        break;
                    }
                    case JS_TYPE_SET_SHARE: {
                        viewVo = new Gson().fromJson(s, WebViewVo.class);
                        // A message without show_btns leaves the current button list and the
                        // collection flag unchanged.
                        if (viewVo.value.show_btns != null) {
                            shareList.clear();
                            shareList.addAll(viewVo.value.show_btns);
                            isCollection = (viewVo.value.is_collection == 1);
                        }
                        break;
                    }
                    case JS_TYPE_SAVE_IMAGE: {
                        viewVo = new Gson().fromJson(s, WebViewVo.class);
                        // Runs on the bridge thread: the single img_url is saved first, then every
                        // entry of img_list_url in order.
                        if (viewVo != null && viewVo.value != null && !TextUtils.isEmpty(viewVo.value.img_url))
                            ImageUtils.saveBitmapToGallery(ImageUtils.downloadBitmap(viewVo.value.img_url));
                        if (viewVo != null && viewVo.value != null && viewVo.value.img_list_url != null) {
                            for (int i = 0; i < viewVo.value.img_list_url.size(); i++) {
                                ImageUtils.saveBitmapToGallery(ImageUtils.downloadBitmap(viewVo.value.img_list_url.get(i)));
                            }
                        }
                        break;
                    }
                    case JS_TYPE_SAVE_IMAGE_LIST: {
                        viewVo = new Gson().fromJson(s, WebViewVo.class);
                        if (viewVo != null && viewVo.value != null && viewVo.value.img_list_url != null) {
                            for (int i = 0; i < viewVo.value.img_list_url.size(); i++) {
                                ImageUtils.saveBitmapToGallery(ImageUtils.downloadBitmap(viewVo.value.img_list_url.get(i)));
                            }
                        }
                        break;
                    }

                    case JS_TYPE_OPEN_QR_CODE: {
                        // The scan result comes back in onActivityResult, which uses viewVo's
                        // callback names to return it to the page.
                        viewVo = new Gson().fromJson(s, WebViewVo.class);
                        startQr();
                        break;
                    }


                    case JS_TYPE_GET_USER_LOOK_VIDEO_TIME: {
                        viewVo = new Gson().fromJson(s, WebViewVo.class);

                        callback_name = viewVo.value.callback_name;
                        // The stored duration is divided by 1000 with integer division, so 125800
                        // is reported as {"time":"125"}; callback_name is also kept in a field.
                        long decodeLong = VideoConfig.getDefaultStore().decodeLong("Watch_duration");
                        long lo = decodeLong / 1000;
                        String jsontime = "{\"time\":\"" + lo + "\"}";
                        String fomost = String.format("AppSdk.%1$s('%2$s','%3$s')", viewVo.callback, callback_name, jsontime);
                        agentWeb.getJsAccessEntrace().quickCallJs(fomost);
                        break;
                    }

                    case JS_TYPE_HIDE_SHARE: {
                        viewVo = new Gson().fromJson(s, WebViewVo.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ivTitleRight.setVisibility(View.GONE);
                            }
                        });
                        break;
                    }

                    case JS_TYPE_OPEN_JUHE_AD: {
                        viewVo = new Gson().fromJson(s, WebViewVo.class);
                        // Type "1" shows an interstitial ad and "2" a reward video, each created
                        // new and shown from its listener once loaded; "3" uses the shared banner
                        // with bannerAdType 2, which keeps no quota.
                        if (viewVo.value.type.equals("1")) {
                            interstitialAd = new ZjInterstitialAd(this.activity, viewVo.value.adid, zjInterstitialAdListener);
                            interstitialAd.loadAd();
                        } else if (viewVo.value.type.equals("2")) {
                            rewardVideoAD = new ZjRewardVideoAd(this.activity, viewVo.value.adid, zjRewardVideoAdListener);
                            String uid = "uid=" + String.valueOf(System.currentTimeMillis());
                            // The reward ad's user id is the current time in milliseconds.
                            rewardVideoAD.setUserId(String.valueOf(System.currentTimeMillis()));
                            rewardVideoAD.loadAd();
                        } else if (viewVo.value.type.equals("3")) {
                            bannerAdType = 2;
                            if (bannerAd == null) {
                                bannerAd = new ZjBannerAd(this.activity, viewVo.value.adid, zjBannerAdListener());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        bannerAd.setBannerContainer(bannerContainer_web);
                                    }
                                });
                            }

                            bannerAd.loadAD();

                        }


                        break;
                    }

                }

                // Merges share fields for every handled message: each non-empty url, title, album
                // or description replaces the current value, so a message with only a title
                // changes only the title.
                if (webViewVo.value != null) {
                    shareDataVo.url = !TextUtils.isEmpty(webViewVo.value.url) ? webViewVo.value.url : shareDataVo.url;
                    shareDataVo.title = !TextUtils.isEmpty(webViewVo.value.title) ? webViewVo.value.title : shareDataVo.title;
                    shareDataVo.imgUrl = !TextUtils.isEmpty(webViewVo.value.album) ? webViewVo.value.album : shareDataVo.imgUrl;
                    shareDataVo.describe = !TextUtils.isEmpty(webViewVo.value.description) ? webViewVo.value.description : shareDataVo.describe;
                }
            }

        }
    }

    private void startQr() {

        // Stores QR_TYPE 1 before the scan activity starts.
        WrapperApplication.getMmkv().encode("QR_TYPE", 1);

        IntentIntegrator qrScan = new IntentIntegrator(mActivity);
        qrScan.setBeepEnabled(true);
        // The scan runs in ScanActivity; IntentIntegrator delivers the result to onActivityResult.
        qrScan.setCaptureActivity(ScanActivity.class);
        qrScan.initiateScan();
    }

    private void getWhetherRealName() {
        // Requested without a loading dialog and with no body parameters; the reply's auth_status
        // decides the next step in showContentView.
        presenter.setNeedDialog(false);

        presenter.postData("api/user/get_user_info",
                new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .buildParams(),
                UserInfoIdVo.class);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key clears openedOtherApp; AgentWeb handles the key first, for example going back in
        // the web history, and only unhandled keys reach the activity.
        openedOtherApp = false;
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is offered to the ZXing parser first, which returns null for request codes
        // that are not its scan request.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        String s = "" + data;
        if (scanResult != null && !TextUtils.isEmpty(scanResult.getContents())) {

            String s1 = scanResult.getContents();

            String les = "" + s1;
            // Double quotes are escaped because the payload sits inside a double-quoted JS string,
            // AppSdk.<callback>('<name>',"{'result':'<text>'}"); a scan of ab"c becomes ab\"c.
            String replace = s1.replace("\"", "\\\"");

            String he = "" + replace;
            String h = "" + String.format("AppSdk.%1$s('%2$s',\"{'result':'%3$s'}\")", viewVo.callback, viewVo.value.callback_name, replace);
            mAgentWeb.getJsAccessEntrace().quickCallJs(String.format("AppSdk.%1$s('%2$s',\"{'result':'%3$s'}\")", viewVo.callback, viewVo.value.callback_name, replace));
        }

        // Branches on the result code, not the request code: 21 loads callback_link, 8 does
        // nothing, 23 reports status 1 to the page's friend_callback, and any other code goes to
        // UMShareAPI, whose exceptions are caught.
        if (resultCode == 21) {
            if (!TextUtils.isEmpty(callback_link)) {
                mAgentWeb.getWebCreator().getWebView().loadUrl(callback_link);
            }
        } else if (resultCode != 8) {
            if (resultCode == 23) {
                if (viewVo != null && viewVo.value != null) {
                    shareResultsWebCallback(viewVo.callback, viewVo.value.friend_callback, "1");
                }
            } else {

                try {
                    UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches the window to full screen and portrait switches it back; only these
        // two orientations change flags.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    private void fullScreen() {
        // Toggles between portrait and landscape based on the current orientation.
        int orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            //切换成竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void selectedItem(ShareVo v) {
        // Recorded first so shareCallback can match a later platform result to this choice; ids 1
        // to 4 map to the SHARE_MEDIA targets below.
        shareId = v.id;
        switch (v.id) {
            case 0: {
                ShareFriendVo shareFriendVo = new ShareFriendVo();
                shareFriendVo.title = shareDataVo.title;
                // Shares the page's image when there is one, otherwise the platform picture from
                // the intent; the friend picker returns through request code 23.
                if (!TextUtils.isEmpty(shareDataVo.imgUrl)) {
                    shareFriendVo.imgUrl = shareDataVo.imgUrl;
                } else {
                    shareFriendVo.imgUrl = webParameterVo.platform_picture;
                }

                shareFriendVo.url = shareDataVo.url;
                shareFriendVo.id = webParameterVo.id;
                shareFriendVo.platform_number = webParameterVo.platform_num;
                shareFriendVo.platform_name = webParameterVo.platform_name;
                shareFriendVo.platform_img = webParameterVo.platform_picture;

                shareFriendVo.is_cps = webParameterVo.is_cps;
                shareFriendVo.messageType = "sharePlatform";
                shareFriendVo.describe = "";
                startActivityForResult(SendFriendActivity.getIntent(mActivity, shareFriendVo, 1), 23);
                break;
            }
            case 1:
                ShareHelper.share(mActivity, shareDataVo, SHARE_MEDIA.WEIXIN);
                break;
            case 2:
                ShareHelper.share(mActivity, shareDataVo, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 3:
                ShareHelper.share(mActivity, shareDataVo, SHARE_MEDIA.QQ);
                break;
            case 4:
                ShareHelper.share(mActivity, shareDataVo, SHARE_MEDIA.QZONE);
                break;
            case 5:
                // Saving a link needs a login; otherwise the login screen opens and nothing is
                // saved.
                if (WrapperApplication.isLoggedIn()) {
                    showFillInLinkDialog(v);
                } else {
                    LoginActivity.startIntent(mActivity);
                }
                break;
            case 6:
                ClipboardUtils.copyText(shareDataVo.url);
                break;
            case 7:
                mAgentWeb.getWebCreator().getWebView().reload();
                break;
            case 8: {
                if (type == TYPE_GRAPHIC) {
                    startActivity(ComplaintsActivity.getIntent(mActivity, webParameterVo, 1));
                } else {
                    startActivity(ComplaintsActivity.getIntent(mActivity, webParameterVo, 2));
                }
                break;
            }
            case 9:
                getPlatformData();
                break;
        }
    }

    private void showFillInLinkDialog(ShareVo v) {

        // When the item is already a favorite, the link is posted at once without a name;
        // otherwise a dialog asks for a name, prefilled with the page title.
        if (v.isCollection) {
            presenter.postData("api/outer_favorite/add_one.html",
                    new RequestParamsBuilder().getParams(),
                    new RequestParams()
                            .putParam("platform_num", webParameterVo.platform_num)
                            .putParam("url", shareDataVo.url)
                            .buildParams(),
                    FavoritesVo.class);
        } else {
            new BaseDialog(mActivity) {
                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_fill_in_link_name;
                }

                @Override
                public void help(DialogViewHelper helper) {
                    EditText editText = (EditText) helper.getView(R.id.et_fill_in_link);

                    if (!TextUtils.isEmpty(tvTitleCenter.getText().toString())) {
                        editText.setText(tvTitleCenter.getText().toString());
                    }

                    View.OnClickListener clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.iv_close:
                                    dismiss();
                                    break;
                                case R.id.tv_save_link_name: {
                                    String trim = editText.getText().toString();
                                    // An empty name shows a toast and keeps the dialog open; a
                                    // non-empty one posts the favorite and closes it.
                                    if (!TextUtils.isEmpty(trim)) {
                                        presenter.postData("api/outer_favorite/add_one.html",
                                                new RequestParamsBuilder().getParams(),
                                                new RequestParams()
                                                        .putParam("platform_num", webParameterVo.platform_num)
                                                        .putParam("title", trim)
                                                        .putParam("url", shareDataVo.url)
                                                        .buildParams(),
                                                FavoritesVo.class);
                                        dismiss();
                                    } else {
                                        showToast("请填写链接名称");
                                    }
                                    break;
                                }
                            }
                        }
                    };
                    helper.setOnClickListener(clickListener, R.id.iv_close, R.id.tv_save_link_name);
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    dialog.setCanceledOnTouchOutside(true);
                    setDialogParams(dialog, ui.screen.adapt.common.utils.ScreenUtils.scaleWidth(620), ui.screen.adapt.common.utils.ScreenUtils.scaleHeight(460), 17);
                }

            }.show();
        }

    }

    @Override
    public void shareCallback(int type) {
        // Nothing is reported until a bridge message has set viewVo with a value.
        if (viewVo == null || viewVo.value == null) {
            return;
        }
        // For example, shareId 2 and type 1 call
        // AppSdk.<callback>('<weixin_pyq_callback>',{status:1}); ids 0 and 5 to 9 report nothing.
        switch (shareId) {
            case 1: {
                shareResultsWebCallback(viewVo.callback, viewVo.value.weixin_callback, String.valueOf(type));
                break;
            }
            case 2: {
                shareResultsWebCallback(viewVo.callback, viewVo.value.weixin_pyq_callback, String.valueOf(type));
                break;
            }
            case 3: {
                shareResultsWebCallback(viewVo.callback, viewVo.value.qq_callback, String.valueOf(type));
                break;
            }
            case 4: {
                shareResultsWebCallback(viewVo.callback, viewVo.value.qzone_callback, String.valueOf(type));
                break;
            }
            default:
                break;
        }
    }

    @Subscribe
    public void onMemberEvent(LoginSuccessEvent assetEvent) {
        // After a getAuthCode login request the screen restarts whatever isLogin says; in any
        // other case it restarts only when isLogin is true. The restart finishes this screen and
        // opens a new one with TYPE_GRAPHIC and the same parameters.
        if (viewVo != null && viewVo.event.equals(JS_TYPE_GET_AUTH_CODE)) {
            finish();
            startActivity(getIntent(mActivity, webParameterVo, TYPE_GRAPHIC));
        } else {
            if (assetEvent.isLogin) {
                finish();
                startActivity(getIntent(mActivity, webParameterVo, TYPE_GRAPHIC));
            }
        }
    }

    private void shareResultsWebCallback(String str, String s1, String s2) {
        if (mAgentWeb != null && mAgentWeb.getJsAccessEntrace() != null) {
            // The status goes in unquoted inside an object literal, for example
            // AppSdk.cb('name',{status:1}); nothing is sent before the WebView exists.
            mAgentWeb.getJsAccessEntrace().quickCallJs(String.format("AppSdk.%1$s('%2$s',{status:%3$s})", str, s1, s2));
        }
    }

    private void showStatus(String str) {
        String less = "msg==" + str + "当前包名" + getPackageName();

    }

    public static void startIntent(Context mActivity, WebParameterVo webParameterVo) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen; no type extra is
        // added, so initView uses TYPE_PLATFORM.
        Intent intent = new Intent();
        intent.setClass(mActivity, WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("webParameterVo", webParameterVo);
        mActivity.startActivity(intent);
    }

    private ZjBannerAdListener zjBannerAdListener() {
        // Both show and load make the banner container visible again after a navigation hid it.
        return new ZjBannerAdListener() {
            @Override
            public void onZjAdShow() {
                bannerContainer_web.setVisibility(View.VISIBLE);

            }

            @Override
            public void onZjAdClicked() {
            }

            @Override
            public void onZjAdClosed() {
                // Only the news banner records closes: the close time is always stored, and the
                // daily count goes up by one (1 becomes 2) when a limit is set, or is reset to 0
                // when it is not.
                if (bannerAdType == 1) {
                    mmkv.encode("ad_app_news_next_time", System.currentTimeMillis());

                    if (one_day_times != 0) {
                        int lookNum = mmkv.decodeInt("ad_app_news_one_day_times") + 1;
                        mmkv.encode("ad_app_news_one_day_times", lookNum);
                    } else {
                        mmkv.encode("ad_app_news_one_day_times", 0);
                    }
                }
            }

            @Override
            public void onZjAdLoaded() {
                bannerContainer_web.setVisibility(View.VISIBLE);

            }

            @Override
            public void onZjAdError(ZjAdError zjAdError) {
                String jubanner = "onZjAdError" + zjAdError.toString();
            }
        };
    }

    /**
     * 聚合
     */
    private ZjRewardVideoAdListener zjRewardVideoAdListener = new ZjRewardVideoAdListener() {
        @Override
        public void onZjAdLoaded(String zjuid) {
            showStatus("onZjAdLoad:广告加载成功，可在此回调后进行广告展示");
            // The reward video is shown as soon as it loads.
            rewardVideoAD.showAD(); //调用ShowAD方法后，直接显示视频
        }

        @Override
        public void onZjAdTradeId(String extraId, String s1, boolean b) {
            showStatus("onZjAdTradeId:s=" + extraId + "s1=" + s1 + "b=" + b);
        }

        @Override
        public void onZjAdExpose() {
            showStatus("onZjAdExpose:激励视频广告页面展示");
        }

        @Override
        public void onZjAdClose() {
            showStatus("onZjAdClose:激励视频广告被关闭");
            // When the video closes, the page's callback receives '{"isComplete":"1"}' under
            // viewVo's callback names as they are at close time.
            if (!TextUtils.isEmpty(viewVo.value.callback_name)) {
                mAgentWeb.getJsAccessEntrace().quickCallJs(String.format("AppSdk.%1$s('%2$s','{\"isComplete\":\"%3$s\"}')", viewVo.callback, viewVo.value.callback_name, 1));
            }
            String s = String.format("AppSdk.%1$s('%2$s','{\"isComplete\":\"%3$s\"}')", viewVo.callback, viewVo.value.callback_name, 1);
            showStatus("弹窗广告关闭:" + s);
        }

        @Override
        public void onZjAdVideoComplete() {
            showStatus("onZjAdVideoComplete:激励视频播放完毕）");
        }

        @Override
        public void onZjAdReward(String s) {
            showStatus("onZjAdReward" + s);
        }

        @Override
        public void onZjAdClick() {
            showStatus("onZjAdClick:激励视频广告被点击）");

        }

        @Override
        public void onZjAdError(ZjAdError zjAdError) {
            showStatus("onZjAdError:" + zjAdError.getErrorCode() + "-" + zjAdError.getErrorMsg());
        }

        @Override
        public void onZjAdVideoCached() {
            showStatus("onZjAdVideoCached:");
        }

        @Override
        public void onZjAdShow() {
            showStatus("onZjAdShow:");
        }

        @Override
        public void onZjAdShowError(ZjAdError zjAdError) {
            showStatus("onZjAdShowError:" + zjAdError.getErrorCode() + "-" + zjAdError.getErrorMsg());
        }
    };

    @Subscribe
    public void onWxEvent(WxEvent wxEvent) {
        // A share result arriving as a WxEvent goes through the same per-platform mapping as one
        // from ShareHelper.
        shareCallback(wxEvent.type);
    }


    private ZjInterstitialAdListener zjInterstitialAdListener = new ZjInterstitialAdListener() {
        @Override
        public void onZjAdLoaded() {
            showStatus("onZjAdLoaded:");
            // The interstitial is shown as soon as it loads, if the field still holds an ad.
            if (interstitialAd != null) {
                interstitialAd.showAd();
            }
        }

        @Override
        public void onZjAdClosed() {
            showStatus("onZjAdClosed:");
            // Closing sends '{"isComplete":"1"}' to the page, as the reward video does.
            if (!TextUtils.isEmpty(viewVo.value.callback_name)) {
                mAgentWeb.getJsAccessEntrace().quickCallJs(String.format("AppSdk.%1$s('%2$s','{\"isComplete\":\"%3$s\"}')", viewVo.callback, viewVo.value.callback_name, 1));
            }
            String s = String.format("AppSdk.%1$s('%2$s','{\"isComplete\":\"%3$s\"}')", viewVo.callback, viewVo.value.callback_name, 1);
            showStatus("弹窗广告关闭:" + s);

        }

        @Override
        public void onZjAdShow() {
            showStatus("onZjAdShow:");

            // Each display adds one to the this_ad_plaque count and stores the display time.
            int view = WrapperApplication.getMmkv().decodeInt("this_ad_plaque");
            view += 1;
            WrapperApplication.getMmkv().encode("this_ad_plaque", view);
            WrapperApplication.getMmkv().encode("this_ad_plaque_last_open_time", System.currentTimeMillis());
        }

        @Override
        public void onZjAdError(ZjAdError zjAdError) {
            showStatus("onZjAdShowError:" + zjAdError.getErrorCode() + "-" + zjAdError.getErrorMsg());

        }

        @Override
        public void onZjAdClicked() {
            showStatus("onZjAdClicked:");
        }

    };


}
