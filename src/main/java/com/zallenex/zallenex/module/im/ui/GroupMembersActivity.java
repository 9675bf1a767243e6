/*
 * Shows a group's members in a five-column grid, fetched page by page from the Tencent IM group
 * manager, with the member count in the title. initView builds the adapter and starts the count
 * request; loadData then fetches the first page, and the adapter's load-more callback fetches
 * later pages after a two-second delay until the SDK returns a next sequence of 0. Tapping a
 * member's avatar opens a one-to-one chat when the member's ID appears in the friend list passed
 * in the Intent, and otherwise opens the add-friend screen.
 */
package com.zallenex.zallenex.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.im.adapter.ChatGroupMembersDetailsAdapter;
import com.zallenex.zallenex.module.im.vo.FriendVo;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.winds.widget.usage.TitleView;

public class GroupMembersActivity extends WrapperStatusActivity<CommonPresenter> implements OnLoadMoreListener {



    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.et_input_gm_search)
    public EditText etInputGmSearch;
    @BindView(R.id.tv_title_center)
    public TextView tvTitleCenter;

    /**
     * Group whose members and count are requested; read from the Intent in initView.
     */
    private String groupID;
    private List<FriendVo> friendVoList;
    /**
     * Paging cursor for getGroupMemberList: 0 requests the first page, and after each success it
     * holds the SDK's next sequence, where 0 means no further page.
     */
    private long nextSeq = 0;

    private ChatGroupMembersDetailsAdapter adapter;
    /**
     * Scratch list for one page: cleared and refilled on each success before being appended to the
     * adapter.
     */
    private List<FriendVo> groupFriendVoList = new ArrayList<>();
    private List<FriendVo> groupFriendVoListAll = new ArrayList<>();

    private void getGroupFriendList(){
        WrapperApplication.getImManager();
        // Both callbacks touch adapter, which initView creates.
        V2TIMManager.getGroupManager().getGroupMemberList(groupID, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                groupFriendVoList.clear();
                List<V2TIMGroupMemberFullInfo> memberInfoList = v2TIMGroupMemberInfoResult.getMemberInfoList();
                for(int i = 0; i < memberInfoList.size(); i++) {
                    V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo = memberInfoList.get(i);
                    FriendVo friendVo = new FriendVo();
                    friendVo.identifier = v2TIMGroupMemberFullInfo.getUserID();
                    friendVo.nickName = v2TIMGroupMemberFullInfo.getNickName();
                    friendVo.faceUrl = v2TIMGroupMemberFullInfo.getFaceUrl();
                    friendVo.role = v2TIMGroupMemberFullInfo.getRole();
                    friendVo.JoinTime = v2TIMGroupMemberFullInfo.getJoinTime();
                    groupFriendVoList.add(friendVo);
                }

                //按加入时间排序
                Collections.sort(groupFriendVoList, new ChatGroupDetailsActivity.JoinTimeComparator());

                //按角色排序
                Collections.sort(groupFriendVoList, new ChatGroupDetailsActivity.RoleComparator());

                // Collections.sort is stable, so after the role sort members of equal role stay in
                // join-time order; the sorting covers only this page, and earlier pages already in
                // the adapter keep their place.
                nextSeq = v2TIMGroupMemberInfoResult.getNextSeq();
                // addData appends, so the grid grows page by page.
                adapter.addData(groupFriendVoList);
                processShowContentView();
                // Marks the load-more request as finished so the adapter can ask for the next page
                // when the user scrolls to the end.
                adapter.getLoadMoreModule().loadMoreComplete();
            }

            @Override
            public void onError(int i, String s) {
                String info = "获取群成员失败" + i + s;
                processShowContentView();
                // nextSeq is left unchanged here, so a later onLoadMore requests the same page
                // again.
                adapter.getLoadMoreModule().loadMoreFail();
            }
        });

    }

    private void getGroupInfo(){
        List<String> groupIDList = new ArrayList<>();
        groupIDList.add(groupID);
        WrapperApplication.getImManager();
        V2TIMManager.getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                // Only this group's ID was requested, so the first result is taken; its member
                // count fills the s_members_chat format string in the title.
                int MemberCount = v2TIMGroupInfoResults.get(0).getGroupInfo().getMemberCount();
                tvTitleCenter.setText(String.format(getString(R.string.s_members_chat),String.valueOf(MemberCount)));
            }

            @Override
            public void onError(int i, String s) {
                String info = "获取群成员数量失败" + i + s;
            }
        });
    }

    public static Intent getIntent(Context context, String groupID, List<FriendVo> friendVos) {
        // The list's runtime type must implement Serializable, or the cast throws a
        // ClassCastException.
        return new Intent(context, GroupMembersActivity.class)
                .putExtra("groupID", groupID)
                .putExtra("friendVoList",(Serializable)friendVos);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_group_member;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        groupID = getIntent().getStringExtra("groupID");
        // May be null when the caller passed no list; the click handler then treats no member as
        // a friend.
        friendVoList= (List<FriendVo>) getIntent().getSerializableExtra("friendVoList");
        adapter = new ChatGroupMembersDetailsAdapter();
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity,5);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // Only taps on the avatar view iv_cgd_img reach the child-click listener below.
        adapter.addChildClickViewIds(R.id.iv_cgd_img);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                if (view.getId() == R.id.iv_cgd_img){
                    FriendVo friendVo = adapter.getItem(i);
                    //已是好友（按id比较）则进入单聊，否则进入添加好友
                    for(int j = 0; friendVoList != null && j < friendVoList.size(); j++){
                        // Match is by identifier; the first match opens a C2C chat named after the
                        // member's nickname and returns, so the add-friend screen is not also
                        // opened.
                        if(friendVo.identifier.equals(friendVoList.get(j).identifier)){
                            ChatInfo chatInfo = new ChatInfo();
                            chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                            chatInfo.setChatName(friendVo.nickName);
                            chatInfo.setId(friendVo.identifier);
                            startActivity(ChatActivity.getIntent(mActivity,chatInfo,1));
                            return;
                        }
                    }

                    // Reached only when no identifier matched, including when friendVoList is
                    // null; the result comes back with request code 9.
                    startActivityForResult(AddFriendActivity.getIntent(mActivity,0,friendVo.identifier),9);
                }
            }
        });

        etInputGmSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                TextUtils.isEmpty(s.toString());
            }
        });
        // The member count is requested once here, separately from the paged member list.
        getGroupInfo();
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // First page request, with nextSeq still 0.
        getGroupFriendList();
    }

    @Override
    public void onLoadMore() {
        // nextSeq is 0 both initially and after the last page, so in either case loading ends;
        // otherwise the Handler waits 2000 ms before requesting the next page.
        if(nextSeq != 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getGroupFriendList();
                }
            }, 2000);
        }else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void showContentView(String api, BaseVo vo) {
        super.showContentView(api, vo);
    }

}
