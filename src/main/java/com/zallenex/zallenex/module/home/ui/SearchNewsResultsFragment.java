/*
 * Fetches one category's news for a keyword from api/news/get_nws_list.html and shows it with
 * pull-to-refresh and load-more. Requests go through getData. Results come back through
 * showContentView to setData, which replaces the list on page 1 or appends otherwise, and stores
 * the server's max_news_id and has_more_data for the next page. A keyword arriving in
 * onActivityResult resets paging to page 1 with cursor "0". It reloads at once if the tab is
 * visible; otherwise needReload holds the reload until setUserVisibleHint reports the tab as
 * shown.
 */
package com.zallenex.zallenex.module.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.home.vo.NewsVo;
import com.zallenex.zallenex.module.me.adapter.NewsAdapter;
import com.zallenex.zallenex.module.webview.ui.WebViewActivity;

import java.util.List;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import me.winds.widget.cluster.refresh.NestedRefreshLayout;

/**
 * One tab of the news search: the news of a single category matching the keyword, paged by page
 * number plus the max_news_id cursor; the news twin of SearchSmallVideoResultsFragment.
 */
public class SearchNewsResultsFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    public RecyclerView mRecyclerView;
    public NestedRefreshLayout mNestedRefreshLayout;
    private NewsAdapter adapter;
    /**
     * Latest value from setUserVisibleHint; it decides whether a new keyword reloads now or waits.
     */
    private boolean isVisibleToUser;
    private int category_id;
    private String keyword;
    /**
     * page and maxNewsId together make up the paging state; every reset sets them back to 1 and
     * "0" together.
     */
    private int page = 1;
    private String maxNewsId = "0";
    /**
     * Copied from each response; only the value 1 lets onLoadMore ask for another page.
     */
    private int has_more_data;
    /**
     * True when a new keyword arrived while the tab was hidden; cleared by whichever path fetches
     * next.
     */
    private boolean needReload;

    public static SearchNewsResultsFragment newInstance(int category_id, String keyword) {
        SearchNewsResultsFragment fragment = new SearchNewsResultsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", category_id);
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getData(boolean needDialog) {
        // With no keyword, no request is sent and the list stays as it is.
        if (!TextUtils.isEmpty(keyword)) {
            presenter.setNeedDialog(needDialog);
            // The maxNewsId cursor travels with the page number. After page 1 returns a
            // max_news_id, the request for page 2 sends that value.
            presenter.postData("api/news/get_nws_list.html", new RequestParamsBuilder().getParams(), new RequestParams()
                    .putParam("category_id", category_id)
                    .putParam("page", page)
                    .putParam("max_news_id", maxNewsId)
                    .putParam("keyword", keyword)
                    .buildParams(), NewsVo.class);
        }
    }

    private void setData(NewsVo dataVo) {
        // Page 1 stops the refresh spinner and replaces the list. Load-more is turned back on here
        // because onRefresh turned it off.
        if (page == 1) {
            mNestedRefreshLayout.refreshFinish();
            // The empty view is set only when the first page comes back empty, and it appears once
            // the list is replaced with nothing.
            if (dataVo.list == null || dataVo.list.size() == 0) {
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            }
            adapter.setNewInstance(dataVo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            // Later pages are appended, and their load-more spinner is ended.
            adapter.addData(dataVo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // Stored from every response, first or later, so the next page continues from the server's
        // cursor.
        maxNewsId = dataVo.max_news_id;
        has_more_data = dataVo.has_more_data;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_small_video_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mRecyclerView = getView().findViewById(R.id.mRecyclerView);
        mNestedRefreshLayout = getView().findViewById(R.id.mNestedRefreshLayout);
        // -1 when no category_id was passed.
        category_id = getArguments().getInt("category_id", -1);
        // A search made before this page had its view (onActivityResult) keeps its keyword.
        if (keyword == null) keyword = getArguments().getString("keyword");
        adapter = new NewsAdapter();
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapters, @NonNull View view, int position) {
                WebParameterVo webParameterVo = new WebParameterVo();
                // platform_num falls back to "" when configs are missing. The image url is the
                // first cover, or "" when the item has no covers.
                webParameterVo.platform_num = WrapperApplication.getConfigs() != null ? WrapperApplication.getConfigs().platform_data.platform_num : "";
                webParameterVo.id = adapter.getItem(position).news_id;
                webParameterVo.title = adapter.getItem(position).title;
                webParameterVo.loadUrl = adapter.getItem(position).detail_url;
                List<String> covers = adapter.getItem(position).cover_image;
                webParameterVo.imgUrl = covers != null && covers.size() != 0 ? covers.get(0) : "";
                startActivity(WebViewActivity.getIntent(_mActivity, webParameterVo, 1));
            }
        });
        // Keyword highlighting needs the theme color from configs, so it is skipped when configs
        // are missing.
        if (WrapperApplication.getConfigs() != null) {
            adapter.setkeyword(keyword, WrapperApplication.getConfigs().app_theme_color);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 with a "keyword" extra is a new search from the host screen.
        if (resultCode == 2 && data != null) {
            keyword = data.getStringExtra("keyword");
            // adapter is null if the result arrives before initView; initView then keeps this
            // keyword instead of reading the one in the arguments.
            if (adapter != null && WrapperApplication.getConfigs() != null) {
                adapter.setkeyword(keyword, WrapperApplication.getConfigs().app_theme_color);
            }
            page = 1;
            maxNewsId = "0";
            // If the tab is visible, show loading and fetch now; if hidden, leave the reload to
            // setUserVisibleHint.
            if (isVisibleToUser) {
                showLoadingStatus();
                getData(false);
            } else {
                needReload = true;
            }
        }
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    /**
     * Left empty because the first fetch is made in onLazyInitView.
     */
    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The fetch below already uses the latest keyword, so any pending reload is dropped.
        needReload = false;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // has_more_data 1 moves to the next page. Any other value, including 0 before any response
        // has arrived, ends load-more.
        if (has_more_data == 1) {
            page++;
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off so it is not triggered while page 1 reloads; setData switches
        // it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        maxNewsId = "0";
        getData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // A non-null adapter means the view exists, so a deferred reload runs only after initView.
        // For example, if the keyword is set while the tab is hidden and the user then swipes to
        // it, page 1 is fetched once and the flag is cleared.
        if (isVisibleToUser && needReload && adapter != null) {
            needReload = false;
            page = 1;
            maxNewsId = "0";
            showLoadingStatus();
            getData(false);
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        // Only responses from the list endpoint are handled, and the url is matched by substring.
        if (url.contains("api/news/get_nws_list.html")) {
            setData((NewsVo) dataVo);
        }
    }
}
