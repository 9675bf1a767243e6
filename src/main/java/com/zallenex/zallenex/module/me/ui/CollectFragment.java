/*
 * Shows a paged, keyword-filterable list of the user's favorites fetched from the favorite list
 * API. The first lazy show and pull-to-refresh load page 1, load-more asks for the next page, and
 * the host pushes keyword changes or reload requests through onActivityResult. Each response
 * reaches showContentView and then setData, which replaces or appends items. A page shorter than
 * 20 items is treated as the last one.
 */
package com.zallenex.zallenex.module.me.ui;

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
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.adapter.CollectAdapter;
import com.zallenex.zallenex.module.me.vo.FavoriteVo;
import com.zallenex.zallenex.module.webview.ui.WebViewActivity;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import ui.theme.skin.color.ThemeColors;

/**
 * 我的收藏
 */
public class CollectFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;

    private CollectAdapter adapter;

    /**
     * 1-based number of the page to request next; it is reset to 1 by refresh and by a new
     * keyword.
     */
    private int page = 1;
    /**
     * Set only by setData from the size of the last page; onLoadMore reads it to decide whether to
     * ask for more.
     */
    private boolean isNextPage = false;
    /**
     * Filter text sent with each request; it is filled from the arguments and replaced by code-2
     * results.
     */
    private String keyword;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Expects the arguments set by newInstance; a fragment created another way has no
        // arguments here.
        keyword = getArguments().getString("keyword");
        adapter = new CollectAdapter();
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                WebParameterVo webParameterVo = new WebParameterVo();
                webParameterVo.platform_num = "-1";
                // A tap opens the item's detail in the web view with request code 1, passing the
                // item's id, title and URL.
                webParameterVo.id = CollectFragment.this.adapter.getItem(position).news_id;
                webParameterVo.title = CollectFragment.this.adapter.getItem(position).title;
                webParameterVo.loadUrl = CollectFragment.this.adapter.getItem(position).detail_url;
                webParameterVo.imgUrl = CollectFragment.this.adapter.getItem(position).create_time;
                startActivityForResult(WebViewActivity.getIntent(_mActivity, webParameterVo, 2), 1);
            }
        });
    }

    /**
     * resultCode 2 carries a new keyword and reloads with a dialog; resultCode 1 reloads quietly.
     * A new keyword starts again from page 1; a quiet reload fetches the current page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 with null data falls to the else branch and, not being 1, does nothing; every
        // other code is ignored as well.
        if (resultCode == 2 && data != null) {
            keyword = data.getStringExtra("keyword");
            page = 1;
            getData(true);
        } else if (resultCode == 1){
            getData(false);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first time the page becomes visible it loads page 1 through the same path as
        // pull-to-refresh.
        onRefresh();
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void onLoadMore() {
        // When the last page has already arrived, loadMoreEnd tells the adapter to stop asking
        // instead of sending a request.
        if (isNextPage) {
            page++;
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off while page 1 reloads, so scrolling cannot request page 2
        // meanwhile; setData switches it back on when a full page arrives.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        getData(false);
    }

    @Override
    public void showContentView(String api, BaseVo response) {
        super.showContentView(api, response);
        // Responses are matched by a substring of the API path; responses from any other API are
        // ignored.
        if (api.contains("api/user/get_favorite_list.html")) {
            setData((FavoriteVo) response);
        }
    }

    private void setData(FavoriteVo vo) {
        // The keyword highlight uses the theme color, or the configured app color when configs are
        // available.
        adapter.setkeyword(keyword, ThemeColors.getThemeColor());
        adapter.removeAllFooterView();
        if (WrapperApplication.getConfigs() != null) {
            adapter.setkeyword(keyword, WrapperApplication.getConfigs().app_theme_color);
        }
        // Page 1 replaces the list. For example, 20 items leave isNextPage true and turn load-more
        // on; 7 items set it false and add the end footer; 0 items show the empty view and also
        // add the footer, since 0 < 20.
        if (page == 1) {
            mNestedRefreshLayout.refreshFinish();
            if (vo.data == null || vo.data.size() == 0) {
                isNextPage = false;
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            } else {
                isNextPage = true;
            }
            adapter.setNewInstance(vo.data);
            if (vo.data != null && vo.data.size() < 20) {
                isNextPage = false;
                addFooter();
            } else {
                adapter.getLoadMoreModule().setEnableLoadMore(true);
            }
        } else {
            // Later pages append. For example, page 3 with 20 items stays open for more; 5 items
            // are appended and the footer closes the list; 0 items append nothing, and the footer
            // still ends paging.
            if (vo.data != null && vo.data.size() != 0) {
                isNextPage = true;
                adapter.addData(vo.data);
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            if (vo.data != null && vo.data.size() < 20) {
                isNextPage = false;
                addFooter();
            }
        }
    }

    /**
     * Any earlier footer is removed first so that only one end marker shows, and load-more is
     * turned off.
     */
    private void addFooter() {
        adapter.removeAllFooterView();
        adapter.addFooterView(getFooterView(mRecyclerView,""));
        adapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    /**
     * Does nothing while the presenter is null. NeedDialog is passed to the presenter before
     * posting, and the reply comes back through showContentView as a FavoriteVo.
     */
    private void getData(boolean NeedDialog) {
        if (presenter != null) {
            presenter.setNeedDialog(NeedDialog);
            presenter.postData("api/user/get_favorite_list.html", new RequestParamsBuilder().getParams(), new RequestParams()
                    .putUserId()
                    .putParam("page", page)
                    .putNonEmpty("keyword", keyword)
                    .buildParams(), FavoriteVo.class);
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_collect;
    }

    /**
     * 创建Fragment
     */
    public static CollectFragment newInstance(String params) {
        // The keyword is stored as an argument so that initView can read it when the view is
        // created.
        CollectFragment fragment = new CollectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", params);
        fragment.setArguments(bundle);
        return fragment;
    }

}
