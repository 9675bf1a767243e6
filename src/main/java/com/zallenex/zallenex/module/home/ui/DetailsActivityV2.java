/*
 * Shows a detail page in an AgentWeb view built inside layout_container, taking a title and either
 * a web address or HTML markup from the launching Intent. Before the view is created, all WebView
 * cookies are cleared and the cookies obtained for ApiConfig.BASE_URL are synced in. A detail_url
 * that does not start with "http" is treated as markup: it gets a 250 percent text zoom and is
 * loaded with the base URL as its origin. Lifecycle steps and key events are forwarded to
 * AgentWeb, which exists only once initView has run.
 */
package com.zallenex.zallenex.module.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.IAgentWebSettings;

import java.util.List;

import app.image.ResourceUtils;
import app.network.core.ApiConfig;

import me.winds.widget.usage.TitleView;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class DetailsActivityV2 extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.iv_title_right)
    public ImageView ivTitleRight;
    @BindView(R.id.layout_container)
    public LinearLayout layout_container;

    private AgentWeb mAgentWeb;
    private String title;
    private String loadUrl;
    private String userAccount;

    /**
     * These extras keys are the ones initView reads. detail_url may hold either a link or HTML
     * markup.
     */
    public static Intent getIntent(Context context, String title, String detail_url) {
        Intent intent = new Intent(context, DetailsActivityV2.class);
        intent.putExtra("title", title);
        intent.putExtra("detail_url", detail_url);
        return intent;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        loadUrl = getIntent().getStringExtra("detail_url");
        title = getIntent().getStringExtra("title");
        titleView.setTitle(title);
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.share));
        // Clearing first leaves only the cookies synced by setCookie, and both run before go(), so
        // the first load already has them.
        AgentWebConfig.removeAllCookies();
        setCookie();
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(layout_container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setAgentWebWebSettings(new
                        AgentWebSettingsImpl() {
                            @Override
                            public IAgentWebSettings toSetting(WebView webView) {
                                IAgentWebSettings settings = super.toSetting(webView);
                                WebSettings webSettings = settings.getWebSettings();
                                // Same test as the markup branch below: content that is not a link
                                // is shown with larger text.
                                if (!TextUtils.isEmpty(loadUrl) && !loadUrl.startsWith("http")) {
                                    webSettings.setTextZoom(250);
                                }
                                //开启数据库存储
                                webSettings.setDatabaseEnabled(true);
                                //是否启用地理定位 true 开启定位
                                webSettings.setGeolocationEnabled(true);
                                //设置定位数据库存储路径
                                String gIntegration = getApplicationContext().getDir("database",
                                        Context.MODE_PRIVATE).getPath();
                                webSettings.setGeolocationDatabasePath(gIntegration);

                                //开启 DOM storage
                                webSettings.setDomStorageEnabled(true);
                                return settings;
                            }
                        })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(loadUrl);
        //非链接时按 HTML 内容加载
        if (!TextUtils.isEmpty(loadUrl) && !loadUrl.startsWith("http")) {
            // go(loadUrl) has already been called with the raw string. This later load replaces
            // it, and relative links in the markup resolve against ApiConfig.BASE_URL.
            mAgentWeb.getUrlLoader().loadDataWithBaseURL(ApiConfig.BASE_URL, loadUrl,
                    "text/html;",
                    "charset=UTF-8", null);
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_details_v2;
    }

    @Override
    public void onDestroy() {
        // AgentWeb is told of each lifecycle step before the superclass runs. These calls rely on
        // initView having created mAgentWeb.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first, for example to step back in page history. Only keys it does
        // not consume reach the default handling.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onRestart() {
        // Coming back to the activity reloads the page so it shows current content.
        mAgentWeb.getWebCreator().getWebView().reload();
        super.onRestart();
    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    /**
     * 分享
     */
    private void share() {
    }

    @OnClick(R.id.iv_title_right)
    public void onViewClicked() {
        share();
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
    }

    private void setCookie() {
        //同步cookie
        List<Cookie> cookies = k.w.a.b.p().n().a().b(HttpUrl.parse(ApiConfig.BASE_URL));
        // CookieSyncManager is created before CookieManager is used, as older Android releases
        // require. removeSessionCookie then drops cookies that have no expiry.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        for (Cookie cookie : cookies) {
            AgentWebConfig.syncCookie(ApiConfig.BASE_URL, String.format("%s=%s", cookie.name(), cookie.value()));
        }
    }
}
