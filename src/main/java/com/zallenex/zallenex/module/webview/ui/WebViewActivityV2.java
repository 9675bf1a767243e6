/*
 * Hosts a web page in an AgentWeb view and links it to native features: cookie and user-agent
 * setup before the first load, payment URL interception, sharing, favorites, platform
 * authorization and image saving. initView reads the intent's WebParameterVo, sets up the title
 * bar and share data, then builds the web view and registers JsBridge as easyder_app. Pages call
 * JsBridge.test with JSON, and the parsed WebViewVo is kept in viewVo for the later share,
 * favorite and auth flows. Server replies come back through showContentView, keyed by request
 * path, and results go back to the page as AppSdk.<callback>(...) JavaScript calls.
 */
package com.zallenex.zallenex.module.webview.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.ui.ComplaintsActivity;
import com.zallenex.zallenex.module.me.vo.MemberVo;
import com.zallenex.zallenex.module.news.ui.PlatformDetailsActivity;
import com.zallenex.zallenex.module.webview.ShareDialog;
import com.zallenex.zallenex.module.webview.vo.AuthCodeVo;
import com.zallenex.zallenex.module.webview.vo.ShareDataVo;
import com.zallenex.zallenex.module.webview.vo.ShareVo;
import com.zallenex.zallenex.module.webview.vo.WebViewVo;
import com.zallenex.zallenex.videoplayer.event.LoginSuccessEvent;
import com.joooonho.SelectableRoundedImageView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.client.main.AppConstants;
import shared.app.core.helper.DbHelper;
import app.order.db.ShareHelper;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import app.util.ThemeImageUtils;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.view.BaseDialog;
import app.cache.ImageLoader;
import app.base.core.util.ClipboardUtils;
import app.image.ResourceUtils;

import me.winds.widget.usage.TitleView;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the listener for share menu picks (selectedItem) and share outcomes (shareCallback).
 * showShareDialog registers this activity with ShareHelper before each dialog, so shareCallback
 * only hears about shares started from here.
 */
public class WebViewActivityV2 extends WrapperMvpActivity<CommonPresenter> implements ShareDialog.ShareSelectListener, ShareHelper.ShareResultListener {


    @Override
    public int getViewLayout() {
        return R.layout.fragment_web_view;
    }


    @BindView(R.id.layout_container)
    public LinearLayout layout_container;

    @BindView(R.id.iv_title_left)
    public ImageView ivTitleLeft;

    @BindView(R.id.iv_title_right)
    public ImageView ivTitleRight;

    /**
     * Created in initWebView from initView, and used by every lifecycle override, so none of them
     * may run before initView.
     */
    private AgentWeb mAgentWeb;
    /**
     * The intent's URL as given. It may also be raw HTML: any non-empty value not starting with
     * "http" is loaded as markup, and its host is the one the bridge compares against.
     */
    private String loadUrl;
    /**
     * Written on the UI thread in onPageStarted and read by JsBridge.test on the JavaScript bridge
     * thread, hence volatile.
     */
    private volatile String pageUrl;
    private String title;
    private WebParameterVo webParameterVo;
    /**
     * The data actually handed to ShareHelper. It starts from the intent and is overwritten field
     * by field by page messages in JsBridge.test.
     */
    private ShareDataVo shareDataVo;
    /**
     * Buttons for the share dialog. Replaced only by a setShare message that carries show_btns;
     * otherwise the list stays empty or keeps the previous buttons.
     */
    private List<String> shareList = new ArrayList<>();
    /**
     * One of TYPE_GRAPHIC, TYPE_PLATFORM or TYPE_OTHER, defaulting to TYPE_PLATFORM when the extra
     * is absent. It only changes the title bar icons.
     */
    private int type;
    private boolean isCollection;
    /**
     * Follows the page title reported by the chrome client and the last URL allowed to load
     * normally in shouldOverrideUrlLoading.
     */
    private ShareDataVo shareDataVoDefault = new ShareDataVo();
    /**
     * The latest message parsed by JsBridge.test. It is replaced on every bridge call and stays
     * null until the page sends one, which is why several readers check it for null first.
     */
    private WebViewVo viewVo;
    public static final int TYPE_GRAPHIC = 1;
    public static final int TYPE_PLATFORM = 2;
    public static final int TYPE_OTHER = 3;
    /**
     * The share menu id last picked in selectedItem. shareCallback reads it to choose which page
     * callback gets the share result.
     */
    private int shareId;
    /**
     * Gate for the auth-code request. At -1 a getAuthCode event may send a request, and each
     * delivered code increments it so later events are ignored. onRestart sets it back to -1. A
     * cancelled dialog leaves it at -1, so the page can ask again.
     */
    private int index = -1;
    public int wxIndex = -1;


