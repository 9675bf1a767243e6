/*
 * Shows a paged list of gift records for one live session, fetched with a server cursor instead of
 * page numbers. The first lazy display of the fragment and a result code of 1 from a started
 * activity both run onRefresh, which resets the cursor to "0" and posts the request. The response
 * comes back through showContentView to setData. setData stores the next cursor and the
 * has_more_data flag, then replaces the list on the first page and appends to it on later ones.
 * onLoadMore checks the stored flag before asking for more.
 */
package com.zallenex.zallenex.module.live.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.live.adapter.ReceiveGiftsAdapter;
import com.zallenex.zallenex.module.live.vo.GetGiftListVo;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class ReceiveGiftsFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;

    private ReceiveGiftsAdapter adapter;
    private String live_id;
    /**
     * Only compared with 1 in setData, to choose between replacing the list and appending to it.
     */
    private int page;
    /**
     * Server flag where 1 means more records exist; it starts at 1 so load-more is allowed before
     * any response has arrived.
     */
    private int has_more_data = 1;
    /**
     * Cursor sent as next_id; onRefresh resets it to "0" and each response replaces it with the
     * server's next_id.
     */
    private String next_id;

    /**
     * isDialog switches the presenter's loading dialog on or off; the result arrives later in
     * showContentView, not as a return value.
     */
    private void getData(boolean isDialog) {
        presenter.setNeedDialog(isDialog);
        presenter.postData("api/live/get_send_gift_list.html", new RequestParamsBuilder().getParams(), new RequestParams()
                .putParam("live_id", live_id)
                .putParam("next_id", next_id)
                .buildParams(), GetGiftListVo.class);

    }

    /**
     * Passes live_id through the fragment arguments, where initView reads it back.
     */
    public static ReceiveGiftsFragment newInstance(String live_id) {
        ReceiveGiftsFragment instance = new ReceiveGiftsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("live_id", live_id);
        instance.setArguments(bundle);
        return instance;
    }

    private void setData(GetGiftListVo dataVo) {
        has_more_data = dataVo.has_more_data;
        next_id = dataVo.next_id;
        // A refresh sets page to 1, so this branch rebuilds the list and ends the pull-to-refresh
        // spinner.
        if (page == 1) {
            mNestedRefreshLayout.refreshFinish();
            if (dataVo.list.size() == 0) {
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            }
            adapter.setNewInstance(dataVo.list);
            // Turned back on here because onRefresh disables load-more until the first page
            // arrives.
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            adapter.addData(dataVo.list);
            // Only ends this load; the next onLoadMore decides from has_more_data whether more
            // exists.
            adapter.getLoadMoreModule().loadMoreComplete();

        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The fragment must be created through newInstance, or there are no arguments to read
        // live_id from.
        live_id = getArguments().getString("live_id");
        adapter = new ReceiveGiftsAdapter();
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    @Override
    public int getViewLayout() {
        return R.layout.common_refresh;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            onRefresh();
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Because isLazyLoad returns true, the first request is sent when the fragment is first
        // shown, not from loadData, which is empty.
        onRefresh();
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onLoadMore() {
        page++;
        // If the last response reported no more data, the footer switches to its end state and no
        // request is sent.
        if (has_more_data == 1) {
            page++;
            getData(false);
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        next_id = "0";
        // Load-more stays off until the first-page request has answered.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        getData(false);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        // Matches by URL because the presenter reports every response through this one callback.
        if (url.contains("api/live/get_send_gift_list.html")) {
            setData((GetGiftListVo) dataVo);
        }
    }
}
