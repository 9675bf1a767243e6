/*
 * Displays agreement HTML in a WebView and picks the source from the "type" extra. initView reads
 * type and configures the WebView. loadData then either renders the "content" extra directly or
 * posts a request whose response reaches showContentView, which renders the returned content. Both
 * paths end in showContent.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.live.vo.LiveAgreementVo;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import me.winds.widget.usage.TitleView;
import ui.screen.adapt.common.utils.ScreenUtils;

/**
 * Shows an agreement as HTML: type 1 the wallet backup agreement passed in "content"; type 0 (the
 * invitation screen's "rules") the invitation rules fetched from the server.
 */
public class GeneralAgreementActivity extends WrapperStatusActivity<CommonPresenter> {

    public WebView mWebView;
    private int type;

    public static Intent getIntent(Context context) {
        return new Intent(context, GeneralAgreementActivity.class).putExtra("type", 0);
    }

    public static Intent getIntent(Context context, int type, String content) {
        return new Intent(context, GeneralAgreementActivity.class).putExtra("type", type).putExtra("content", content);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_general_agreement;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        // A missing extra defaults to 0, and every value other than 1 takes the server path and
        // the rules title. loadData reads this field, so initView must run first.
        type = intent.getIntExtra("type", 0);
        titleView.setTitle(getString(type == 1 ? R.string.s_backup_agreement : R.string.s_rules));
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // The zoom is a percentage scaled by the screen factor and then truncated: a scale of 1.0
        // gives 180, and a scale of 1.5 gives 270.
        mWebView.getSettings().setTextZoom((int) (ScreenUtils.getScale() * 180));
        // 0 is a fully transparent color, so the layout's background shows through the page.
        mWebView.setBackgroundColor(0);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        if (type == 1) {
            showContent(intent.getStringExtra("content"));
        } else {
            presenter.postData("api/invite/get_invite_rule.html", new RequestParamsBuilder().getParams(),
                    new RequestParams().buildParams(), LiveAgreementVo.class);
        }
    }

    private void showContent(String html) {
        // The base URL and the history URL are both null, and null HTML is replaced with an empty
        // string so the page renders blank.
        mWebView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        if (url.contains("api/invite/get_invite_rule.html")) {
            showContent(((LiveAgreementVo) dataVo).content);
        }
    }
}
