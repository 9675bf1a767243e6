/*
 * Shows one news category as a paged list with pull-to-refresh, load-more and an offline cache.
 * Lazy loading is on, so the first load happens in onLazyInitView: it requests page 1 through the
 * presenter or, offline, shows the cached list. Every presenter reply reaches showContentView,
 * which passes news-list replies to setData. The fields page, isNextPage and maxNewsId are shared
 * by onRefresh, onLoadMore and setData. A connectivity receiver lives from initView to
 * onDestroyView. Scroll show/hide events are relayed to the listener given in newInstance.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.NetBroadcastReceiver;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.greendaos.entity.NewsListBean;
import com.zallenex.zallenex.module.home.vo.NewsVo;
import com.zallenex.zallenex.module.me.adapter.NewsAdapter;
import com.zallenex.zallenex.module.webview.ui.WebViewActivity;
import com.zallenex.zallenex.widget.CustomScrollListener;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;

import java.util.List;

import app.common.base.group.cache.GroupCacheUtils;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class NewsFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener, NetBroadcastReceiver.NetConnectedListener, CustomScrollListener.ScrollBackListener {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    /**
     * Page number sent with each request. It starts at 1, onRefresh resets it to 1 and onLoadMore
     * increments it; setData replaces the list when it is 1 and appends otherwise.
     */
    private int page = 1;
    private int category_id;
    /**
     * True after a reply with has_more_data == 1, or after the list was filled from the cache;
     * onLoadMore only requests another page while it is true.
     */
    private boolean isNextPage;
    /**
     * Sent as max_news_id. It is assigned only from the first cached item in onLazyInitView and
     * stays null until then.
     */
    private String maxNewsId;
    private NewsAdapter adapter;
    /**
     * Set when lazy initialization runs; netContent checks it so a reconnect before the first load
     * starts no refresh.
     */
    private boolean isInit;
    private boolean isVisibleToUser;
    private ScrollStateListener recyclerViewScrollState;
    private NetBroadcastReceiver receiver;

    public static NewsFragment newInstance(int id,ScrollStateListener recyclerViewScrollState) {
        NewsFragment newsFragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", id);
        newsFragment.setArguments(bundle);
        // The listener is kept in a plain field, not in the arguments bundle, so a fragment
        // recreated by the system has it null and scroll events are not forwarded.
        newsFragment.recyclerViewScrollState=recyclerViewScrollState;
        return newsFragment;
    }

    /**
     * Posts the list request for the current category_id, page and maxNewsId, and the reply
     * arrives later through showContentView. Nothing is sent while presenter is null. NeedDialog
     * goes to presenter.setNeedDialog, and every caller here passes false.
     */
    private void getData(boolean NeedDialog) {
        if (null != presenter) {
            presenter.setNeedDialog(NeedDialog);
            presenter.postData("api/news/get_nws_list.html",
                    new RequestParamsBuilder().getParams(),
                    new RequestParams()
                            .putParam("category_id",category_id)
                            .putParam("page",page)
                            .putParam("max_news_id",maxNewsId)
                            .buildParams(),
                    NewsVo.class);
        }

    }

    /**
     * Example: a first load with has_more_data 1 replaces the data, enables load-more and keeps
     * isNextPage true. A later page-3 reply with has_more_data 0 is appended, completes the
     * load-more and adds the end footer, which also turns load-more off.
     */
    private void setData(NewsVo dataVo) {
        // Clears an end footer left by an earlier last page, so a refresh that reports more data
        // shows no stale footer.
        adapter.removeAllFooterView();
        if (page == 1) {
            // Only page-1 results are cached, keyed by the category id as a string and stored with
            // max_news_id; onLazyInitView reads this cache when offline.
            GroupCacheUtils.saveNewsList(String.valueOf(category_id), dataVo.list, dataVo.max_news_id);
            mNestedRefreshLayout.refreshFinish();
            // The empty view is set before the empty list is installed, so the adapter shows the
            // placeholder image and text.
            if (dataVo.list.size() == 0) {
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            }
            adapter.setNewInstance(dataVo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            adapter.addData(dataVo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // Any value other than 1 ends paging.
        isNextPage = dataVo.has_more_data == 1;
        if (!isNextPage) {
            addFooter();
        }
    }

    /**
     * Replaces any footers with one footer with empty text and turns load-more off, which marks
     * the end of the list.
     */
    private void addFooter() {
        adapter.removeAllFooterView();
        adapter.addFooterView(getFooterView(mRecyclerView, ""));
        adapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_news;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        category_id = getArguments().getInt("category_id");
        adapter = new NewsAdapter(getActivity(), WrapperApplication.getConfigs().ad_app_news_key);
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
        // Allows up to 20 recycled views of view type 10001 in the pool, more than the
        // RecyclerView default of 5.
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(10001, 20);
        // Opens the tapped item in WebViewActivity. The id, title and detail_url come from the
        // item, and the image is the first cover image, or an empty string when the list is null
        // or empty. platform_num falls back to an empty string when there are no configs.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                WebParameterVo webParameterVo=new WebParameterVo();
                webParameterVo.platform_num= WrapperApplication.getConfigs()!=null?WrapperApplication.getConfigs().platform_data.platform_num:"";
                webParameterVo.id=NewsFragment.this.adapter.getItem(position).news_id;
                webParameterVo.title=NewsFragment.this.adapter.getItem(position).title;
                webParameterVo.loadUrl=NewsFragment.this.adapter.getItem(position).detail_url;
                List<String> image_nameList=NewsFragment.this.adapter.getItem(position).cover_image;
                if (image_nameList!=null&&image_nameList.size()!=0){
                    webParameterVo.imgUrl=image_nameList.get(0);
                }else{
                    webParameterVo.imgUrl="";
                }
                startActivity(WebViewActivity.getIntent(_mActivity,webParameterVo,1));
            }
        });

        //注册广播
        receiver = new NetBroadcastReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered on the hosting activity, so onDestroyView must unregister it;
        // its callback goes to netContent.
        getActivity().registerReceiver(receiver, filter);
        receiver.setNetConnectedListener(this::netContent);

        // CustomScrollListener calls onBack with a show/hide flag, and onBack relays it to
        // recyclerViewScrollState.
        mRecyclerView.addOnScrollListener(new CustomScrollListener(this));
    }

    @Override
    public void onDestroyView() {
        // The null check and the reset to null make a repeat call a no-op.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroyView();
    }

    //监测网络
    public boolean isNetworkConnected() {
        // Returns false when there is no active network; otherwise it returns whether the active
        // network reports itself available.
        ConnectivityManager manager = (ConnectivityManager) _mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null) {
            return info.isAvailable();
        }
        return false;
    }

    /**
     * Called by the receiver on connectivity changes, and losing the network does nothing here.
     * When the network returns, load-more is re-enabled, and a full refresh starts if the list is
     * still empty after lazy init.
     */
    @Override
    public void netContent(boolean isNetConnect) {
        if (isNetConnect) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            if (adapter.getData() != null && adapter.getData().size() == 0 && isInit) {//无网络下刷新
                onRefresh();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 2 re-requests data with page and maxNewsId unchanged; when page is
        // above 1, setData appends that reply.
        if (resultCode == 2) {
            getData(false);
        }
    }

    /**
     * Relays the scroll state only when a listener was supplied, so a fragment without one ignores
     * scroll events.
     */
    @Override
    public void onBack(boolean isShow) {
        if (recyclerViewScrollState != null) {
            recyclerViewScrollState.onScrollState(isShow);
        }
    }


    /**
     * Implemented by the host; isShow is passed through from CustomScrollListener unchanged.
     */
    public interface ScrollStateListener{
        void onScrollState(boolean isShow);
    }

    /**
     * Left empty because the first load is driven by onLazyInitView.
     */
    @Override
    public void loadData(Bundle savedInstanceState) {
    }
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        isInit = true;
        if (isNetworkConnected()) {
            getData(false);
        } else {
            // Offline path: the content view is shown first, then the cached page-1 news for this
            // category is used. maxNewsId comes from the first cached item, and isNextPage is set
            // to true so a later load-more can try the next page. With an empty cache a request is
            // still sent.
            processShowContentView();
            List<NewsListBean> list = GroupCacheUtils.getNewsList(String.valueOf(category_id));
            if (list.size() != 0) {
                maxNewsId = list.get(0).max_news_id;
                adapter.setNewInstance(list);
                isNextPage = true;
            } else {
                getData(false);
            }

        }

    }

    /**
     * Example: after page 1 reports more data, page becomes 2 before the request and setData
     * appends the reply. Without more data the load-more module is told it has ended. Offline,
     * load-more is disabled until netContent re-enables it.
     */
    @Override
    public void onLoadMore() {
        if (isNetworkConnected()) {
            if (isNextPage) {
                page++;
                getData(false);
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }else{
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
    }

    /**
     * Load-more stays off during the reload until setData re-enables it for page 1. Offline, the
     * refresh spinner is just stopped.
     */
    @Override
    public void onRefresh() {
        if (isNetworkConnected()) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            page = 1;
            getData(false);
        } else {
            mNestedRefreshLayout.refreshFinish();
        }
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * Every presenter reply arrives here. Only URLs containing the news-list path are cast to
     * NewsVo and passed to setData; other replies get only the base handling.
     */
    @Override
    public void showContentView(String dataUrl, BaseVo dataVo) {
        super.showContentView(dataUrl, dataVo);
        if (dataUrl.contains("api/news/get_nws_list.html")) {
            setData((NewsVo) dataVo);
        }
    }
}
