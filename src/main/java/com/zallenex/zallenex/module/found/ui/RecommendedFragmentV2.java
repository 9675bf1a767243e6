/*
 * Displays a platform-list reply, including its banner list, through RecommendedAdapterV2, which
 * receives the whole response object. There is pull-to-refresh but no load-more listener. Data
 * passed to newInstance is shown as soon as initView runs. A refresh goes to the parent
 * FoundRefreshListener when one is set, or else to a local request whose reply replaces
 * recommendedVoV2. Taps arrive through onClick with a ready-made WebParameterVo. CPS platforms
 * need a login and a token reply before the web page opens, and other platforms open at once.
 */
package com.zallenex.zallenex.module.found.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.PlatformBaseVo;
import com.zallenex.zallenex.LoginActivity;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.found.adapter.RecommendedAdapterV2;
import com.zallenex.zallenex.module.found.vo.CpsTokenVo;
import com.zallenex.zallenex.module.found.vo.RecommendedVoV2;
import com.zallenex.zallenex.module.webview.ui.WebViewActivity;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;

import java.util.List;

import app.common.core.bridge.found.callback.FoundRefreshListener;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

/**
 * describe:推荐
 */
public class RecommendedFragmentV2 extends WrapperStatusFragment<CommonPresenter> implements RecommendedAdapterV2.RecommendedClickListener, NestedRefreshLayout.OnRefreshListener {

    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    private RecommendedAdapterV2 adapter;
    /**
     * The response shown by setData, either passed in through newInstance or replaced by
     * showContentView after a local request.
     */
    private RecommendedVoV2 recommendedVoV2;
    private FoundRefreshListener foundRefresh;

    /**
     * Reset to 1 by onRefresh, and not sent with the list request.
     */
    private int page = 1;
    private boolean isNextPage = true;
    private WebParameterVo webParameterVo;

    private void getData(boolean mNeedDialog) {
        presenter.setNeedDialog(mNeedDialog);
        presenter.postData("api/v161.platform/get_platform_list.html", new RequestParamsBuilder().getParams(), new RequestParams()
                .buildParams(), RecommendedVoV2.class);

    }

    //cps 获取token
    private void getToken() {
        presenter.postData("api/v161.platform/get_cps_token.html", new RequestParamsBuilder().getParams(), new RequestParams()
                .putParam("platform_num", webParameterVo.platform_num)
                .buildParams(), CpsTokenVo.class);

    }

    public static RecommendedFragmentV2 newInstance(RecommendedVoV2 recommendedVoV2, FoundRefreshListener foundRefresh) {
        RecommendedFragmentV2 recommendedFragment = new RecommendedFragmentV2();
        recommendedFragment.recommendedVoV2 = recommendedVoV2;
        recommendedFragment.foundRefresh = foundRefresh;
        return recommendedFragment;
    }

    /**
     * The empty view with the low-profile text appears only when both list and banner_list are
     * null or empty. In every other case the adapter gets the whole response. If recommendedVo is
     * null, the first field access throws, the catch ignores it, and the list stays as it was.
     */
    private void setData(RecommendedVoV2 recommendedVo) {
        try {
            if (page == 1) {
                mNestedRefreshLayout.refreshFinish();
                List<PlatformBaseVo> list = recommendedVo.list;
                if (list == null || list.size() == 0) {
                    List<String> banner_list = recommendedVo.banner_list;
                    if (banner_list == null || banner_list.size() == 0) {
                        adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_low_profile)));
                    } else {
                        adapter.setData(recommendedVoV2);
                    }
                } else {
                    adapter.setData(recommendedVoV2);
                }
            } else {
                adapter.setData(recommendedVoV2);
            }
            // With page_limi 10 and 10 items, isNextPage stays true. If list is null while banners
            // exist, this line throws after the adapter was already updated, and the catch ignores
            // it.
            isNextPage = recommendedVo.page_limi != recommendedVo.list.size() ? false : true;
        } catch (Exception e) {

        }
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter = new RecommendedAdapterV2(this,getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
        // Shows the data from newInstance as soon as the views exist, with no lazy-load request.
        setData(recommendedVoV2);
    }

    //跳转刷新
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1)
            getData(false);
    }

    @Override
    public void loadData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * 推荐item点击事件
     */
    @Override
    public void onClick(WebParameterVo vo) {
        // Kept so that getToken and the token reply both work on the platform that was just
        // tapped.
        webParameterVo = vo;
        if (webParameterVo.is_cps == 1) {
            if (!WrapperApplication.isLoggedIn()) {
                startActivity(LoginActivity.getIntent(_mActivity));
                return;
            }
            // A user who is logged out never reaches this line; they are sent to the login screen
            // above instead.
            getToken();
        } else {
            startActivity(WebViewActivity.getIntent(_mActivity, webParameterVo, 2));
        }

    }


    @Override
    public void onRefresh() {
        // Refresh is handed to the parent through foundRefresh when set (it is null after the
        // system recreates the fragment), else a local request.
        if (foundRefresh != null) {
            foundRefresh.onRefresh();
        } else {
            page = 1;
            getData(false);
        }
        // Runs in both branches, so the spinner stops before any reply comes back.
        mNestedRefreshLayout.refreshFinish();
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (url.contains("api/v161.platform/get_platform_list.html")) {
            // The reply replaces the stored response before setData runs.
            recommendedVoV2 = (RecommendedVoV2) dataVo;
            setData(recommendedVoV2);
        } else if (url.contains("api/v161.platform/get_cps_token.html")) {
            CpsTokenVo vo = (CpsTokenVo) dataVo;
            // Adds "?token=t" when loadUrl has no query string, and "&token=t" when it already has
            // one.
            if (webParameterVo.loadUrl.indexOf("?") != -1) {
                webParameterVo.loadUrl = String.format("%1$s&token=%2$s", webParameterVo.loadUrl, vo.token);
            } else {
                webParameterVo.loadUrl = String.format("%1$s?token=%2$s", webParameterVo.loadUrl, vo.token);
            }
            startActivity(WebViewActivity.getIntent(_mActivity, webParameterVo, 2));
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_recommended_v2;
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }
}
