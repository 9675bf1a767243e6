/*
 * Lists the members of an IM group page by page and marks which ones the signed-in user follows.
 * Each page is fetched from the Tencent IM group manager with a sequence cursor, and its user IDs
 * are sent in one request to the attention-status API. showContentView routes that reply to
 * setData, which merges the server data into the page and then replaces or appends the adapter
 * rows. Pull-to-refresh restarts from the first page, and load-more continues from the stored
 * cursor. The follow buttons post to the attention API, and the reply updates the row tapped last.
 */
package com.zallenex.zallenex.module.live.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.LoginActivity;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.im.vo.FriendVo;
import com.zallenex.zallenex.module.live.adapter.OnlineAdapter;
import com.zallenex.zallenex.module.live.vo.AttentionVo;
import com.zallenex.zallenex.module.me.ui.UserHomeActivity;
import com.zallenex.zallenex.module.me.vo.FocusUserVo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

/**
 * 在线用户 加载更多
 */
public class OnlineFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    private OnlineAdapter adapter;
    /**
     * page only tells setData and onError whether the current result is the first page (1) or a
     * later one.
     */
    private int page;
    /**
     * Cursor from the last member-list reply; it is 0 before the first fetch and, as onLoadMore
     * treats it, when no further members remain.
     */
    private long NextSeq = 0;
    private String groupId;
    /**
     * Holds only the members of the page being loaded; each successful fetch clears it, and
     * setData fills it in place.
     */
    private List<FriendVo> friendVoList = new ArrayList<>();
    public static OnlineFragment newInstance(String groupId) {
        OnlineFragment onlineFragment = new OnlineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupId",groupId);
        onlineFragment.setArguments(bundle);
        return onlineFragment;
    }

    @Override
    public boolean isLazyLoad() {
        // With lazy loading on, the first fetch is made from onLazyInitView rather than from
        // initView.
        return true;
    }

    @Override
    public int getViewLayout() {
        return R.layout.common_refresh;
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        groupId = getArguments().getString("groupId");
        adapter = new OnlineAdapter();
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.tv_c_have_been_added,R.id.tv_c_add_buddy,R.id.iv_onlin_img);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapters, @NonNull View view, int position) {
                // Every action needs a login, so guests are sent to the login screen instead.
                if (!WrapperApplication.isLoggedIn()) {
                    startActivity(LoginActivity.getIntent(_mActivity));
                    return;
                }
                switch (view.getId()){
                    case R.id.iv_onlin_img:
                        UserHomeActivity.startIntent(_mActivity,adapter.getItem(position).identifier);
                        break;
                    case R.id.tv_c_have_been_added:
                    case R.id.tv_c_add_buddy:
                        // Remembered so onFocus knows which row to update when the attention reply
                        // arrives; a second tap before the reply replaces it.
                        selPosition = position;
                        attention(adapter.getItem(position).identifier);
                        break;
                }
            }
        });
    }
    private int selPosition;

    /**
     * 关注
     */
    private void attention(String user_id){
        RequestParams params = new RequestParams();
        params.putParam("f_user_id", user_id);
        // Both follow buttons post to this one endpoint; the FocusUserVo reply carries the
        // resulting state, which onFocus applies.
        presenter.postData("api/user/attention_user.html",new RequestParamsBuilder().getParams(),params.buildParams(), FocusUserVo.class);
    }

    /**
     * 获取是否关注
     */
    private void getData(String userIdStr) {
        RequestParams params = new RequestParams();
        params.putParam("user_id", userIdStr);
        // user_id is the comma-separated ID list built in getGroupFriendList, so one request
        // covers a whole page.
        presenter.postData("api/user/check_user_attention_status.html", new RequestParamsBuilder().getParams(), params.buildParams(), AttentionVo.class);
    }

    public void onFocus(int is_attention_user){
        // Sets the tapped row to the server's state and redraws the whole list.
        adapter.getItem(selPosition).is_attention =is_attention_user;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        NextSeq = 0;
        // Load-more stays off while the first page loads; setData turns it back on once page 1 is
        // shown.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        getGroupFriendList();
    }



    @Override
    public void onLoadMore() {
        // A cursor of 0 is taken as the end of the list, so the footer shows the end state instead
        // of fetching again.
        if (NextSeq != 0) {
            page++;
            getGroupFriendList();
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /*
        拉取群成员列表
     */
    private void getGroupFriendList() {
        // Called before every fetch so the IM SDK is initialised before the group manager is used.
        WrapperApplication.getInstance().initIMSdk();
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, NextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                // Stores the cursor for the next onLoadMore.
                NextSeq = v2TIMGroupMemberInfoResult.getNextSeq();
                List<V2TIMGroupMemberFullInfo> memberInfoList = v2TIMGroupMemberInfoResult.getMemberInfoList();
                friendVoList.clear();
                mNestedRefreshLayout.refreshFinish();
                StringBuffer stringBuffer = null;
                for (int i = 0; i < memberInfoList.size(); i++) {
                    final V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo = memberInfoList.get(i);
                    FriendVo friendVo = new FriendVo();
                    friendVo.identifier = v2TIMGroupMemberFullInfo.getUserID();
                    friendVo.nickName = v2TIMGroupMemberFullInfo.getNickName();
                    friendVo.faceUrl = v2TIMGroupMemberFullInfo.getFaceUrl();
                    friendVo.role = v2TIMGroupMemberFullInfo.getRole();
                    friendVo.JoinTime = v2TIMGroupMemberFullInfo.getJoinTime();
                    friendVoList.add(friendVo);
                    // Joins the IDs with commas and no trailing separator, so members a, b and c
                    // give "a,b,c"; an empty page leaves the buffer null and sends an empty
                    // string.
                    if (stringBuffer==null){
                        stringBuffer = new StringBuffer();
                    }else{
                        stringBuffer.append(",");
                    }
                    stringBuffer.append(friendVo.identifier);
                }
                getData(stringBuffer!=null?stringBuffer.toString():"");
            }

            @Override
            public void onError(int i, String s) {
                String message = "获取群成员失败" + i + s;
                mNestedRefreshLayout.refreshFinish();
                // For the first page this only stops the refresh spinner; later pages also mark
                // load-more as failed so the footer can retry.
                if (page != 1) {
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    private void setData(AttentionVo dataVo) {
        // Matches each member to the status entry with the same user_id and overwrites attention,
        // avatar, nickname and the button flag with the server values; members with no match keep
        // their IM data.
        for (int i = 0; i < friendVoList.size(); i++) {
            for (int j = 0; j < dataVo.list.size(); j++) {
                if (friendVoList.get(i).identifier.equals(dataVo.list.get(j).user_id)){
                    friendVoList.get(i).is_attention = dataVo.list.get(j).is_attention;
                    friendVoList.get(i).faceUrl = dataVo.list.get(j).header_image;
                    friendVoList.get(i).nickName = dataVo.list.get(j).nick_name;
                    friendVoList.get(i).show_btn = dataVo.list.get(j).show_btn;
                }
            }
        }
        // Page 1 replaces the rows, shows an empty view if there are none, and enables load-more;
        // later pages are appended and the load-more footer is reset.
        if (page == 1) {
            mNestedRefreshLayout.refreshFinish();
            if (friendVoList.size() == 0) {
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            }
            // the adapter gets its own copy, friendVoList is reused for the next page
            adapter.setNewInstance(new ArrayList<>(friendVoList));
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(friendVoList);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }


    @Override
    public void showContentView(String type, BaseVo dataVo) {
        super.showContentView(type, dataVo);
        // Replies are routed by the request URL carried in type.
        if (type.contains("api/user/check_user_attention_status.html")) {
            setData((AttentionVo) dataVo);
        } else if (type.contains("api/user/attention_user.html")) {
            FocusUserVo vo = (FocusUserVo) dataVo;
            onFocus(vo.is_attention_user);
        }
    }
}