    /**
     * The extra keys "webParameterVo" and "type" must match the ones read in initView.
     * webParameterVo must be non-null, because initView reads its fields without a check.
     */
    public static Intent getIntent(Context context, WebParameterVo webParameterVo, int type) {
        return new Intent(context, WebViewActivityV2.class)
                .putExtra("webParameterVo", webParameterVo)
                .putExtra("type", type);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // The order matters: type must be set before initTitleViews, and loadUrl before
        // initWebView builds the settings and starts loading.
        DbHelper.init(this);
        type = getIntent().getIntExtra("type", TYPE_PLATFORM);
        webParameterVo = (WebParameterVo) getIntent().getSerializableExtra("webParameterVo");
        loadUrl = webParameterVo.loadUrl;
        pageUrl = loadUrl;
        title = webParameterVo.title;
        initTitleViews();
        initShareData();
        initWebView();
    }

    /**
     * Builds two copies of the starting share data with the same URL, title, link icon and empty
     * description. shareDataVo is what gets shared, and shareDataVoDefault is updated separately
     * by page events.
     */
    private void initShareData() {
        shareDataVo = new ShareDataVo();
        shareDataVo.url = webParameterVo.loadUrl;
        shareDataVo.title = webParameterVo.title;
        shareDataVo.drawable_imgUrl = R.mipmap.share_icon_link2;
        shareDataVo.describe = "";
        shareDataVoDefault.url = shareDataVo.url;
        shareDataVoDefault.title = shareDataVo.title;
        shareDataVoDefault.drawable_imgUrl = R.mipmap.share_icon_link2;
        shareDataVoDefault.describe = "";
    }

