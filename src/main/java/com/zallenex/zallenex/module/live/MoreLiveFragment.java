/*
 * Shows live rooms as a two-column grid, loaded page by page from the play-list endpoint, with
 * pull-to-refresh and load-more. In search mode rooms are filtered by keyword and a tap opens
 * LookLiveActivity; in the other mode a tap is handed to the LiveCallback. Each response reaches
 * showContentView, which stores it and calls setData. setData replaces or appends the adapter
 * list, keeps the next request's cursor and reports the result through the callback. It also asks
 * the IM group manager for each room's member count and patches those counts into the rows.
 * onRefresh resets the cursor state (page, max_rid, has_more_data) to page 1 and "0", and
 * onLoadMore advances page only while has_more_data is 1.
 */
package com.zallenex.zallenex.module.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.live.adapter.MoreLiveAdapter;
import com.zallenex.zallenex.module.live.vo.PlayInfoListVo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.live.listener.LiveCallback;
import app.image.ResourceUtils;
import app.util.RequestParamsBuilder;
import app.util.RequestParams;
import ui.callback.HolderHelper;
import lib.wrapper.core.ui.helper.DialogViewHelper;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class MoreLiveFragment extends WrapperMvpFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    /**
     * Value of the "type" argument that selects the search layout and search tap behaviour; any
     * other value, including the 0 a missing key gives, selects the v2 layout.
     */
    public static final int TYPE_SEARCH = 1;
    @BindView(R.id.mNestedRefresh)
    public NestedRefreshLayout mNestedRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ll_more_live)
    public LinearLayout llMoreLive;
    private MoreLiveAdapter adapter;
    /**
     * Room list passed in through the arguments by the paging-state newInstance.
     */
    private List<PlayInfoListVo.ListDTO> data;
    private String keyword;
    /**
     * 1-based page number; page 1 means the response replaces the list instead of being appended.
     */
    private int page = 1;
    /**
     * Cursor sent with every request; refresh resets it to "0" and each response replaces it.
     */
    private String max_rid;
    /**
     * Set from each response; 1 lets onLoadMore request another page.
     */
    private int has_more_data = 1;
    /**
     * Latest response; setData reads it, and so does the IM callback that arrives later.
     */
    private PlayInfoListVo playInfoListVo;
    /**
     * Assigned directly on the instance rather than stored in the Bundle, so every use checks it
     * for null.
     */
    private LiveCallback liveInterface;
    private int type;

    /**
     * Sends the current page, max_rid and keyword; the result arrives asynchronously in
     * showContentView, matched by this URL.
     */
    private void getData() {
        presenter.setNeedDialog(true);
        presenter.postData("api/v160.live/get_play_list.html", new RequestParamsBuilder().getParams(), new RequestParams()
                .putParam("max_rid", max_rid)
                .putParam("page", page)
                .putNonEmpty("keyword", keyword)
                .buildParams(), PlayInfoListVo.class);
    }

    /**
     * On success, matches each returned group's ID against the room_id of every item in the latest
     * response and writes that group's member count, as a string, into the item's user_count; then
     * redraws the whole grid. On error nothing changes, so rows keep the counts the server sent.
     */
    private void getGroupFriendList(List<String> groupList) {
        WrapperApplication.getImManager();
        V2TIMManager.getGroupManager().getGroupsInfo(groupList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                String s = "获取群成员成功+群数量" + v2TIMGroupInfoResults.size();
                for (int i = 0; i < v2TIMGroupInfoResults.size(); i++) {
                    V2TIMGroupInfoResult v2TIMGroupInfoResult = v2TIMGroupInfoResults.get(i);
                    v2TIMGroupInfoResult.getGroupInfo().getMemberCount();
                    String ss = "获取群成员数量第" + i + "个=" + v2TIMGroupInfoResult.getGroupInfo().getMemberCount();
                    for (int j = 0; j < playInfoListVo.list.size(); j++) {
                        if (v2TIMGroupInfoResults.get(i).getGroupInfo().getGroupID().equals(playInfoListVo.list.get(j).room_id)) {
                            playInfoListVo.list.get(j).user_count = String.valueOf(v2TIMGroupInfoResult.getGroupInfo().getMemberCount());
                        }
                    }
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(int code, String desc) {
            }
        });


    }

    /**
     * Builds a non-search fragment that resumes an existing list: page, has_more_data and max_rid
     * come from an earlier onLiveList report. The list is cast to Serializable, so a list type
     * that is not Serializable throws ClassCastException here.
     */
    public static MoreLiveFragment newInstance(int page, int has_more_data, String max_rid, List<PlayInfoListVo.ListDTO> data, LiveCallback liveInterface) {
        MoreLiveFragment fragment = new MoreLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        bundle.putInt("has_more_data", has_more_data);
        bundle.putString("max_rid", max_rid);
        bundle.putSerializable("data", (Serializable) data);
        fragment.liveInterface = liveInterface;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Room ids are gathered first so the member-count lookup runs for every response, whether it
     * is page 1 or a later page.
     */
    private void setData() {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < playInfoListVo.list.size(); i++) {
            strings.add(playInfoListVo.list.get(i).room_id);
        }
        getGroupFriendList(strings);
        // Page 1 comes from a refresh or the first load: it stops the refresh spinner, shows an
        // empty view if no rooms came back, and replaces the list.
        if (page == 1) {
            mNestedRefreshLayout.refreshFinish(); //刷新完毕
            if (playInfoListVo.list.size() == 0) {
                if (type == TYPE_SEARCH) {
                    adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, "暂无直播内容"));
                } else {
                    adapter.setEmptyView(getEmptyView(mRecyclerView, ""));
                }
            }
            adapter.setNewInstance(playInfoListVo.list);
            // Turns load-more back on after onRefresh disabled it for the duration of the page-1
            // request.
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            // Later pages are appended, and the load-more footer is reset so the next scroll can
            // trigger onLoadMore again.
            adapter.addData(playInfoListVo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // Saving the cursor after the adapter update means the next onLoadMore sends this
        // response's max_rid and flag.
        max_rid = playInfoListVo.max_rid;
        has_more_data = playInfoListVo.has_more_data;

        if (liveInterface != null) {
            // Reports the full adapter list, not only this page, so a caller can rebuild the same
            // state through the paging-state newInstance.
            liveInterface.onLiveList(max_rid, page, has_more_data, adapter.getData());
        }

    }

    public View getEmptyView(RecyclerView mRecyclerView, String msg) {
        return getHelperView(mRecyclerView, R.layout.view_no_live, new HolderHelper() {
            @Override
            public void help(DialogViewHelper helper) {

            }
        });
    }

    @Override
    public int getViewLayout() {
        // Bundle.getInt returns 0 when "type" is absent, which is the case for the paging-state
        // newInstance, so that path always gets the v2 layout.
        type = getArguments().getInt("type");
        return type == TYPE_SEARCH ? R.layout.fragment_more_live : R.layout.fragment_more_live_v2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter = new MoreLiveAdapter(type);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // Two rooms per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        mRecyclerView.setAdapter(adapter);
        // The non-search branch restores the paging state from the arguments, tints both
        // containers and shows the passed list without a request of its own.
        if (type != TYPE_SEARCH && data != null) {
            page = getArguments().getInt("page");
            has_more_data = getArguments().getInt("has_more_data");
            max_rid = getArguments().getString("max_rid");
            data = (List<PlayInfoListVo.ListDTO>) getArguments().getSerializable("data");
            llMoreLive.setBackgroundColor(ResourceUtils.getColor(R.color.textSuper));
            mRecyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.textSuper));
            adapter.setNewInstance(data);
        } else {
            // Search mode only needs the keyword; loadData's first request then uses it with page
            // 1.
            keyword = getArguments().getString("keyword");
        }


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull final BaseQuickAdapter<?, ?> adapters, @NonNull final View view, final int position) {
                // In non-search mode the host gets the tapped position through the callback;
                // search mode opens the viewer activity with the position instead.
                if (type != TYPE_SEARCH) {
                    if (liveInterface != null) {
                        liveInterface.selLive(position);
                    }
                } else {
                    startActivity(LookLiveActivity.getIntent(_mActivity, position));
                }
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 with an intent carries a new search keyword, and onRefresh reloads from
        // page 1 with it.
        if (resultCode == 2 && data != null) {
            page = 1;
            max_rid = "0";
            keyword = data.getStringExtra("keyword");
            onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // Example: with has_more_data 1 and page 2, page becomes 3 and is requested; with 0, the
        // footer switches to its end state and no request is sent.
        if (has_more_data == 1) {
            page++;
            getData();
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is disabled while page 1 is in flight so that a scroll cannot advance page at
        // the same time; setData re-enables it.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        max_rid = "0";
        getData();
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // The presenter reports every request through this method, so only responses from the
        // play-list URL are handled here.
        if (url.contains("api/v160.live/get_play_list.html")) {
            playInfoListVo = (PlayInfoListVo) dataVo;
            setData();
        }
    }

    /**
     * Builds a search-mode fragment when type is TYPE_SEARCH; no LiveCallback is attached on this
     * path.
     */
    public static MoreLiveFragment newInstance(String keyword, int type) {
        MoreLiveFragment fragment = new MoreLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
