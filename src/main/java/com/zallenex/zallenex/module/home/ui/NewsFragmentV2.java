/*
 * Pages through one news category as NewsFragment does, but the adapter is given each whole NewsVo
 * reply and its items are NewsVo.NewsHelp wrappers. onLazyInitView requests page 1 or, offline,
 * shows the cached list. Replies reach showContentView and then setData, which replaces the list
 * on page 1 and appends after that. page, isNextPage and maxNewsId are shared by onRefresh,
 * onLoadMore and setData. A connectivity receiver registered in initView refreshes an empty list
 * when the network returns.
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
import com.zallenex.zallenex.module.me.adapter.NewsAdapterV2;
import com.zallenex.zallenex.module.webview.ui.WebViewActivity;
import com.zallenex.zallenex.widget.CustomScrollListener;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;

import java.util.List;

import app.common.base.group.cache.GroupCacheUtils;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class NewsFragmentV2 extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener, NetBroadcastReceiver.NetConnectedListener, CustomScrollListener.ScrollBackListener {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    /**
     * Request page number: onRefresh sets it to 1 and onLoadMore increments it; setData replaces
     * the list on 1 and appends on higher pages.
     */
    private int page = 1;
    private int category_id;//新闻类
    /**
     * True after a reply with has_more_data == 1 or after the list was filled from the cache;
     * onLoadMore requests a page only while it is true.
     */
    private boolean isNextPage;
    /**
     * Sent as max_news_id and assigned only from the first cached item when offline; it is null
     * before that.
     */
    private String maxNewsId;
    private NewsAdapterV2 adapter;
    /**
     * Set by onLazyInitView; netContent refreshes an empty list only after this is true.
     */
    private boolean isInit;
    private boolean isVisibleToUser;
    private ScrollStateListener recyclerViewScrollState;
    private NetBroadcastReceiver receiver;

    /**
     * The listener is held in a plain field, not in the arguments, so a system-recreated fragment
     * has it null and onBack then does nothing.
     */
    public static NewsFragmentV2 newInstance(int id,ScrollStateListener recyclerViewScrollState) {
        NewsFragmentV2 newsFragment = new NewsFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", id);
        newsFragment.setArguments(bundle);
        newsFragment.recyclerViewScrollState=recyclerViewScrollState;
        return newsFragment;
    }

    /**
     * Posts the list request for category_id, page and maxNewsId; the reply comes back through
     * showContentView. Nothing is sent while presenter is null, and every caller passes false for
     * NeedDialog.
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
     * Page 1 gives the whole reply to the adapter and re-enables load-more; later pages are
     * appended and the load-more is marked complete. No footer is removed here, because addFooter
     * clears existing footers itself.
     */
    private void setData(NewsVo dataVo) {
        if (page == 1) {
            // Only page-1 results are cached, keyed by the category id string and stored with
            // max_news_id, for use in onLazyInitView when offline.
            GroupCacheUtils.saveNewsList(String.valueOf(category_id), dataVo.list, dataVo.max_news_id);
            mNestedRefreshLayout.refreshFinish();
            // The empty view is set before the empty reply is installed, so the placeholder shows.
            if (dataVo.list.size() == 0) {
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            }
            adapter.setNewInstance(dataVo);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            adapter.addData(dataVo);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // Example: a page-1 reply with has_more_data 0 sets isNextPage false but adds no footer,
        // so load-more stays on and the next onLoadMore calls loadMoreEnd. A page-3 reply with
        // has_more_data 0 adds the footer and turns load-more off.
        isNextPage = dataVo.has_more_data == 1;
        //只在分页时添加底部
        if (!isNextPage&&page>1) {
            addFooter();
        }
    }

    /**
     * Swaps any footers for one footer with empty text and disables load-more.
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
        adapter = new NewsAdapterV2(getActivity(), WrapperApplication.getConfigs().ad_app_news_key);
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
        // Lets the pool keep up to 20 recycled views of view type 10001, more than the
        // RecyclerView default of 5.
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(10001, 20);
        // The callback parameter is named adapters, so adapter inside refers to the NewsAdapterV2
        // field. Only rows whose id is 0 and whose value is a NewsListBean open the article; any
        // other row does nothing.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapters, @NonNull View view, int position) {
                NewsVo.NewsHelp datas =adapter.getItem(position);
                if (datas.id==0&&datas.value instanceof NewsListBean){
                    NewsListBean newsListBean= (NewsListBean) datas.value;
                    WebParameterVo webParameterVo=new WebParameterVo();
                    webParameterVo.platform_num= WrapperApplication.getConfigs()!=null?WrapperApplication.getConfigs().platform_data.platform_num:"";
                    webParameterVo.id=newsListBean.news_id;
                    webParameterVo.title=newsListBean.title;
                    webParameterVo.loadUrl=newsListBean.detail_url;
                    List<String> image_nameList=newsListBean.cover_image;
                    // The first cover image is used; a null or empty list gives an empty string.
                    if (image_nameList!=null&&image_nameList.size()!=0){
                        webParameterVo.imgUrl=image_nameList.get(0);
                    }else{
                        webParameterVo.imgUrl="";
                    }
                    startActivity(WebViewActivity.getIntent(_mActivity,webParameterVo,1));
                }
            }
        });

        //注册广播
        receiver = new NetBroadcastReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the activity, so onDestroyView unregisters it; connectivity changes reach
        // netContent.
        getActivity().registerReceiver(receiver, filter);
        receiver.setNetConnectedListener(this::netContent);

        mRecyclerView.addOnScrollListener(new CustomScrollListener(this));
    }

    //监测网络
    public boolean isNetworkConnected() {
        // No active network gives false; otherwise the result is the active network's
        // availability.
        ConnectivityManager manager = (ConnectivityManager) _mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null) {
            return info.isAvailable();
        }
        return false;
    }

    /**
     * Only a restored connection acts: load-more is re-enabled, and if the list is empty after
     * lazy init, onRefresh reloads page 1.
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
        // Result code 2 re-requests with page and maxNewsId unchanged, so when page is above 1 the
        // reply is appended.
        if (resultCode == 2) {
            getData(false);
        }
    }

    /**
     * Forwards CustomScrollListener's show/hide flag when a listener exists.
     */
    @Override
    public void onBack(boolean isShow) {
        if (recyclerViewScrollState != null) {
            recyclerViewScrollState.onScrollState(isShow);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver that initView registered on the activity, before the base view
        // teardown.
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }


    /**
     * Host callback; isShow arrives unchanged from onBack.
     */
    public interface ScrollStateListener{
        void onScrollState(boolean isShow);
    }

    /**
     * Empty because loading starts in onLazyInitView.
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
            // Offline: the content view is shown, and cached page-1 news is installed through
            // setNewInstanceS, which takes the bean list directly, while online replies go through
            // setNewInstance with a NewsVo. isNextPage is set to true so load-more can try again
            // later. An empty cache still sends a request.
            processShowContentView();
            List<NewsListBean> list = GroupCacheUtils.getNewsList(String.valueOf(category_id));
            if (list.size() != 0) {
                maxNewsId = list.get(0).max_news_id;
                adapter.setNewInstanceS(list);
                isNextPage = true;
            } else {
                getData(false);
            }

        }

    }

    /**
     * Example: after page 1 reports more data, page becomes 2 before the request and the reply is
     * appended. Without more data the module ends loading, and offline load-more is disabled until
     * netContent re-enables it.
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
     * Load-more stays off until setData re-enables it for page 1; offline only the refresh spinner
     * stops.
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
     * Only replies whose URL contains the news-list path are cast to NewsVo and passed to setData;
     * other replies get only the base handling.
     */
    @Override
    public void showContentView(String dataUrl, BaseVo dataVo) {
        super.showContentView(dataUrl, dataVo);
        if (dataUrl.contains("api/news/get_nws_list.html")) {
            setData((NewsVo) dataVo);
        }
    }
}
