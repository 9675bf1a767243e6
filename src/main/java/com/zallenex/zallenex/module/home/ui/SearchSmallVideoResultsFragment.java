/*
 * Shows a two-column grid of video search results for one category and keyword, loaded page by
 * page from the category video list endpoint. The query and paging cursor (category, keyword,
 * page, max_vid, has_more_data) live in one VideoListEncapsulation that getData reads and setData
 * updates. The same object, with the loaded list and the tapped position, is handed to the video
 * details screen. The first load runs in onLazyInitView; pull-to-refresh restarts at page 1 and
 * load-more advances the page. A new keyword from onActivityResult reloads at once when visible,
 * or sets needReload so setUserVisibleHint reloads when the tab is shown.
 */
package com.zallenex.zallenex.module.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.zallenex.zallenex.module.home.adapter.SmallVideoAdapter;
import com.zallenex.zallenex.videoplayer.activity.VideoDetailsActivityV2;
import com.zallenex.zallenex.videoplayer.vo.VideoListEncapsulation;
import com.zallenex.zallenex.videoplayer.vo.VideoListVo;

import app.util.RequestParamsBuilder;
import app.util.RequestParams;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class SearchSmallVideoResultsFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    private SmallVideoAdapter adapter;
    /**
     * Last value passed to setUserVisibleHint; decides whether a new keyword reloads at once or
     * waits for the tab to be shown.
     */
    private boolean isVisibleToUser;
    private String maxNewsId;
    /**
     * Set when a keyword arrives while hidden; cleared by the reload on showing or by the lazy
     * first load.
     */
    private boolean needReload;
    /**
     * Exists for the whole fragment lifetime, so the keyword and cursor are kept across refresh,
     * load-more and keyword changes.
     */
    private VideoListEncapsulation videoListEncapsulation = new VideoListEncapsulation();

    /**
     * Sends one page request built from the current cursor and query; with an empty or null
     * keyword nothing is sent and the list keeps its contents.
     */
    private void getData(boolean NeedDialog) {
        if (!TextUtils.isEmpty(videoListEncapsulation.keyword)) {
            presenter.setNeedDialog(NeedDialog);
            presenter.postData("api/video/get_category_video_list.html", new RequestParamsBuilder().getParams(), new RequestParams()
                    .putParam("category_id", videoListEncapsulation.category_id)
                    .putParam("page", videoListEncapsulation.page)
                    .putParam("max_vid", videoListEncapsulation.max_vid)
                    .putParam("keyword", videoListEncapsulation.keyword)
                    .buildParams(), VideoListVo.class);
        }
    }

    /**
     * initView reads these arguments back, using -1 for a missing category_id.
     */
    public static SearchSmallVideoResultsFragment newInstance(int category_id, String keyword) {
        SearchSmallVideoResultsFragment fragment = new SearchSmallVideoResultsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", category_id);
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Page 1 replaces the list and turns load-more back on after onRefresh turned it off; any
     * later page appends and closes the load-more footer, e.g. after a refresh page=1 replaces the
     * rows, then a scroll with page=2 adds to them.
     */
    private void setData(VideoListVo dataVo) {
        if (videoListEncapsulation.page == 1) {
            mNestedRefreshLayout.refreshFinish();
            // The empty view is set only for an empty first page; an empty later page just appends
            // nothing.
            if (dataVo.list.size() == 0) {
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            }
            adapter.setNewInstance(dataVo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            adapter.addData(dataVo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // Stores the server cursor and flag for the next onLoadMore; a has_more_data other than 1
        // makes the next scroll end show the end footer instead of requesting.
        videoListEncapsulation.max_vid = dataVo.max_vid;
        videoListEncapsulation.has_more_data = dataVo.has_more_data;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_small_video_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        videoListEncapsulation.category_id = getArguments().getInt("category_id", -1);
        // A search made before this page had its view (onActivityResult) keeps its keyword.
        if (videoListEncapsulation.keyword == null) videoListEncapsulation.keyword = getArguments().getString("keyword");
        // The adapter is created here, so code that can run before initView (onActivityResult,
        // setUserVisibleHint) checks it for null.
        adapter = new SmallVideoAdapter();
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapters, @NonNull View view, int position) {
                // The details screen receives the tapped index together with the adapter's current
                // rows and the paging cursor.
                videoListEncapsulation.position = position;
                videoListEncapsulation.list = SearchSmallVideoResultsFragment.this.adapter.getData();
                startActivity(VideoDetailsActivityV2.getIntent(getContext(), 3, videoListEncapsulation));
            }
        });
        adapter.setkeyword(videoListEncapsulation.keyword, WrapperApplication.getConfigs().app_theme_color);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 with data carries a new keyword; the parent tab host forwards it with
        // request code 0.
        if (resultCode == 2 && data != null) {
            videoListEncapsulation.keyword = data.getStringExtra("keyword");
            // Resetting page and max_vid makes the new query start from the first page.
            videoListEncapsulation.page = 1;
            videoListEncapsulation.max_vid = 0;
            // A hidden tab only stores the new keyword and highlights it; it sends the request
            // when it is shown.
            if (isVisibleToUser) {
                showLoadingStatus();
                getData(false);
            } else {
                needReload = true;
            }
            if (WrapperApplication.getConfigs() != null) {
                if (adapter != null) {
                    adapter.setkeyword(videoListEncapsulation.keyword, WrapperApplication.getConfigs().app_theme_color);
                }
            }
        }
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    /**
     * Empty because the first request is made in onLazyInitView.
     */
    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // This load already uses the current keyword, so a pending reload is dropped.
        needReload = false;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        if (videoListEncapsulation.has_more_data == 1) {
            videoListEncapsulation.page++;
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        // Load-more stays off while page 1 reloads, so a scroll cannot ask for page 2 meanwhile;
        // setData turns it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        videoListEncapsulation.page = 1;
        videoListEncapsulation.max_vid = 0;
        getData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // With no adapter yet the view is not set up, so needReload stays set and onLazyInitView
        // performs the load.
        if (isVisibleToUser && needReload && adapter != null) {
            needReload = false;
            showLoadingStatus();
            getData(false);
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        // The presenter can report other URLs; only list responses are cast to VideoListVo.
        if (url.contains("api/video/get_category_video_list.html")) {
            setData((VideoListVo) dataVo);
        }
    }
}
