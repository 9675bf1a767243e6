/*
 * Shows the host agreement, fetched from the server as HTML, in a WebView and opens the live
 * screen once the user agrees and camera access is granted. loadData calls getData, which posts
 * the agreement request. showContentView picks out that reply by its path and passes the HTML
 * content to initWebView. The agree button checks camera permission for the package. If it is
 * granted, the button opens LiveActivity and closes this screen; otherwise it asks for the
 * permission with code 100, and onRequestPermissionsResult finishes the same step on a grant.
 */
package com.zallenex.zallenex.module.live.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.live.LiveActivity;
import com.zallenex.zallenex.module.live.vo.LiveAgreementVo;

import app.util.RequestParamsBuilder;
import app.util.RequestParams;
import app.support.core.base.permission.PermissionUtils;

import me.winds.widget.usage.TitleView;

import ui.screen.adapt.common.utils.ScreenUtils;

/**
 * @description
 * 主播协议
 */
public class AnchorAgreementActivity extends WrapperStatusActivity<CommonPresenter> {

    /**
     * Filled by the generated binding class from the layout id and set back to null by its unbind.
     */
    @BindView(R.id.mWebView)
    public WebView mwebView;

    @Override
    public int getViewLayout() {
        return R.layout.activity_anchor_agreement;
    }

    /**
     * The intent carries no extras because the agreement text is fetched after the screen opens.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, AnchorAgreementActivity.class);
        return intent;
    }


    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle("主播协议");
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getData();
    }

    private void getData() {
        // Sends only the default parameters; showContentView matches the reply by this same path
        // string, so both must change together.
        presenter.postData("api/live/get_live_agreement.html", new RequestParamsBuilder().getParams(), new RequestParams()
                .buildParams(), LiveAgreementVo.class);
    }

    @OnClick({R.id.tv_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                // The check names the package as a fixed string rather than reading it from the
                // context, so it only reflects this app's grant while that string equals the
                // installed package name.
                if (getPackageManager().checkPermission(Manifest.permission.CAMERA, "com.zallenex.zallenex")
                        == PackageManager.PERMISSION_GRANTED) {
                    startActivity(LiveActivity.getIntent(mActivity));
                    finish();
                } else {
                    new PermissionUtils();
                    // Request code 100 must match the value tested in onRequestPermissionsResult,
                    // or a grant there will not open the live screen.
                    PermissionUtils.requestPermission(mActivity, new String[]{Manifest.permission.CAMERA}, 100);
                }
                // The agreement screen closes once the live screen is opened. While the prompt is
                // shown it stays open to receive the result.
                break;
            default:
                break;
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        // contains matches the path inside the full request URL and keeps replies to other
        // requests on this presenter out of this branch.
        if (url.contains("api/live/get_live_agreement.html")) {
            LiveAgreementVo liveAgreementVo= (LiveAgreementVo) dataVo;
            initWebView(mwebView, liveAgreementVo.content);
        }
    }

    private void initWebView(WebView mWebView, String recharge_agreement) {
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        mWebSettings.setLoadWithOverviewMode(true); // 和setUseWideViewPort(true)一起解决网页自适应问题
        // Text zoom is the screen scale times 180 percent, cut to an int: a scale of 1.0 gives 180
        // and 0.75 gives 135.
        mWebSettings.setTextZoom((int) (ScreenUtils.getScale() * 180));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); //取消滚动条白边效果
        mWebView.setFocusable(true);
        // Links tapped inside the agreement load in this same WebView; returning true after
        // loadUrl marks each link as handled here.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        mWebView.requestFocus();
        mWebView.setFocusableInTouchMode(true);
        // A colour of 0 is fully transparent, so the layout's background shows behind the page.
        mWebView.setBackgroundColor(0); // 设置背景色
        // The content is loaded as a complete HTML document; with a null base URL, relative
        // references in it have no server to resolve against.
        mWebView.loadDataWithBaseURL(null, recharge_agreement, "text/html", "utf-8", null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The grant array can be empty when the prompt is interrupted, so the test below checks
        // its length before reading index 0.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted result for code 100 opens the live screen. A denial keeps the agreement
        // screen open.
        if (requestCode == 100 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(LiveActivity.getIntent(mActivity));
            finish();
        }
    }

}
