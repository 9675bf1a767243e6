/*
 * Shows the followed-videos feed as a paged two-column grid and opens the video detail screen when
 * an item is tapped. One VideoListEncapsulation object holds the paging state (page, max_vid,
 * has_more_data), which onRefresh, onLoadMore and setData share. The same object is handed to the
 * detail screen. Every request goes through getData, and its reply comes back through
 * showContentView to setData or through onError. A connectivity receiver is registered in initView
 * and unregistered in onDestroyView, and on reconnect it re-enables load more.
 */
package com.zallenex.zallenex.module.home.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.zallenex.zallenex.LoginActivity;
import com.zallenex.zallenex.NetBroadcastReceiver;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.home.adapter.SmallVideoAdapter;
import com.zallenex.zallenex.videoplayer.activity.VideoDetailsActivityV2;
import com.zallenex.zallenex.videoplayer.event.LoginSuccessEvent;
import com.zallenex.zallenex.videoplayer.vo.VideoListEncapsulation;
import com.zallenex.zallenex.videoplayer.vo.VideoListVo;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.callback.HolderHelper;
import app.util.RequestParamsBuilder;
import app.util.RequestParams;
import app.net.response.ApiResult;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

public class FocusFragment extends WrapperStatusFragment<CommonPresenter>implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener, NetBroadcastReceiver.NetConnectedListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    private SmallVideoAdapter adapter;


    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;

    /**
     * 传到视频详情那里的参数
     */
    private VideoListEncapsulation videoListEncapsulation = new VideoListEncapsulation();


    private boolean isVisibleToUser;

    private void addFooter() {
        adapter.removeAllFooterView();
        adapter.addFooterView(getFooterView(mRecyclerView, ""));
        adapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    /**
     * Set only by onLazyInitView, so netContent does not start a refresh on reconnect before the
     * first lazy load has happened.
     */
    private boolean isInit;

    private NetBroadcastReceiver netBroadcastReceiver;

    /**
     * Sends the current page and max_vid from videoListEncapsulation, so callers must set those
     * first. It does nothing while presenter is null. The result arrives asynchronously in
     * showContentView or onError.
     */
    private void getData(boolean NeedDialog) {
        if (presenter != null) {
            presenter.setNeedDialog(NeedDialog);
            presenter.postData("api/video/get_attention_video_list.html", new RequestParamsBuilder().getParams(), new RequestParams().putParam("page", videoListEncapsulation.page).putParam("max_vid", videoListEncapsulation.max_vid).buildParams(), VideoListVo.class);
        }
    }

    /**
     * initView reads category_id from the arguments, so the fragment has to be created with that
     * argument set, or getArguments() returns null there.
     */
    public static  FocusFragment newInstance(int category_id) {
        FocusFragment f = new FocusFragment();
        Bundle bundle= new Bundle();
        bundle.putInt("category_id",category_id);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        videoListEncapsulation.category_id = getArguments().getInt("category_id");
        adapter = new SmallVideoAdapter();
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // Two columns per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 2) );
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped position and the adapter's current list are stored on the shared
                // encapsulation before launching, so the detail screen gets the whole loaded list,
                // not just one item.
                videoListEncapsulation.position = position;
                videoListEncapsulation.list = FocusFragment. this.adapter.getData();
                startActivity(VideoDetailsActivityV2.getIntent(_mActivity, 2, videoListEncapsulation));
            }
        });
        netBroadcastReceiver = new NetBroadcastReceiver();
        // Registered on the host activity, so onDestroyView must unregister it. The listener is
        // attached right after registration.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        getActivity().registerReceiver(netBroadcastReceiver, filter);
        netBroadcastReceiver.setNetConnectedListener(this::netContent);
    }

    @Override
    public void onDestroyView() {
        // The null check and reset make a second call skip the unregister, which would otherwise
        // throw for a receiver that is no longer registered.
        if (netBroadcastReceiver != null) {
            getActivity().unregisterReceiver(netBroadcastReceiver);
            netBroadcastReceiver = null;
        }
        super.onDestroyView();
    }


    /**
     * 判断网络是否连接
     */
    public boolean isNetworkConnected() {

        ConnectivityManager cm = (ConnectivityManager) _mActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // False when there is no active network at all, or when the active one is not available.
        return ni != null && ni.isAvailable();

    }

    @Override
    public void netContent(boolean isConnect) {
        if (isConnect) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            // With items already shown, only load more is re-enabled. An empty list after the
            // first lazy load is refreshed from page 1.
            if (adapter.getData() != null && adapter.getData().size() == 0&&isInit) {
                onRefresh();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 re-requests whatever page is current, without resetting paging.
        if (resultCode==2){
            getData(false);
        }
    }

    private void setData(VideoListVo dataVo) {
        // Page 1 replaces the list, ends the pull-to-refresh animation and re-enables the load
        // more that onRefresh turned off. It also shows the empty-data view when no items came
        // back. Any later page is appended instead.
        if (videoListEncapsulation.page == 1) {
            mNestedRefreshLayout.refreshFinish();
            if (dataVo.list.size()==0){
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            }
            adapter.setNewInstance(dataVo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            adapter.addData(dataVo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // Copied from every response. onLoadMore checks has_more_data before asking for the next
        // page.
        videoListEncapsulation.max_vid = dataVo.max_vid;
        videoListEncapsulation.has_more_data = dataVo.has_more_data;
    }

    /**
     * Builds a prompt view in which tapping vp_tv_login opens LoginActivity. onError shows it in
     * place of the list.
     */
    public View getEmptyView(RecyclerView mRecyclerView) {

        return getHelperView(mRecyclerView, R.layout.view_no_login, new HolderHelper() {
            @Override
            public void help(DialogViewHelper helper) {
                helper.setVisible(R.id.vp_ll_no_login, true);
                helper.setImageResource(R.id.iv_not_login, R.mipmap.no_logins);
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.vp_tv_login) {
                            LoginActivity.startIntent(_mActivity);
                        }
                    }
                }, R.id.vp_tv_login);
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // adapter is still null until initView runs, so a visibility change before that starts no
        // request. Afterwards, every change to visible reloads from page 1.
        if (isVisibleToUser) {
            if (adapter != null) {
                onRefresh();
            }
        }
        String sss = "sss"+isVisibleToUser;
    }

    @Override
    public void onError(ApiResult responseInfo) {
        // The error handling runs only when the failing URL is the followed-video list. It clears
        // the data and shows the login prompt.
        processShowContentView();
        if (responseInfo != null && !TextUtils.isEmpty(responseInfo.getUrl())) {
            if (responseInfo.getUrl().contains("api/video/get_attention_video_list.html")) {
                if (adapter != null) adapter.setList(null);
                adapter.setEmptyView(getEmptyView(mRecyclerView));
                adapter.setNewInstance(null);
            }
        }
    }
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        isInit = true;
        getData(false);
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_small_video_child;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Subscribe
    public void onMemberEvent(LoginSuccessEvent assetEvent) {
        boolean isLongin = assetEvent.isLogin;
        getData(false);
    }

    /**
     * 自定义加载更多
     */
    @Override
    public void onLoadMore() {
        // Example: with page 1 and has_more_data == 1, page becomes 2 and is requested. Any other
        // value of has_more_data ends load more. Offline, load more is switched off until
        // netContent turns it back on.
        if (isNetworkConnected()) {
            if (videoListEncapsulation.has_more_data == 1) {
                videoListEncapsulation.page++;
                getData(false);
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Load more is disabled while page 1 loads, and setData re-enables it. Resetting max_vid
        // to 0 keeps the previous paging's value out of the first-page request. Offline, the
        // refresh spinner is simply stopped.
        if (isNetworkConnected()) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            videoListEncapsulation.page = 1;
            videoListEncapsulation.max_vid = 0;
            getData(false);
        } else {
            mNestedRefreshLayout.refreshFinish();
        }

    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        // Replies are routed by URL. Only the followed-video list endpoint feeds setData.
        if (url.contains("api/video/get_attention_video_list.html")) {
            setData((VideoListVo) dataVo);
        }
    }

}
