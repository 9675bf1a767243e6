/*
 * Runs a contact-picking screen in one of three modes, chosen by the "type" extra: creating a
 * group chat, inviting people into an existing group, or removing members from it. A
 * HintSideBarFragment holds the full list and the search. It reports the current selection back
 * through selectedFriend, which copies it into a horizontal strip adapter and a counter button.
 * Tapping the counter calls createGroupFace, inviteUserToGroup or kickGroupMember, each of which
 * calls the IM SDK's group manager. On success each sets result 1 and finishes; group creation
 * also caches the group, posts an event, sends an announcement message and opens the new chat.
 */
package com.zallenex.zallenex.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.google.gson.Gson;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.greendaos.entity.GroupInfoVo;
import com.zallenex.zallenex.module.im.adapter.SelectedContactAdapter;
import com.zallenex.zallenex.module.im.vo.FriendVo;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageCustom;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.common.base.group.cache.GroupCacheUtils;
import lib.app.core.event.im.ImEvent;
import org.greenrobot.eventbus.EventBus;

import me.winds.widget.autolayout.BaseTextView;
import me.winds.widget.usage.TitleView;

/**
 * 选择联系人
 */
public class SelectedContactActivity extends WrapperMvpActivity<CommonPresenter> implements HintSideBarFragment.SelectionListener {
    /**
     * Mode codes, read from the "type" extra (defaulting to TYPE_GROUP) and passed on to the
     * fragment so it builds the matching list.
     */
    public static final int TYPE_GROUP = 0;            //群组页面
    public static final int TYPE_CONTACT = 1;        //联系人页面
    public static final int TYPE_REMOVE = 2;        //踢人页面

