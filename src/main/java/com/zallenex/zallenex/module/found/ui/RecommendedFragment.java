/*
 * Shows the platform list in a RecyclerView with pull-to-refresh, starting either from data passed
 * to newInstance or from a request to the platform-list endpoint. Replies come back through
 * showContentView, which uses the URL to pick setData or the CPS-token branch. Row taps go to one
 * of two child views. The recommended view opens the platform's web page, after a login check and
 * token request for CPS platforms. The company view opens PlatformDetailsActivity. A refresh is
 * handed to the parent FoundRefreshListener when one was given, otherwise a request is made here.
 */
package com.zallenex.zallenex.module.found.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.PlatformBaseVo;
import com.zallenex.zallenex.LoginActivity;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.found.adapter.RecommendedAdapter;
import com.zallenex.zallenex.module.found.vo.CpsTokenVo;
import com.zallenex.zallenex.module.found.vo.RecommendedVoV2;
import com.zallenex.zallenex.module.news.ui.PlatformDetailsActivity;
import com.zallenex.zallenex.module.webview.ui.WebViewActivity;
import com.zallenex.zallenex.videoplayer.event.LoginSuccessEvent;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;

import app.common.core.bridge.found.callback.FoundRefreshListener;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

/**
 * describe:推荐
 */
public class RecommendedFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    private RecommendedAdapter adapter;
    /**
     * Preloaded data from newInstance. When it is non-null, onLazyInitView displays it without a
     * request, and when it is null a request with a dialog is made.
     */
    private RecommendedVoV2 recommendedVoV2;
    /**
     * Set only through newInstance; null after the system recreates the fragment.
     */
    private FoundRefreshListener foundRefresh;

    /**
     * Reset to 1 only by onRefresh. The list request itself sends no page parameter.
     */
    private int page = 1;
    /**
     * setData sets this to false after every reply, so once data is shown, any onLoadMore calls
     * loadMoreEnd.
     */
    private boolean isNextPage = true;
    private WebParameterVo webParameterVo;

    /**
     * mNeedDialog is true only for the first load when no data was passed in. Refresh, load-more
     * and activity results pass false.
     */
    private void getData(boolean mNeedDialog) {
        presenter.setNeedDialog(mNeedDialog);
        presenter.postData("api/v161.platform/get_platform_list.html", new RequestParamsBuilder().getParams(), new RequestParams()
                .buildParams(), RecommendedVoV2.class);

    }

    //cps 获取token
    private void getToken() {
        // Needs webParameterVo set by the ll_recommended tap. The reply arrives in showContentView
        // as a CpsTokenVo.
        presenter.postData("api/v161.platform/get_cps_token.html", new RequestParamsBuilder().getParams(), new RequestParams()
                .putParam("platform_num", webParameterVo.platform_num)
                .buildParams(), CpsTokenVo.class);

    }

    public static RecommendedFragment newInstance(RecommendedVoV2 recommendedVoV2, FoundRefreshListener foundRefresh) {
        RecommendedFragment recommendedFragment = new RecommendedFragment();
        // Both values are stored straight into fields rather than an arguments Bundle.
        recommendedFragment.recommendedVoV2 = recommendedVoV2;
        recommendedFragment.foundRefresh = foundRefresh;
        return recommendedFragment;
    }

    /**
     * Page 1 stops the spinner, shows the empty view when the list is empty, replaces the adapter
     * contents and turns load-more on. Any other page is appended, and the footer is marked
     * complete.
     */
    private void setData(RecommendedVoV2 recommendedVo) {
        if (page == 1) {
            mNestedRefreshLayout.refreshFinish();
            if (recommendedVo.list.size() == 0) {
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            }
            adapter.setNewInstance(recommendedVo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            adapter.addData(recommendedVo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        isNextPage = false;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter = new RecommendedAdapter();
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);

        // Only these two child ids are registered, and the switch below handles exactly these two.
        adapter.addChildClickViewIds(R.id.ll_recommended, R.id.ll_recommended_company);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapters, @androidx.annotation.NonNull View view, int position) {
                switch (view.getId()) {
                    /**进入推荐详情*/
                    case R.id.ll_recommended:
                        PlatformBaseVo platformBaseVo = adapter.getItem(position);
                        webParameterVo = new WebParameterVo();
                        webParameterVo.platform_num = platformBaseVo.platform_num;
                        webParameterVo.id = platformBaseVo.platform_num;
                        webParameterVo.title = platformBaseVo.platform_name;
                        webParameterVo.loadUrl = platformBaseVo.web_url;
                        webParameterVo.imgUrl = platformBaseVo.platform_picture;
                        // For a CPS platform, a logged-out user is sent to login and the tap stops
                        // there. A LoginSuccessEvent later refreshes the list but does not reopen
                        // the platform.
                        if (platformBaseVo.is_cps == 1) {
                            if (!WrapperApplication.isLoggedIn()) {
                                startActivity(LoginActivity.getIntent(_mActivity));
                                return;
                            }
                            //cps
                            getToken();
                        } else {
                            startActivity(WebViewActivity.getIntent(_mActivity, webParameterVo, 2));
                        }
                        break;
                    /**进入综合详情*/
                    case R.id.ll_recommended_company:
                        new PlatformBaseVo();
                        // The whole row item is passed to PlatformDetailsActivity.
                        startActivity(PlatformDetailsActivity.getIntent(_mActivity, adapter.getItem(position)));
                        break;
                }
            }
        });

    }

    //跳转刷新
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 re-requests the list without a dialog.
        if (resultCode == 1)
            getData(false);
    }

    @Override
    public void loadData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // On recreation the preloaded data is gone, so this branch always fetches from the server.
        if (recommendedVoV2 == null) {
            getData(true);
        } else {
            setData(recommendedVoV2);
        }

    }


    @Override
    public void onLoadMore() {
        // Because setData always clears isNextPage, this request only runs before any data has
        // been set.
        if (isNextPage) {
            page++;
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }


    @Subscribe
    public void onMemberEvent(LoginSuccessEvent assetEvent) {
      // A login reloads through onRefresh.
      if(assetEvent.isLogin) onRefresh();
    }

    @Override
    public void onRefresh() {
        // The parent reloads the data when set, else a local request; the spinner stops at once
        // and does not wait for the result.
        if (foundRefresh != null) {
            foundRefresh.onRefresh();
        } else {
            page = 1;
            getData(false);
        }
        // Called in both branches, so the spinner stops right away and does not wait for the
        // reply.
        mNestedRefreshLayout.refreshFinish();
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Replies are matched by URL substring, so these strings must match the ones in getData
        // and getToken.
        if (url.contains("api/v161.platform/get_platform_list.html")) {
            setData((RecommendedVoV2) dataVo);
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
        return R.layout.fragment_recommended;
    }

    @Override
    public boolean isLazyLoad() {
        // Returning true places the first load in onLazyInitView.
        return true;
    }
}
