/*
 * Shows one category's short videos in a two-column grid with pull-to-refresh and paged load-more,
 * fetched through the shared presenter. One VideoListEncapsulation holds the paging cursor (page,
 * max_vid, has_more_data) and the category id, and on click it also holds the list and position
 * passed to the details screen. Requests start from onLazyInitView, onRefresh, onLoadMore or
 * onActivityResult and go through getData. The reply comes back through showContentView into
 * setData, which replaces the list on page 1 and appends on later pages. A connectivity receiver
 * registered in initView re-enables load-more when the network returns, and refreshes an empty
 * list once lazy init has run.
 */
package com.zallenex.zallenex.module.home.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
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
import com.zallenex.zallenex.NetBroadcastReceiver;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.home.adapter.SmallVideoAdapter;
import com.zallenex.zallenex.videoplayer.activity.VideoDetailsActivityV2;
import com.zallenex.zallenex.videoplayer.vo.VideoListEncapsulation;
import com.zallenex.zallenex.videoplayer.vo.VideoListVo;

import app.util.RequestParamsBuilder;
import app.util.RequestParams;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class SmallVideoChildFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener, NetBroadcastReceiver.NetConnectedListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    /**
     * Shared by every request and by the item-click handler; category_id is filled from the
     * arguments in initView, and -1 selects the recommend endpoint.
     */
    private VideoListEncapsulation videoListEncapsulation = new VideoListEncapsulation();
    private SmallVideoAdapter adapter;
    /**
     * Becomes true in onLazyInitView just before the first request; netContent refreshes only
     * after that.
     */
    private boolean isInit;
    private boolean isVisibleToUser;
    private NetBroadcastReceiver netBroadcastReceiver;

    /**
     * Swaps any existing footer for a fresh footer view and switches load-more off, so the list
     * stops paging.
     */
    private void addFooter() {
        adapter.removeAllFooterView();
        adapter.addFooterView(getFooterView(mRecyclerView, ""));
        adapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    /**
     * Returns quietly when no presenter is attached. Category -1 posts page and max_vid to the
     * recommend list; any other id also sends category_id to the category list. Callers set page
     * and max_vid first, and showContentView routes the reply by URL.
     */
    private void getData(boolean NeedDialog) {
        if (presenter == null) {
            return;
        }
        presenter.setNeedDialog(NeedDialog);
        if (videoListEncapsulation.category_id == -1) {
            presenter.postData("api/video/get_recommend_video_list.html", new RequestParamsBuilder().getParams(), new RequestParams()
                            .putParam("page", videoListEncapsulation.page)
                            .putParam("max_vid", videoListEncapsulation.max_vid)
                            .buildParams()
                    , VideoListVo.class);
        } else {

            presenter.postData("api/video/get_category_video_list.html", new RequestParamsBuilder().getParams(), new RequestParams()
                            .putParam("category_id", videoListEncapsulation.category_id)
                            .putParam("page", videoListEncapsulation.page)
                            .putParam("max_vid", videoListEncapsulation.max_vid)
                            .buildParams()
                    , VideoListVo.class);
        }
    }

    /**
     * The category id travels in the arguments bundle because initView reads it back from there.
     */
    public static SmallVideoChildFragment newInstance(int category_id) {
        SmallVideoChildFragment fragment = new SmallVideoChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", category_id);
        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * Page 1 means a refresh: it stops the spinner, shows the empty view for an empty list,
     * replaces the data and re-enables load-more, which onRefresh had switched off. Later pages
     * append and mark the load step complete. In both cases max_vid and has_more_data from the
     * reply become the cursor for the next onLoadMore.
     */
    private void setData(VideoListVo dataVo) {
        if (videoListEncapsulation.page == 1) {
            mNestedRefreshLayout.refreshFinish();
            if (dataVo.list.size() == 0) {
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            }
            adapter.setNewInstance(dataVo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            adapter.addData(dataVo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }

        videoListEncapsulation.max_vid = dataVo.max_vid;
        videoListEncapsulation.has_more_data = dataVo.has_more_data;


    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_small_video_child;
    }

    /**
     * True defers the first request to onLazyInitView.
     */
    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // This must happen before any request, since getData branches on category_id.
        videoListEncapsulation.category_id = getArguments().getInt("category_id");
        adapter = new SmallVideoAdapter();
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped position and the adapter's whole current list go into the shared
                // encapsulation. The details screen receives type 6 for the recommend category
                // (-1) and 0 for any other.
                videoListEncapsulation.position = position;
                videoListEncapsulation.list = SmallVideoChildFragment.this.adapter.getData();
                if (videoListEncapsulation.category_id == -1) {//-1推荐
                    startActivity(VideoDetailsActivityV2.getIntent(_mActivity, 6, videoListEncapsulation));
                } else {
                    startActivity(VideoDetailsActivityV2.getIntent(_mActivity, 0, videoListEncapsulation));
                }
            }
        });

        // A receiver is registered on every initView and unregistered in onDestroyView.
        netBroadcastReceiver= new NetBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        getActivity().registerReceiver(netBroadcastReceiver,intentFilter);
        // netContent is the callback for connectivity changes.
        netBroadcastReceiver.setNetConnectedListener(this::netContent);

    }

    /**
     * Left empty; the first load happens in onLazyInitView instead.
     */
    @Override

    public void loadData(Bundle savedInstanceState) {

    }


    /**
     * Returns true only when an active network exists and reports available; with no active
     * network it returns false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) _mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取NetworkInfo对象
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // 判断NetworkInfo对象是否为空 并且能否连接网络
        if (null != networkInfo) {
            return networkInfo.isAvailable();
        } else {
            return false;
        }
    }

    @Override
    public void netContent(boolean isNetContent) {
        if (isNetContent){

            adapter.getLoadMoreModule().setEnableLoadMore(true);

            if (adapter.getData()!=null&&adapter.getData().size()==0){
                if (isInit){
                    onRefresh();
                }
            }

        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 fetches again with the current page and max_vid, without resetting them;
        // SmallVideoFragment.resetChannel sends this code after the channels are rebuilt.
        if (resultCode == 2) {
            getData(false);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Set before the request so that a reconnect can also trigger a refresh.
        isInit = true;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // When online and the last reply had has_more_data == 1, page is advanced before the fetch
        // and setData then appends. Otherwise load-more is ended. Offline, it is disabled until
        // netContent turns it back on.
        if(isNetworkConnected()){
            if (videoListEncapsulation.has_more_data == 1) {
                videoListEncapsulation.page++;
                getData(false);
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }else{
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }

    }

    @Override
    public void onRefresh() {
        // Online, load-more is switched off while page 1 reloads, and page = 1 with max_vid = 0
        // makes setData replace the list. Offline, only the spinner is stopped.
        if(isNetworkConnected()){
            adapter.getLoadMoreModule().setEnableLoadMore(false);

            videoListEncapsulation.page = 1;
            videoListEncapsulation.max_vid = 0;
            getData(false);
        }else{
            mNestedRefreshLayout.refreshFinish();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is null until initView has run; after that, every resume reloads page 1.
        if (adapter != null) {
            onRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Nulling the field keeps a later call from unregistering the same receiver twice.
        if (netBroadcastReceiver != null) {
            getActivity().unregisterReceiver(netBroadcastReceiver);
            netBroadcastReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        if (url.contains("api/video/get_category_video_list.html")) {
            setData((VideoListVo) dataVo);

        } else if (url.contains("api/video/get_recommend_video_list.html")) {
            setData((VideoListVo) dataVo);
        }
    }
}