    @BindView(R.id.iv_sc_search)
    public ImageView ivScSearch;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.et_input_sc_search)
    public EditText etInputScSearch;
    @BindView(R.id.iv_all_selected)
    public ImageView ivAllSelected;
    @BindView(R.id.tv_all_se)
    public TextView tvAllSe;
    @BindView(R.id.tv_selected_number)
    public BaseTextView tvSelectedNumber;
    /**
     * Holds the currently selected friends shown as chips; its data is what all three actions read
     * when the counter is tapped.
     */
    private SelectedContactAdapter adapter;
    private HintSideBarFragment fragment;
    /**
     * 0 means the fragment is showing its full list, so the select-all controls are visible; any
     * other value, such as 1 after a search, hides them.
     */
    private int hintSideBarType;
    private String keyWord;
    private int type;
    /**
     * Filled by createGroupFace and read by createGroup, so createGroupFace must run first.
     */
    private List<V2TIMCreateGroupMemberInfo> memberInfoList;
    /**
     * Nicknames joined with "、". This copy goes into the invite message whole, while
     * stringBufferGroupName is cut to 10 characters for the group name.
     */
    private StringBuffer stringBuffer = null;
    private StringBuffer stringBufferGroupName = null;
    /**
     * Supplied only by the first getIntent overload; when present this user becomes the first
     * member and the first name in both buffers.
     */
    private TIMUserProfile timUserProfile;
    /**
     * Set only in TYPE_CONTACT and TYPE_REMOVE modes, the two that act on an existing group.
     */
    private String groupID;
    private List<FriendVo> friendVoList;

    @Override
    public int getViewLayout() {
        return R.layout.activity_selected_contact;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // Extras come from the static getIntent factories below, which use the same keys.
        timUserProfile = (TIMUserProfile) getIntent().getSerializableExtra("timUserProfile");
        type = getIntent().getIntExtra("type", TYPE_GROUP);
        adapter = new SelectedContactAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapters, @NonNull View view, int position) {
                // The fragment is told first because the identifier must be read before
                // adapter.delete shifts the item at this position; the search icon returns once
                // the strip is empty.
                fragment.delete(adapter.getItem(position).identifier);
                adapter.delete(position);
                setShowScSearch(adapter.getData().size() == 0);
            }
        });

        switch (type) {
            case TYPE_GROUP:
                titleView.setTitle(getString(R.string.s_create_group_chat));
                break;
            case TYPE_CONTACT:
                titleView.setTitle(getString(R.string.s_select_contacts));
                groupID = getIntent().getStringExtra("groupID");
                friendVoList = (List<FriendVo>) getIntent().getSerializableExtra("friendVoList");
                break;
            case TYPE_REMOVE:
                titleView.setTitle(getString(R.string.s_remove_members));
                groupID = getIntent().getStringExtra("groupID");
                friendVoList = (List<FriendVo>) getIntent().getSerializableExtra("friendVoList");
                break;
        }
        // Modes that edit an existing group hand the fragment the caller's friend list;
        // create-group mode passes none.
        if (type == TYPE_REMOVE || type == TYPE_CONTACT) {
            fragment = HintSideBarFragment.newInstance(this, type, friendVoList);
        } else {
            fragment = HintSideBarFragment.newInstance(this, type);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_hint_side_bar, fragment);
        transaction.commitAllowingStateLoss();
        initSearch();
    }

    private void initSearch() {
        etInputScSearch.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        etInputScSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action is consumed. Empty input does nothing, while a keyword
                // filters the fragment and sets hintSideBarType to 1, which hides the select-all
                // controls.
                keyWord = etInputScSearch.getText().toString();
                if (TextUtils.isEmpty(keyWord)) {
                    return true;
                }
                fragment.searchKeyWord(keyWord);
                hintSideBarType = 1;
                isShowSelectedAll();
                return true;
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @OnClick({R.id.iv_all_selected, R.id.tv_selected_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_all_selected: // 选中全部
                // Passes the inverse of the icon's current state; the icon itself is only updated
                // in selectedFriend.
                fragment.selectedAll(!ivAllSelected.isSelected());
                break;
            case R.id.tv_selected_number:
                switch (type) {
                    case TYPE_GROUP:  // 建群
                        createGroupFace();
                        break;
                    case TYPE_CONTACT: // 邀请人
                        inviteUserToGroup();
                        break;
                    case TYPE_REMOVE:  //踢群成员
                        kickGroupMember();
                        break;
                }
                break;
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }

    @Override
    public void selectedFriend(List<FriendVo> userList, boolean isAllSelected, int type) {
        setShowScSearch(userList.size() == 0);
        adapter.setNewInstance(userList);
        adapter.notifyDataSetChanged();
        ivAllSelected.setSelected(isAllSelected);
        tvSelectedNumber.setText(String.format(getString(R.string.s_complete), String.valueOf(userList.size())));
        hintSideBarType = type;
        isShowSelectedAll();
    }

    private void isShowSelectedAll() {
        if (hintSideBarType == 0) {
            ivAllSelected.setVisibility(View.VISIBLE);
            tvAllSe.setVisibility(View.VISIBLE);
            // Returning to the full list also clears the search box. Below, the label uses
            // INVISIBLE rather than GONE, so it keeps its layout space.
            etInputScSearch.setText("");
        } else {
            ivAllSelected.setVisibility(View.GONE);
            tvAllSe.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Entry for create-group mode; the caller's profile is serialized into the intent.
     */
    public static Intent getIntent(Context context, TIMUserProfile timUserProfile, int type) {
        return new Intent(context, SelectedContactActivity.class).putExtra("timUserProfile", timUserProfile).putExtra("type", type);
    }

    /**
     * Entry for invite and remove modes; the list is cast to Serializable, so the caller must pass
     * a serializable List implementation.
     */
    public static Intent getIntent(Context context, List<FriendVo> friendVoList, String groupID, int type) {
        return new Intent(context, SelectedContactActivity.class).putExtra("friendVoList", (Serializable) friendVoList).putExtra("groupID", groupID).putExtra("type", type);
    }

    private void setShowScSearch(boolean show) {
        ivScSearch.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    /**
     * Builds the member list and both name buffers from the strip. With profile "A" and chips "B"
     * and "C", the members are A, B, C and both buffers hold "A、B、C".
     */
    private void createGroupFace() {
        String[] faceUrl = new String[adapter.getData().size()];
        memberInfoList = new ArrayList<>();

        if (timUserProfile != null) {
            V2TIMCreateGroupMemberInfo info = new V2TIMCreateGroupMemberInfo();
            info.setUserID(timUserProfile.getIdentifier());
            memberInfoList.add(info);
            stringBuffer = new StringBuffer();
            stringBufferGroupName = new StringBuffer();
            stringBuffer.append(timUserProfile.getNickName());
            stringBufferGroupName.append(timUserProfile.getNickName());
        }

        for (int i = 0; i < adapter.getData().size(); i++) {
            V2TIMCreateGroupMemberInfo info = new V2TIMCreateGroupMemberInfo();
            info.setUserID(adapter.getData().get(i).identifier);
            memberInfoList.add(info);
            if (stringBuffer == null) {
                stringBuffer = new StringBuffer();
                stringBufferGroupName = new StringBuffer();
                stringBuffer.append(adapter.getData().get(i).nickName);
                stringBufferGroupName.append(adapter.getData().get(i).nickName);
            } else {
                stringBuffer.append("、").append(adapter.getData().get(i).nickName);
                stringBufferGroupName.append("、").append(adapter.getData().get(i).nickName);
            }

            faceUrl[i] = adapter.getData().get(i).getFaceUrl();
        }
        // With a profile, a size of 1 means only the profile user is present, so at least one
        // friend must still be chosen; without one, at least one chip is required.
        if (timUserProfile != null) {
            if (memberInfoList.size() == 1) {
                showToast(getString(R.string.s_select_one_friend));
                return;
            }
        } else {
            if (memberInfoList.size() == 0) {
                showToast(getString(R.string.s_select_one_friend));
                return;
            }
        }
        createGroup();
    }

    /**
     * 创建群聊
     */
    private void createGroup() {
        V2TIMGroupInfo groupInfo = new V2TIMGroupInfo();
        String groupName = stringBufferGroupName.toString();
        // Keeps the first 10 characters: "Alice、Bob、Carol" becomes "Alice、Bob、".
        if (groupName.length() > 10) {
            groupName = groupName.substring(0, 10);
        }
        groupInfo.setGroupName(groupName);
        groupInfo.setGroupType("Work");
        groupInfo.setIntroduction("这是一个群聊Android");
        groupInfo.setNotification("");
        // Uses the untruncated names, so the invite message lists everyone even when the group
        // name was cut.
        StringBuffer inviteMessage = new StringBuffer().append("邀请").append(stringBuffer).append("加入群聊");
        WrapperApplication.getImManager();
        V2TIMManager.getGroupManager().createGroup(groupInfo, memberInfoList, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String groupID) {
                //保存
                GroupInfoVo vo = new GroupInfoVo();
                vo.groupId = groupID;
                vo.groupName = groupInfo.getGroupName();
                GroupCacheUtils.save(vo);
                // 16: group created event
                EventBus.getDefault().post(new ImEvent(16, groupID));

                Gson gson = new Gson();
                MessageCustom messageCustom = new MessageCustom();
                messageCustom.version = TUIKitConstants.version;
                messageCustom.businessID = "group_create";
                messageCustom.opUser = WrapperApplication.getMemberInfo().nick_name;
                messageCustom.content = inviteMessage.toString();
                V2TIMMessage message = MessageInfoUtil.buildGroupCustomMessage(gson.toJson(messageCustom));
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                V2TIMManager.getMessageManager().sendMessage(message, null, groupID,
                        V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                            @Override
                            public void onSuccess(V2TIMMessage v2TIMMessage) {
                                // Result 1 tells the caller the group changed; this screen closes
                                // once the welcome message send finishes, delivered or not.
                                setResult(1);
                                ChatInfo chatInfo = new ChatInfo();
                                chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                                chatInfo.setChatName(groupInfo.getGroupName());
                                chatInfo.setId(groupID);
                                startActivity(ChatActivity.getIntent(mActivity, chatInfo, 0));
                                finish();
                            }

                            @Override
                            public void onError(int code, String desc) {
                                onSuccess(null);
                            }

                            @Override
                            public void onProgress(int progress) {

                            }
                        });

            }

            @Override
            public void onError(int code, String desc) {
                String errorMsg = "创建群聊失败" + code + desc;
                // Only error code 10037 is shown to the user, as a toast.
                if (code == 10037) {
                    showToast("您当前达到创建群上限,请解散不需要的群再创建");
                }
            }
        });
    }

    /**
     * Collects identifiers only from chips that are selectable and marked selected. If none
     * qualify, the screen returns result 1 and finishes without calling the SDK.
     */
    private void inviteUserToGroup() {
        List<String> userID = new ArrayList<>();

        for (int i = 0; i < adapter.getData().size(); i++) {
            FriendVo friendVo = adapter.getItem(i);
            if (!friendVo.isNoCanSelected) {
                if (friendVo.isSelected) {
                    userID.add(adapter.getItem(i).identifier);
                }
            }
        }

        if (userID.size() == 0) {
            setResult(1);
            finish();
            return;
        }

        WrapperApplication.getImManager();
        // Success sets result 1 and closes the screen; on error it stays open.
        V2TIMManager.getGroupManager().inviteUserToGroup(groupID, userID, new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
            @Override
            public void onError(int code, String desc) {
                String errorMsg = "邀请失败" + code + desc;
            }

            @Override
            public void onSuccess(List<V2TIMGroupMemberOperationResult> v2TIMGroupMemberOperationResults) {
                setResult(1);
                finish();
            }
        });
    }

    /**
     * Unlike the invite path, every chip is sent without filtering, and the call goes ahead even
     * when the strip is empty.
     */
    private void kickGroupMember() {
        List<String> userID = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            userID.add(adapter.getItem(i).identifier);
        }

        WrapperApplication.getImManager();
        // The removal reason passed to the SDK is a fixed string.
        V2TIMManager.getGroupManager().kickGroupMember(groupID, userID, "没有原因", new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
            @Override
            public void onError(int code, String desc) {
                String errorMsg = "踢人失败" + code + desc;
            }

            @Override
            public void onSuccess(List<V2TIMGroupMemberOperationResult> v2TIMGroupMemberOperationResults) {
                setResult(1);
                finish();
            }
        });
    }

}
