/*
 * Shows a paged list of platforms from the like-platform endpoint, with pull-to-refresh and
 * load-more. Requests go out through the presenter, and every reply comes back through
 * showContentView, which uses the URL to pick setData or the CPS-token branch. The fields page and
 * isNextPage are shared by onRefresh, onLoadMore and setData: a refresh goes back to page 1, and
 * load-more moves on only while the last page came back full. Tapping a row builds a
 * WebParameterVo. CPS platforms need a login and a token reply before the web page opens, and
 * other platforms open at once.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.PlatformBaseVo;
import com.zallenex.zallenex.LoginActivity;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.found.adapter.FocusAdapter;
import com.zallenex.zallenex.module.found.vo.CpsTokenVo;
import com.zallenex.zallenex.module.found.vo.FocusVo;
import com.zallenex.zallenex.module.webview.ui.WebViewActivity;
import com.zallenex.zallenex.videoplayer.event.LoginSuccessEvent;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

/**
 * describe:发现
 */
public class FocusFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;

    /**
     * Created in initView. setData and onLoadMore use it, so they depend on initView having run
     * first.
     */
    private FocusAdapter adapter;

    /**
     * 1-based page number sent as the "page" parameter. Page 1 replaces the list and any higher
     * page is appended.
     */
    private int page = 1;
    /**
     * setData clears this when a page returns fewer items than page_limi. onLoadMore then ends
     * loading instead of sending another request.
     */
    private boolean isNextPage = true;
    /**
     * The last tapped platform. getToken reads its platform_num and showContentView adds the token
     * to its loadUrl, so a token reply always applies to whichever row was tapped most recently.
     */
    private WebParameterVo webParameterVo;

    /**
     * Requests the liked-platform list for the current page, so calls from onLoadMore fetch the
     * next page.
     */
    private void getData() {
        // Every list request from this fragment (first load, refresh, load-more and activity
        // result) runs with the dialog flag off.
        presenter.setNeedDialog(false);
        presenter.postData("api/message/get_like_platform_list.html", new RequestParamsBuilder().getParams(), new RequestParams()
                .putParam("page", page)
                .buildParams(), FocusVo.class);

    }

    //cps 获取token
    private void getToken() {
        // Needs webParameterVo to have been set by the click handler. The reply reaches
        // showContentView as a CpsTokenVo.
        presenter.postData("api/v161.platform/get_cps_token.html", new RequestParamsBuilder().getParams(), new RequestParams()
                .putParam("platform_num", webParameterVo.platform_num)
                .buildParams(), CpsTokenVo.class);

    }

    public static FocusFragment newInstance() {
        return new FocusFragment();
    }

    /**
     * Page 1 stops the refresh spinner, shows the empty view if no items came back, replaces the
     * adapter contents and turns load-more back on (onRefresh turned it off). Any later page is
     * appended, and the load-more footer is marked complete.
     */
    private void setData(FocusVo recommendedVo) {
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
        // With page_limi 10, a reply of 10 items keeps isNextPage true. A reply of 7 items sets it
        // false, so the next onLoadMore calls loadMoreEnd.
        isNextPage = recommendedVo.page_limi != recommendedVo.list.size() ? false : true;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter = new FocusAdapter();
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);

        // Registers the company view as a child-click target. Taps on the whole row are handled by
        // the item click listener below.
        adapter.addChildClickViewIds(R.id.ll_recommended_company);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@androidx.annotation.NonNull BaseQuickAdapter<?, ?> adapters, @androidx.annotation.NonNull View view, int position) {
                // Copies the row's display fields. platform_num also fills the id field.
                PlatformBaseVo platformBaseVo = adapter.getItem(position);
                webParameterVo = new WebParameterVo();
                webParameterVo.platform_num = platformBaseVo.platform_num;
                webParameterVo.id = platformBaseVo.platform_num;
                webParameterVo.title = platformBaseVo.platform_name;
                webParameterVo.loadUrl = platformBaseVo.web_url;
                webParameterVo.imgUrl = platformBaseVo.platform_picture;
                // For a CPS platform, a logged-out user is sent to the login screen and the tap
                // goes no further. A later LoginSuccessEvent reloads the list but does not reopen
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
            }
        });

    }

    //跳转刷新
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 6 reloads with the current page value; page is not reset here.
        if (resultCode == 6)
            getData();
    }

    /**
     * Left empty because isLazyLoad returns true, so the first request is made in onLazyInitView
     * instead.
     */
    @Override
    public void loadData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first fetch uses the initial page value of 1.
        getData();
    }


    @Override
    public void onLoadMore() {
        // Moves to the next page only if the previous reply was a full page.
        if (isNextPage) {
            page++;
            getData();
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }


    @Subscribe
    public void onMemberEvent(LoginSuccessEvent assetEvent) {
      // Only a login (isLogin true) triggers the reload; other events are ignored.
      if(assetEvent.isLogin) onRefresh();
    }

    @Override
    public void onRefresh() {
        // Load-more stays off while page 1 reloads, so a scroll cannot ask for page 2 in the
        // meantime. setData turns it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        isNextPage = true;
        getData();
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        // Replies are matched by URL substring, so these strings must stay identical to the ones
        // in getData and getToken.
        if (url.contains("api/message/get_like_platform_list.html")) {
            setData((FocusVo) dataVo);
        } else if (url.contains("api/v161.platform/get_cps_token.html")) {
            CpsTokenVo vo = (CpsTokenVo) dataVo;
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
        // Returning true puts the first data request in onLazyInitView rather than loadData.
        return true;
    }
}