    private void initTitleViews() {
        ivTitleRight.setContentDescription(getString(R.string.label_tv_share));
        ivTitleRight.setVisibility(View.VISIBLE);
        // TYPE_PLATFORM also swaps the left icon for a close icon. TYPE_OTHER hides the share
        // button, but a later bridge call makes it visible again.
        switch (type) {
            case TYPE_GRAPHIC:
                ivTitleRight.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.solid));
                break;
            case TYPE_PLATFORM:
                ivTitleLeft.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.navigation_icon_close));
                ivTitleRight.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.solid));
                break;
            case TYPE_OTHER:
                ivTitleRight.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void initWebView() {
        // Clears all cookies, then setCookie copies the current cookies in, so the first request
        // only carries those cookies.
        AgentWebConfig.removeAllCookies();
        setCookie();
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(layout_container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setAgentWebWebSettings(new AgentWebSettingsImpl() {
                    @Override
                    public IAgentWebSettings toSetting(WebView webView) {
                        IAgentWebSettings iAgentWebSettings = super.toSetting(webView);
                        WebSettings settings = iAgentWebSettings.getWebSettings();
                        if (!TextUtils.isEmpty(loadUrl) && !loadUrl.startsWith("http"))
                            settings.setTextZoom(250);
                        //开启数据库支持
                        settings.setDatabaseEnabled(true);
                        //设置定位
                        settings.setGeolocationEnabled(true);
                        settings.setAllowFileAccess(true);
                        settings.setGeolocationDatabasePath(getApplicationContext()
                                .getDir("database", Context.MODE_PRIVATE).getPath());
                        //设置缓存
                        settings.setDomStorageEnabled(true);
                        //打开js权限
                        settings.setJavaScriptEnabled(true);
                        //设置缩放
                        settings.setBuiltInZoomControls(true);
                        //缓存模式：不使用缓存
                        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

                        //支持js存储
                        settings.setDomStorageEnabled(true);
                        //地理位置支持
                        settings.setGeolocationEnabled(true);
                        // The page can find the fixed feature tokens and the encoded request
                        // parameters that getUserAgent appends in the user agent.
                        String userAgent = getUserAgent("app-framework-model-2 isapp_super_cloud_app access_login app_share_select not_navigation");
                        settings.setUserAgentString(userAgent);
                        return iAgentWebSettings;
                    }
                })
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        titleView.setTitle(title);
                        // Keeps the default share title in step with whatever title the loaded
                        // page reports.
                        shareDataVoDefault.title = title;
                    }


                }).setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // Recorded for the host check in JsBridge.test, so the bridge judges the
                        // page that is actually loading, not the starting URL.
                        pageUrl = url;
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                        // Matching uses contains on the whole URL, so a pay marker anywhere in it,
                        // including query strings, triggers the branch.
                        String url = request.getUrl().toString();
                        if (url.contains("weixin://wap/pay")) {
                            // Pre-increment: from -1 the first pay URL makes wxIndex 0 and falls
                            // through to launch. A second one makes it 1, goes back and resets it,
                            // so the next pay URL launches again.
                            if (++wxIndex >= 1) {
                                webView.goBack();//返回上个页面
                                wxIndex = -1;
                                return true;
                            }
                            // Returning true after starting the external VIEW intent keeps the web
                            // view from trying to load the weixin scheme itself.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            return true;
                        } else if (url.contains("mclient.alipay.com")) {
                            // The payment SDK checks the URL itself. Its result arrives on a
                            // callback thread, so both outcomes are posted to the UI thread before
                            // the web view is touched.
                            PayTask task = new PayTask(mActivity);
                            boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                                @Override
                                public void onPayResult(final k.b.c.m.a result) {
                                    // 支付结果解析
                                    final String code = result.a();
                                    // 支付跳转支付宝钱包进行支付，需要将支付宝钱包的支付结果回传给H5页面
                                    final String url = result.b();

                                    // Goes back unless the result supplied a return URL and its
                                    // code equals "9000"; only then is that URL loaded in the web
                                    // view.
                                    if (TextUtils.isEmpty(url) || !code.equals("9000")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                webView.goBack();//返回上个页面
                                            }
                                        });
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                webView.loadUrl(url);
                                            }
                                        });
                                    }
                                }
                            });
                            // If the SDK did not take the URL, normal AgentWeb handling decides
                            // whether to load it.
                            return !isIntercepted ? super.shouldOverrideUrlLoading(webView, request) : true;
                        } else {
                            // Any other URL becomes the default share URL before normal handling
                            // continues.
                            shareDataVoDefault.url = url;
                            return super.shouldOverrideUrlLoading(webView, request);
                        }
                    }
                }).setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//严格模式
                .createAgentWeb().ready()
                .go(loadUrl);
        // go(loadUrl) has already run; for HTML content the markup is loaded again as data with
        // BASE_URL as its base, so relative links and cookies resolve against that host.
        if (!TextUtils.isEmpty(loadUrl) && !loadUrl.startsWith("http"))
            mAgentWeb.getUrlLoader().loadDataWithBaseURL(AppConstants.BASE_URL, loadUrl, "text/html;", "charset=UTF-8", null);
        // The name "easyder_app" is what page scripts use to reach JsBridge. It is added after
        // loading starts, so it is present for later page loads.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("easyder_app", new JsBridge(this, mAgentWeb));
    }

    /**
     * 将网络请求的cookie同步到WebView
     */
    private void setCookie() {
        // Only cookies returned for AppConstants.BASE_URL are copied, and only as "name=value".
        // Attributes such as path or expiry are not carried over.
        List<Cookie> cookies = k.w.a.b.p().n().a().b(HttpUrl.parse(AppConstants.BASE_URL));
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are dropped before syncing, so only the cookies copied below plus any
        // persistent ones remain for the web view.
        cookieManager.removeSessionCookie();
        for (Cookie cookie : cookies) {
            AgentWebConfig.syncCookie(AppConstants.BASE_URL, String.format("%s=%s", cookie.name(), cookie.value()));
        }
    }

    /**
     * Joins the request parameters as key=value pairs separated by "&", Base64-encodes the result
     * and appends it between triple underscores. Example: {a=1} gives "a=1", then "YT0x", then
     * "<userAgent> ___YT0x___".
     */
    private String getUserAgent(String userAgent) {
        app.webview.bridge.RequestParams requestParams = new app.webview.bridge.RequestParams();
        Map<String, String> param = requestParams.getParams();

        StringBuffer stringBuffer = null;
        for (Map.Entry<String, String> entry : param.entrySet()) {
            if (null == stringBuffer) {
                stringBuffer = new StringBuffer();
                stringBuffer.append(entry.getKey());
                stringBuffer.append("=");
                stringBuffer.append(entry.getValue());
            } else {
                stringBuffer.append("&");
                stringBuffer.append(entry.getKey());
                stringBuffer.append("=");
                stringBuffer.append(entry.getValue());
            }
        }

        stringBuffer = new StringBuffer(encodeToString(stringBuffer.toString()));
        // Base64.DEFAULT inserts line breaks and ends with a newline, so removing "\n" keeps the
        // user agent on one header line.
        return String.format("%1$s ___%2$s___", userAgent, stringBuffer.toString().replaceAll("\n", ""));
    }

    @Override
    public void onPause() {
        // Forwards lifecycle events so the web view pauses, resumes and is destroyed along with
        // the activity.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        // Coming back to this screen re-arms the auth-code gate and reloads the page, so the page
        // can run its startup messages again.
        index = -1;
        mAgentWeb.getWebCreator().getWebView().reload();
        super.onRestart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb consumes the back key while the web view has history, so back steps through
        // pages before it closes the activity.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_right:
                showShareDialog();
                break;
            default:
                break;
        }
    }

    private void showShareDialog() {
        // Must be set before the dialog opens, so that the share result for this pick reaches
        // shareCallback here.
        ShareHelper.setShareResultListener(this);
        // isCollection comes from the last setShare message and marks the favorite state shown in
        // the dialog.
        DialogFragment dialog = ShareDialog.newInstance(this, shareList, isCollection);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        dialog.show(getSupportFragmentManager(), "ShareDialog");
    }

    /**
     * Sends the intent's news id and the user id to the favorite endpoint with a progress dialog.
     * The reply is handled in showContentView.
     */
    private void setIsCollection() {
        presenter.setNeedDialog(true);
        presenter.postData("api/news/news_favorite.html", new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putParam("news_id", webParameterVo.id)
                        .putUserId().buildParams(), BaseVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Dispatches on the request path in url, so each posted endpoint string must match one of
        // these contains checks.
        if (url.contains("api/auth/get_auth_code.html")) {
            // 授权
            setAuthCode((AuthCodeVo) dataVo);
        } else if (url.contains("api/news/news_favorite.html")) {
            // 收藏
            if (viewVo.value.is_collection == 0) {
                viewVo.value.is_collection = 1;
                showToast(getString(R.string.s_collection_success));
            } else {
                viewVo.value.is_collection = 0;
                showToast(getString(R.string.s_cancel_success));
            }
        } else if (url.contains("api/message/get_platform_base_info.html")) {
            PlatformBaseVo vo = (PlatformBaseVo) dataVo;
            // Request code 2 marks the platform details screen started from the share menu's item
            // 9.
            startActivityForResult(PlatformDetailsActivity.getIntent(mActivity, vo), 2);
        }
    }

    private void setAuthCode(final AuthCodeVo codeVo) {
        // When show_confirm is 0 the code goes straight back to the page. Otherwise a confirmation
        // dialog opens after 500 ms and the page is answered only if the user allows it.
        if (codeVo.show_confirm == 0) {
            index++;
            // The auth data is sent twice as JSON: once as {status:<json>} through
            // shareResultsWebCallback, and once as a quoted string argument.
            String s = new Gson().toJson(codeVo);
            shareResultsWebCallback(viewVo.callback, viewVo.value.callback_name, s);
            mAgentWeb.getJsAccessEntrace().quickCallJs(String.format("AppSdk.%1$s('%2$s','%3$s')", viewVo.callback,
                    viewVo.value.callback_name, s));
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 弹窗
                    showAuthCode(codeVo);
                }
            }, 500);
        }
    }

    /**
     * Builds a call such as AppSdk.cb('name',{status:1}). status is placed unquoted, so it must be
     * valid JavaScript, such as a number or a JSON object.
     */
    private void shareResultsWebCallback(String callback, String callbackName, String status) {
        mAgentWeb.getJsAccessEntrace().quickCallJs(String.format("AppSdk.%1$s('%2$s',{status:%3$s})",
                callback, callbackName, status));
    }

    private void showAuthCode(final AuthCodeVo authCodeVo) {
        new BaseDialog(mActivity) {

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_auth_code;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                // Tapping outside does not close the dialog; only cancel or allow does, and it
                // sits full-width at the bottom.
                dialog.setCanceledOnTouchOutside(false);
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
            }

            @Override
            public void help(DialogViewHelper helper) {
                ImageView iv = (ImageView) helper.findView(R.id.iv_auth_image);
                ImageLoader.showImage(mActivity, iv, authCodeVo.platform_picture);
                helper.setText(R.id.tv_auth_name, authCodeVo.platform_name);
                MemberVo memberVo = WrapperApplication.getMemberInfo();
                // The user avatar and nickname are filled only when member info exists; otherwise
                // those views keep their layout defaults.
                if (memberVo != null) {
                    SelectableRoundedImageView imageView = (SelectableRoundedImageView) helper.findView(R.id.iv_auth_head);
                    ImageLoader.showImage(mActivity, imageView, memberVo.header_image);
                    ThemeImageUtils.applyThemeShapeWithSize(imageView, 4);
                    helper.setText(R.id.tv_user_name, memberVo.nick_name);
                }
                helper.setClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_auth_cancel:
                                // 取消
                                dismiss();
                                break;
                            case R.id.tv_auth_allow:
                                // 允许
                                index++;
                                String s = new Gson().toJson(authCodeVo);
                                shareResultsWebCallback(viewVo.callback, viewVo.value.callback_name, s);
                                mAgentWeb.getJsAccessEntrace().quickCallJs(String.format("AppSdk.%1$s('%2$s','%3$s')", viewVo.callback,
                                        viewVo.value.callback_name, s));
                                dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }, R.id.tv_auth_cancel, R.id.tv_auth_allow);
            }
        }.show();
    }

    @Override
    public void selectedItem(ShareVo shareVo) {
        // Stored before the switch so a later shareCallback can match the result to the channel
        // picked here.
        shareId = shareVo.id;
        switch (shareVo.id) {
            // Ids 1–4 share shareDataVo to the four SHARE_MEDIA targets; 5 only shows a toast. 6
            // copies a link, 7 reloads, 8 opens complaints and 9 requests platform info. Ids
            // outside 1–9 do nothing.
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
                showToast("功能开发中");
                break;
            case 6:
                // Copies the page-supplied URL when the last bridge message has one, and falls
                // back to the intent's loadUrl otherwise.
                if (viewVo != null && viewVo.value != null && !TextUtils.isEmpty(viewVo.value.url))
                    ClipboardUtils.copyText(viewVo.value.url);
                else
                    ClipboardUtils.copyText(webParameterVo.loadUrl);
                break;
            case 7:
                // Calls onRestart directly to reset the auth gate and reload the web view.
                onRestart();
                break;
            case 8:
                startActivity(ComplaintsActivity.getIntent(mActivity, webParameterVo, 2));
                break;
            case 9:
                getData();
                break;
        }
    }


    @Override
    public void shareCallback(int type) {
        // Share results are sent only if the page has sent a message with a value, since the
        // callback names come from it.
        if (viewVo == null || viewVo.value == null)
            return;
        // Example: after picking id 2, a result type of 1 becomes
        // AppSdk.<callback>('<weixin_pyq_callback>',{status:1}). Ids other than 1–4 send nothing.
        switch (shareId) {
            case 1:
                shareResultsWebCallback(viewVo.callback, viewVo.value.weixin_callback, String.valueOf(type));
                break;
            case 2:
                shareResultsWebCallback(viewVo.callback, viewVo.value.weixin_pyq_callback, String.valueOf(type));
                break;
            case 3:
                shareResultsWebCallback(viewVo.callback, viewVo.value.qq_callback, String.valueOf(type));
                break;
            case 4:
                shareResultsWebCallback(viewVo.callback, viewVo.value.qzone_callback, String.valueOf(type));
                break;
        }
    }

    private void getData() {
        // When is_system_platform is 1 the lookup stops with a toast, and no request is sent.
        if (webParameterVo.is_system_platform == 1) {
            showToast("当前是系统平台");
            return;
        }

        // The platform number comes from the last page message if it carries one, otherwise from
        // the intent. If both are empty, nothing is requested.
        String platform_num = "";
        if (viewVo != null && viewVo.value != null && !TextUtils.isEmpty(viewVo.value.platform_num)) {
            platform_num = viewVo.value.platform_num;
        } else {
            platform_num = webParameterVo.platform_num;
        }

        if (TextUtils.isEmpty(platform_num))
            return;
        presenter.setNeedDialog(true);
        presenter.postData("api/message/get_platform_base_info.html", new RequestParamsBuilder().getParams(),
                new RequestParams().putUserId().putParam("platform_num", platform_num).buildParams(), PlatformBaseVo.class);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Subscribe
    public void onMemberEvent(LoginSuccessEvent loginEvent) {
        // On a successful login this screen closes and a WebViewActivity is started with the same
        // parameters in TYPE_GRAPHIC mode.
        if (loginEvent.isLogin) {
            finish();
            startActivity(WebViewActivity.getIntent(mActivity, webParameterVo, TYPE_GRAPHIC));
        }
    }


    /**
     * Returns the Base64 text of the UTF-8 bytes, or "" if encoding fails. DEFAULT flags wrap long
     * output and add a trailing newline.
     */
    public static String encodeToString(String str) {
        String encoded = "";
        try {
            byte[] strBytes = str.getBytes("UTF-8");
            encoded = Base64.encodeToString(strBytes, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encoded;
    }

    /***
     * 保存图片到相册
     */
    private void saveImageToGallery(Bitmap bmp) {
        if (bmp == null)
            return;
        // Images go to DCIM/Camera on external storage, named by the current time in milliseconds
        // with a .jpg suffix, so names differ only between calls made at different times.
        String path = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + Environment.DIRECTORY_DCIM + File.separator
                + "Camera" + File.separator;
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(path, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // JPEG quality 60. The scan broadcast is sent even when compress reports failure, but
            // the success toast only shows when it returns true.
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            //发送广播，通知刷新图库的显示
            Uri uri = Uri.fromFile(file);
            mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess)
                showToast("图片保存成功");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据地址获取到网络图片,在子线程中实现完成
     */
    private Bitmap getBitmap(final String url) {
        Bitmap bm = null;
        InputStream is = null;
        ByteArrayOutputStream os = null;
        try {
            URL url1 = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
            conn.setRequestMethod("GET"); //设置请求方式
            // Only reads are limited to 2000 ms; no connect timeout is set here, and this call
            // blocks its thread until the download ends.
            conn.setReadTimeout(2000); //设置超时时间
            conn.connect(); //连接

            //得到响应码
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                //得到输入流
                is = conn.getInputStream();
                //获取字节数组
                os = new ByteArrayOutputStream();
                // Copies the body in 8 KiB chunks into memory, then decodes the whole byte array
                // at once.
                byte[] buffer = new byte[8 * 1024];
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
                byte[] b = os.toByteArray();

                //根据获取到的数据解析成bitmap
                bm = BitmapFactory.decodeByteArray(b, 0, b.length);
            }
        } catch (Exception e) {
            // 下载失败时返回null
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bm;
    }

    public class JsBridge {
        private WebViewActivityV2 activity;
        private AgentWeb agentWeb;

        public JsBridge(WebViewActivityV2 mActivity, AgentWeb mAgentWeb) {
            activity = mActivity;
            agentWeb = mAgentWeb;
        }

        @JavascriptInterface
        public void test(String str) {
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
            // Unwraps arrays sent as quoted strings before parsing. Example: "[\"a\"]" loses its
            // backslashes to become "["a"]", then the outer quotes go, giving ["a"].
            str = str.replace("\\", "").replace("\"[", "[").replace("]\"", "]");
            // Replaces the shared viewVo with each message, so later replies and share callbacks
            // use whatever the page sent last.
            viewVo = new Gson().fromJson(str, WebViewVo.class);
            if (!TextUtils.isEmpty(viewVo.event)) {
                switch (viewVo.event) {
                    case "getAuthCode":
                        // Skips the request once a code has already been delivered since the last
                        // restart.
                        if (index != -1)
                            break;
                        getAuthCode(viewVo.value.platform_num);
                        break;
                    case "saveImage":

                        // img_url and img_list_url are both saved when present, one download at a
                        // time on the bridge thread.
                        if (viewVo != null && viewVo.value != null && !TextUtils.isEmpty(viewVo.value.img_url)) {
                            saveImageToGallery(getBitmap(viewVo.value.img_url));
                        }

                        if (viewVo != null && viewVo.value != null && viewVo.value.img_list_url != null) {
                            for (int j = 0; j < viewVo.value.img_list_url.size(); j++) {
                                saveImageToGallery(getBitmap(viewVo.value.img_list_url.get(j)));
                            }
                        }
                        break;
                    case "setShare":
                        if (viewVo.value.show_btns != null) {
                            shareList.clear();
                            shareList.addAll(viewVo.value.show_btns);
                        }
                        // Any value other than 1, including a missing field read as 0, marks the
                        // item as not collected.
                        isCollection = viewVo.value.is_collection == 1;
                        break;
                    case "toLogin":
                        startActivity(LoginActivity.getIntent(activity));
                        break;
                    case "saveImageList":
                        if (viewVo != null && viewVo.value != null && viewVo.value.img_list_url != null) {
                            for (int i = 0; i < viewVo.value.img_list_url.size(); i++) {
                                saveImageToGallery(getBitmap(viewVo.value.img_list_url.get(i)));
                            }
                        }
                        break;
                    case "hideShare":
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ivTitleRight.setVisibility(View.GONE);
                            }
                        });
                        break;
                }
                // For each share field, a non-empty value from the page wins and an empty one
                // keeps the current value. This runs after every event that carries a value, not
                // only setShare.
                if (viewVo.value != null) {
                    shareDataVo.url = TextUtils.isEmpty(viewVo.value.url) ? shareDataVo.url : viewVo.value.url;
                    shareDataVo.title = TextUtils.isEmpty(viewVo.value.title) ? shareDataVo.title : viewVo.value.title;
                    shareDataVo.imgUrl = TextUtils.isEmpty(viewVo.value.album) ? shareDataVo.imgUrl : viewVo.value.album;
                    shareDataVo.describe = TextUtils.isEmpty(viewVo.value.description) ? shareDataVo.describe : viewVo.value.description;
                }
            }
        }
    }


    /**
     * No progress dialog is shown for this request. The reply reaches showContentView, which
     * passes it to setAuthCode.
     */
    private void getAuthCode(String platformNum) {
        presenter.setNeedDialog(false);
        presenter.postData("api/auth/get_auth_code.html", new RequestParamsBuilder().getParams(),
                new RequestParams().putUserId().putParam("platform_num", platformNum).buildParams(), AuthCodeVo.class);
    }

}
