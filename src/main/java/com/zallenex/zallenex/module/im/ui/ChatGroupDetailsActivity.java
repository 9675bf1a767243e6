/*
 * Shows and edits one IM group's details: its name, announcement and member grid, three on/off
 * switches (do-not-disturb, top chat and join-blacklist, stored as messageNoDisturb, placedTop and
 * saveBook), and leaving the group. initView reads the ChatInfo extra and sets up the grid. After
 * 200 ms, saveDataBase restores the switches from the local group cache and calls getGroupDetails,
 * which fetches group info from the V2TIM group manager and then runs getGroupFriendList to fill
 * the grid. The group ID, owner ID and name loaded there are shared fields that later clicks,
 * dialogs and result handlers read. Changes go to the SDK and the cache, and callers learn of them
 * through setResult codes 1, 2 and 3 and EventBus events.
 */
package com.zallenex.zallenex.module.im.ui;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.google.gson.Gson;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.greendaos.entity.ImVo;
import com.zallenex.zallenex.module.im.adapter.ChatGroupDetailsAdapter;
import com.zallenex.zallenex.module.im.vo.FriendVo;
import com.zallenex.zallenex.module.me.ui.FeedBackActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.ImGroupEvent;
import com.tencent.qcloud.tim.uikit.base.ImGroupEventImi;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageCustom;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.bridge.FriendManager;
import lib.app.common.util.ExitGroupDialog;
import app.order.db.PinyinUtils;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import lib.app.core.event.im.ImEvent;
import app.common.base.group.cache.GroupCacheUtils;
import ui.screen.adapt.common.utils.ScreenUtils;
import ui.view.BaseDialog;

import org.greenrobot.eventbus.EventBus;

import me.winds.widget.autolayout.AutoConstraintLayout;
import me.winds.widget.usage.TitleView;

/**
 * Also receives the user's friend list from FriendManager through setFriendList, which decides
 * whether tapping a member opens a chat or an add-friend screen.
 */
public class ChatGroupDetailsActivity extends WrapperStatusActivity<CommonPresenter> implements FriendManager.FriendListCallback {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    private ChatGroupDetailsAdapter adapter;
    /**
     * Backing list for the member grid. It is rebuilt in place on each successful member fetch and
     * handed to the adapter, so it also holds the placeholder entries with identifiers -1 and -2.
     */
    private List<FriendVo> groupFriendVoList = new ArrayList<>();
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.tv_group_chat_name)
    public TextView tvGroupChatName;
    @BindView(R.id.tv_group_announcement)
    public TextView tvGroupAnnouncement;
    @BindView(R.id.tv_view_all_members)
    public TextView tvViewAllMembers;
    @BindView(R.id.cl_disturb_messages)
    public AutoConstraintLayout clDisturbMessages;
    @BindView(R.id.ll_complaints)
    public LinearLayout llComplaints;
    @BindView(R.id.iv_disturb_messages)
    public ImageView ivDisturbMessages;
    @BindView(R.id.cl_join_blacklist)
    public AutoConstraintLayout clJoinBlacklist;
    @BindView(R.id.iv_join_blacklist)
    public ImageView ivJoinBlacklist;
    @BindView(R.id.iv_asdfsdf)
    public ImageView ivAsdfsdf;
    @BindView(R.id.cl_top_chat)
    public AutoConstraintLayout clTopChat;
    @BindView(R.id.iv_top_chat)
    public ImageView ivTopChat;


    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        // The listener is registered before loadFriends so the result reaches setFriendList.
        // friendVoList stays null until then, and the loop in the member click handler checks for
        // that.
        FriendManager.setListener(this);
        FriendManager.loadFriends();
        // Every SDK call below uses chatInfo.getId(), so the activity needs the extra that
        // getIntent puts under this same key.
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        // The posted width reads run after the first layout pass; the switch animations need those
        // widths for their travel distance.
        isSwitch();

        adapter = new ChatGroupDetailsAdapter();
        // Five members per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 5);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.iv_cgd_img, R.id.iv_cgd_add_group);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_cgd_img:
                        // Tapping a member's avatar opens a one-to-one chat when that member's
                        // identifier is in the friend list, and otherwise opens the add-friend
                        // screen with request code 9.
                        FriendVo byIndex = ChatGroupDetailsActivity.this.adapter.getItem(position);
                        for (int i = 0; friendVoList != null && i < friendVoList.size(); i++) {
                            if (byIndex.identifier.equals(friendVoList.get(i).identifier)) {
                                ChatInfo chatInfo = new ChatInfo();
                                chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                                chatInfo.setChatName(byIndex.nickName);
                                chatInfo.setId(byIndex.identifier);
                                startActivity(ChatActivity.getIntent(mActivity, chatInfo, V2TIMConversation.V2TIM_C2C));
                                return;
                            }
                        }
                        startActivityForResult(AddFriendActivity.getIntent(mActivity, 0, byIndex.identifier), 9);
                        break;
                    case R.id.iv_cgd_add_group:
                        // This local list shadows the friendVoList field; it collects the current
                        // members for the contact picker.
                        List<FriendVo> friendVoList = new ArrayList<>();
                        for (int i = 0; i < ChatGroupDetailsActivity.this.adapter.getData().size(); i++) {
                            FriendVo vo = ChatGroupDetailsActivity.this.adapter.getItem(i);
                            // Placeholders -1 and -2 are skipped. When the current user owns the
                            // group, the owner's own entry is skipped too; a non-owner's own entry
                            // is kept.
                            if (vo.identifier.equals("-1") || vo.identifier.equals("-2") ||
                                    (WrapperApplication.getMemberInfo().user_id.equals(groupMinId) &&
                                            vo.identifier.equals(groupMinId))) {

                            } else {
                                FriendVo friendVo = new FriendVo();
                                friendVo.identifier = vo.identifier;
                                friendVo.nickName = vo.getNickName();
                                friendVo.faceUrl = vo.getFaceUrl();
                                friendVo.headLetter = PinyinUtils.getHeadLetter(friendVo.nickName);
                                friendVo.headLetterStr = "" + friendVo.headLetter;
                                friendVoList.add(friendVo);
                            }
                        }

                        // The tapped placeholder picks the picker mode: -1 gives mode 1, and any
                        // other identifier gives mode 2. Both use request code 1, and a resultCode
                        // of 1 from the picker reloads the members in onActivityResult.
                        if (ChatGroupDetailsActivity.this.adapter.getItem(position).identifier.equals("-1")) {
                            startActivityForResult(SelectedContactActivity.getIntent(mActivity, friendVoList, groupID, 1), 1);
                        } else {
                            startActivityForResult(SelectedContactActivity.getIntent(mActivity, friendVoList, groupID, 2), 1);
                        }
                        break;
                }
            }
        });
        initCl();
        // The 200 ms delay gives the width reads posted by isSwitch time to run before
        // saveDataBase may animate switches. The whole data load starts from here, not from
        // loadData.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                saveDataBase();
            }
        }, 200);
    }

    /**
     * Syncs all three switch views to their flags. At this point every flag is still false, so
     * each slider goes to translation 0.
     */
    private void initCl() {
        isOpenDisturbMessages();
        isOpenTopChat();
        isOpenJoinBlacklist();
    }

    /**
     * Width of the do-not-disturb switch track, read once and reused for all three switches.
     */
    private int selectLayoutWidth;
    private int selectBgWidth;
    /**
     * Slider travel, recomputed on each toggle as track width minus slider width minus 7 dp.
     * Example: a 120 px track, a 50 px slider and 7 dp at 14 px give 56 px. If the widths are
     * still 0, the value is negative.
     */
    private int axialMotion;

    /**
     * 记录开关布局与滑块的宽度
     */
    private void isSwitch() {
        clDisturbMessages.post(new Runnable() {
            @Override
            public void run() {
                selectLayoutWidth = clDisturbMessages.getWidth();
            }
        });
        ivDisturbMessages.post(new Runnable() {
            @Override
            public void run() {
                selectBgWidth = ivDisturbMessages.getWidth();
            }
        });
    }

    private void isOpenDisturbMessages() {
        // Turning on slides the slider from 0 to axialMotion and turning off slides it back, over
        // 200 ms; setOpen then records the state on the layout.
        axialMotion = selectLayoutWidth - selectBgWidth - ScreenUtils.dp(7);
        ObjectAnimator.ofFloat(ivDisturbMessages, "translationX", isOpenDisturbMessages ? 0 : axialMotion, isOpenDisturbMessages ? axialMotion : 0).setDuration(200).start();
        clDisturbMessages.setOpen(isOpenDisturbMessages);
    }

    /**
     * Same slide as isOpenDisturbMessages, driven by isOpenTopChat.
     */
    private void isOpenTopChat() {
        axialMotion = selectLayoutWidth - selectBgWidth - ScreenUtils.dp(7);
        ObjectAnimator.ofFloat(ivTopChat, "translationX", isOpenTopChat ? 0 : axialMotion, isOpenTopChat ? axialMotion : 0).setDuration(200).start();
        clTopChat.setOpen(isOpenTopChat);
    }

    /**
     * Same slide again, driven by isOpenJoinBlacklist.
     */
    private void isOpenJoinBlacklist() {
        axialMotion = selectLayoutWidth - selectBgWidth - ScreenUtils.dp(7);
        ObjectAnimator.ofFloat(ivJoinBlacklist, "translationX", isOpenJoinBlacklist ? 0 : axialMotion, isOpenJoinBlacklist ? axialMotion : 0).setDuration(200).start();
        clJoinBlacklist.setOpen(isOpenJoinBlacklist);
    }

    /**
     * On/off state of the three switches. They start false and are set by saveDataBase,
     * getGroupDetails and the click handlers.
     */
    private boolean isOpenDisturbMessages;
    private boolean isOpenTopChat;
    private boolean isOpenJoinBlacklist;
    private ChatInfo chatInfo;
    /**
     * Set only by getGroupDetails. It is used for quitting, for sending the transfer notice and
     * for the QR and member screens.
     */
    private String groupID;
    private String groupName;
    private String groupType;
    /**
     * Owner's user ID from getGroupDetails. It is compared with the current user's ID to choose
     * owner-only entries and the exit path, and it must be set before getGroupFriendList runs
     * because it is dereferenced there.
     */
    private String groupMinId;
    /**
     * Friend list from FriendManager; null until setFriendList is called.
     */
    private List<FriendVo> friendVoList;
    /**
     * Up to nine member avatar URLs for the QR screen.
     */
    private String[] friendUrl;
    /**
     * Local cache record for this group, assigned in saveDataBase. The switch handlers write to
     * it, so they rely on saveDataBase having run.
     */
    private ImVo imVo;

    private void getGroupFriendList() {
        WrapperApplication.getImManager();
        // Requests members with a next-sequence of 0, meaning from the start, so one page comes
        // back; its nextSeq below tells whether more members exist.
        V2TIMManager.getGroupManager().getGroupMemberList(chatInfo.getId(), 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                groupFriendVoList.clear();
                List<V2TIMGroupMemberFullInfo> memberInfoList = v2TIMGroupMemberInfoResult.getMemberInfoList();
                for (int i = 0; i < memberInfoList.size(); i++) {
                    V2TIMGroupMemberFullInfo vo = memberInfoList.get(i);
                    FriendVo friendVo = new FriendVo();
                    friendVo.identifier = vo.getUserID();
                    // A friend remark, when set, is shown instead of the member's own nickname.
                    friendVo.nickName = TextUtils.isEmpty(vo.getFriendRemark()) ? vo.getNickName() : vo.getFriendRemark();
                    friendVo.faceUrl = vo.getFaceUrl();
                    friendVo.role = vo.getRole();
                    friendVo.JoinTime = vo.getJoinTime();
                    groupFriendVoList.add(friendVo);
                }

                // Avatars are taken from the first entries in SDK order, before sorting and before
                // the placeholders are added. Example: 12 members give 9 URLs, and 4 members give
                // 4.
                int empty = groupFriendVoList.size();
                friendUrl = new String[empty > 9 ? 9 : empty];
                for (int i = 0; i < friendUrl.length; i++) {
                    friendUrl[i] = groupFriendVoList.get(i).getFaceUrl();
                }
                // A placeholder with identifier -1 is always appended; a second one, -2, is
                // appended only when the current user is the owner. The click handler and
                // transferGroupOwner both filter these out.
                FriendVo vo = new FriendVo();
                vo.identifier = "-1";
                groupFriendVoList.add(vo);

                if (groupMinId.equals(WrapperApplication.getMemberInfo().user_id)) {
                    vo = new FriendVo();
                    vo.identifier = "-2";
                    groupFriendVoList.add(vo);
                }

                //根据入群时间排序。
                Collections.sort(groupFriendVoList, new JoinTimeComparator());

                //创建者 > 管理员 > 普通人
                Collections.sort(groupFriendVoList, new RoleComparator());

                // The two sorts above order entries by join time, newest first, then by role,
                // highest first. Collections.sort is stable, so members with equal role keep their
                // newest-first order. When the list then holds exactly 51 entries, the one at
                // index 49 is dropped, leaving 50.
                if (groupFriendVoList.size() == 51) {
                    groupFriendVoList.remove(49);
                }

                //设置Adapter
                adapter.setNewInstance(groupFriendVoList);
                adapter.notifyDataSetChanged();
                processShowContentView();

                // A nextSeq above 0 means the page did not hold every member, so the view-all link
                // is shown.
                if (v2TIMGroupMemberInfoResult.getNextSeq() > 0) {
                    tvViewAllMembers.setVisibility(View.VISIBLE);
                } else {
                    tvViewAllMembers.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String desc) {
                String error = "获取群成员失败" + code + desc;
                processShowContentView();
            }
        });
    }

    @OnClick({R.id.tv_delete, R.id.ll_complaints, R.id.ll_group_chat_name, R.id.ll_group_announcement,
            R.id.tv_view_all_members, R.id.ll_group_qr, R.id.iv_disturb_messages, R.id.tv_clear_records,
            R.id.iv_join_blacklist, R.id.iv_top_chat, R.id.cl_disturb_messages, R.id.cl_join_blacklist, R.id.cl_top_chat})
    public void onViewClicked(View view) {
        // Each switch responds to both its slider id and its track id, so tapping either area
        // toggles it.
        switch (view.getId()) {
            case R.id.tv_clear_records:
                showClearRecords();
                break;
            case R.id.ll_group_qr:
                // groupID and friendUrl stay null until the info and member fetches have finished.
                startActivity(QrGroupActivity.getIntent(mActivity, groupID, groupName, friendUrl));
                break;
            case R.id.tv_view_all_members:
                startActivity(GroupMembersActivity.getIntent(mActivity, groupID, friendVoList));
                break;
            case R.id.ll_group_announcement:
                // The current on-screen text is passed to each editor screen. Both editors use
                // request code 2, and their resultCode 2 returns to onActivityResult, which
                // applies the change through setNotification. The announcement editor also
                // receives whether the current user is the owner.
                etInputAnnouncementStr = tvGroupAnnouncement.getText().toString();
                startActivityForResult(GroupAnnouncementActivity.getIntent(mActivity, etInputAnnouncementStr, groupMinId.equals(WrapperApplication.getMemberInfo().user_id)), 2);
                break;
            case R.id.ll_group_chat_name:
                groupName = tvGroupChatName.getText().toString();
                startActivityForResult(ModifyGroupChatNameActivity.getIntent(mActivity, groupName), 2);
                break;
            case R.id.tv_delete:
                buildAlertDialog();
                break;
            case R.id.ll_complaints:
                startActivity(FeedBackActivity.getIntent(mActivity, 1));
                break;
            case R.id.iv_disturb_messages:
            case R.id.cl_disturb_messages:
                // Unlike the other two switches, do-not-disturb flips only after the SDK confirms
                // the change.
                setReceiveMessageOpt();
                break;
            case R.id.iv_join_blacklist:
            case R.id.cl_join_blacklist:
                // Flipped locally at once, stored in the cache, animated, and reported with result
                // 1 and ImEvent 13.
                isOpenJoinBlacklist = !isOpenJoinBlacklist;
                imVo.saveBook = isOpenJoinBlacklist;
                GroupCacheUtils.updateImVo(imVo);
                isOpenJoinBlacklist();
                setResult(1);
                EventBus.getDefault().post(new ImEvent(13));
                break;
            case R.id.iv_top_chat:
            case R.id.cl_top_chat:
                // Same pattern as above, but saved through updateImVoPlacedTop and announced with
                // ImEvent 12.
                isOpenTopChat = !isOpenTopChat;
                imVo.placedTop = isOpenTopChat;
                GroupCacheUtils.updateImVoPlacedTop(imVo);
                isOpenTopChat();
                setResult(1);
                EventBus.getDefault().post(new ImEvent(12));
                break;
        }
    }

    /**
     * Bottom sheet at full width and wrapped height (-1 and -2 are MATCH_PARENT and WRAP_CONTENT).
     * Tapping outside does not close it, and the clear button only shows a toast, leaving the
     * dialog open.
     */
    private void showClearRecords() {
        new BaseDialog(mActivity) {

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_clear_records;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(false);
                setDialogParams(dialog, -1, -2, Gravity.BOTTOM);
            }

            @Override
            public void help(DialogViewHelper helper) {
                helper.setOnClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_clear_records:
                                showToast("清空清空");
                                break;
                            case R.id.tv_cancel:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_clear_records, R.id.tv_cancel);
            }
        }.show();
    }

    /**
     * Leaves the group through the SDK. On success the activity finishes with result 3, broadcasts
     * an ImGroupEvent and drops the group's cache. SDK error 10009 shows a toast; other errors are
     * only formatted, not shown.
     */
    private void quitGroup() {
        WrapperApplication.getImManager().quitGroup(groupID, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                showToast(getString(R.string.refund_success));
                setResult(3);
                finish();
                EventBus.getDefault().post(new ImGroupEvent(groupID, ImGroupEventImi.YOUR_TAKE_INITIATIVE_QUIT));
                GroupCacheUtils.removeGroupCache(chatInfo.getId());
            }

            @Override
            public void onError(int i, String s) {
                if (i == 10009) {
                    showToast("请联系客服解散该群");
                }
                String log = "退群失败" + i + s;
            }
        });
    }

    /**
     * Dissolves the group identified by chatInfo; on success the activity finishes with result 3.
     */
    private void dismissGroup() {
        WrapperApplication.getImManager().dismissGroup(chatInfo.getId(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                showToast(getString(R.string.s_group_dissolved));
                setResult(3);
                finish();
            }

            @Override
            public void onError(int code, String desc) {
                String error = "删除群失败" + code + desc;
            }
        });
    }

    /**
     * Owner's exit path: hands ownership to another member, posts a notice to the group, then
     * leaves.
     */
    private void transferGroupOwner() {
        // Copy of the grid list without the current user and the two placeholders. Walking
        // backwards keeps the indices valid while entries are removed.
        List<FriendVo> friendVoList = new ArrayList<>();
        friendVoList.addAll(groupFriendVoList);
        for (int i = friendVoList.size() - 1; i >= 0; i--) {
            if (friendVoList.get(i).identifier.equals(WrapperApplication.getMemberInfo().user_id)) {
                friendVoList.remove(i);
                continue;
            }
            if (friendVoList.get(i).identifier.equals("-1") || friendVoList.get(i).identifier.equals("-2")) {
                friendVoList.remove(i);
            }
        }

        // When no other member is left, the server-side quitGroup(String) is called instead, and
        // its reply is handled in showContentView.
        if (friendVoList.size() == 0){
            quitGroup(chatInfo.getId());
            return;
        }

        // The candidate starts as the first remaining entry. Each index i below
        // groupFriendVoList.size() - 3 replaces it when its JoinTime is not greater than that of
        // groupFriendVoList entry i + 1. Example: with 5 entries in groupFriendVoList, only i = 0
        // and i = 1 are checked.
        String identifier = friendVoList.get(0).identifier;
        String newGroupOwnerName = friendVoList.get(0).nickName;
        for (int i = 0; i < friendVoList.size(); i++) {
            FriendVo vo = friendVoList.get(i);
            if (i < groupFriendVoList.size() - 3) {
                if (vo.JoinTime <= groupFriendVoList.get(i + 1).JoinTime) {
                    identifier = vo.identifier;
                    newGroupOwnerName = vo.nickName;
                }
            }
        }

        WrapperApplication.getImManager();
        // An effectively final copy, so the anonymous callback can read the name.
        String finalNewGroupOwnerName = newGroupOwnerName;
        V2TIMManager.getGroupManager().transferGroupOwner(chatInfo.getId(), identifier, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // After a successful transfer, a custom group message with businessID group_create
                // records who handed ownership to whom. quitGroup runs only after that message is
                // sent, so a failed send leaves the user in the group.
                MessageCustom custom = new MessageCustom();
                custom.version = TUIKitConstants.version;
                custom.businessID = "group_create";
                custom.opUser = WrapperApplication.getMemberInfo().nick_name;
                custom.content = "转让群主给\"" + finalNewGroupOwnerName + "\"";
                V2TIMMessage v2TIMMessage = MessageInfoUtil.buildGroupCustomMessage(new Gson().toJson(custom));
                V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, groupID, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        quitGroup();
                    }

                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onProgress(int i) {

                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                String error = "群转让失败" + code + desc;
            }
        });
    }

    private void setReceiveMessageOpt() {
        // The requested option is the opposite of the current state: when do-not-disturb is on it
        // asks for normal receiving, and when off it asks for not-notify.
        int opt = V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE;
        if (isOpenDisturbMessages) {
            opt = V2TIMMessage.V2TIM_RECEIVE_MESSAGE;
        }
        String name = "设置免打扰 receiveMessageOpt" + opt;
        WrapperApplication.getImManager();
        V2TIMManager.getGroupManager().setReceiveMessageOpt(chatInfo.getId(), opt, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // State changes only here, after success, so a failed call leaves the switch,
                // cache and flag unchanged. The cache stores 1 or 0, while a new record starts at
                // -1.
                isOpenDisturbMessages = !isOpenDisturbMessages;
                isOpenDisturbMessages();
                imVo.messageNoDisturb = isOpenDisturbMessages ? 1 : 0;
                GroupCacheUtils.updateImVo(imVo);
                EventBus.getDefault().post(new ImEvent(15));
            }

            @Override
            public void onError(int code, String desc) {
                String error = "设置免打扰失败" + code + desc;
            }
        });
    }

    private String etInputAnnouncementStr;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode. Code 2 carries a new name and/or
        // announcement; code 1 reloads the members and passes result 1 on. Both strings are
        // cleared first, and a missing extra then reads back as null rather than the old value.
        if (resultCode == 2) {
            if (data != null) {
                groupName = "";
                etInputAnnouncementStr = "";
                groupName = data.getStringExtra("groupName");
                etInputAnnouncementStr = data.getStringExtra("announcement");
                setNotification(groupName, etInputAnnouncementStr, null);
            }
        } else if (resultCode == 1) {
            getGroupFriendList();
            setResult(1);
        }
    }

    /**
     * Only non-empty arguments go into the update, so a null or empty argument leaves that field
     * unchanged on the server; onActivityResult passes null for faceUrl.
     */
    private void setNotification(String groupName, String announcement, String faceUrl) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(chatInfo.getId());
        if (!TextUtils.isEmpty(announcement))
            info.setNotification(announcement);
        if (!TextUtils.isEmpty(groupName))
            info.setGroupName(groupName);
        if (!TextUtils.isEmpty(faceUrl))
            info.setFaceUrl(faceUrl);
        WrapperApplication.getImManager();
        V2TIMManager.getGroupManager().setGroupInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // On success, each changed field updates its view, shows a toast and is added to
                // one result intent with code 2. If both fields changed, the intent carries both
                // extras.
                Intent intent = new Intent();
                if (!TextUtils.isEmpty(announcement)) {
                    tvGroupAnnouncement.setText(announcement);
                    showToast(getString(R.string.s_set_group_bulletin_successful));
                    intent.putExtra("GroupAnnouncement", announcement);
                    setResult(2, intent);
                }
                if (!TextUtils.isEmpty(groupName)) {
                    tvGroupChatName.setText(groupName);
                    showToast(getString(R.string.s_modified_group_ame_successfully));
                    intent.putExtra("groupName", groupName);
                    setResult(2, intent);
                }
            }

            @Override
            public void onError(int code, String desc) {
                String e = "设置群公告失败" + code + desc;
            }
        });
    }

    /**
     * ChatInfo travels as a Serializable extra under "chatInfo", which initView reads back.
     */
    public static Intent getIntent(Context context, ChatInfo chatInfo) {
        Intent intent = new Intent(context, ChatGroupDetailsActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        return intent;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_chat_group_details;
    }

    /**
     * Empty; loading starts from the delayed saveDataBase call in initView.
     */
    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    /**
     * Swaps the arguments of Float.compare, so higher role values sort first.
     */
    public static class RoleComparator implements Comparator<FriendVo> {
        @Override
        public int compare(FriendVo o1, FriendVo o2) {
            return Float.compare(o2.role, o1.role);
        }
    }

    /**
     * Sorts by join time in descending order, newest member first.
     */
    public static class JoinTimeComparator implements Comparator<FriendVo> {
        @Override
        public int compare(FriendVo o1, FriendVo o2) {
            return Float.compare(o2.JoinTime, o1.JoinTime);
        }
    }

    /**
     * Fetches info for this one group. Success sets groupID, type, name, announcement and owner,
     * turns do-not-disturb on when the server reports not-notify, then loads the members. Members
     * are not fetched when the result is empty or the call fails.
     */
    private void getGroupDetails() {
        List<String> list = new ArrayList<>();
        list.add(chatInfo.getId());
        WrapperApplication.getImManager();
        V2TIMManager.getGroupManager().getGroupsInfo(list, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                if (v2TIMGroupInfoResults.size() == 0) {
                    return;
                }
                V2TIMGroupInfo info = v2TIMGroupInfoResults.get(0).getGroupInfo();
                groupID = info.getGroupID();
                groupType = info.getGroupType();
                groupName = info.getGroupName();
                etInputAnnouncementStr = info.getNotification();
                if (!TextUtils.isEmpty(groupName)) {
                    tvGroupChatName.setText(groupName);
                }
                if (!TextUtils.isEmpty(etInputAnnouncementStr)) {
                    tvGroupAnnouncement.setText(info.getNotification());
                }
                groupMinId = info.getOwner();
                String log = "免打扰 receiveMessageOpt" + info.getRecvOpt();
                if (info.getRecvOpt() == V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE) {
                    isOpenDisturbMessages = true;
                    isOpenDisturbMessages();
                }
                getGroupFriendList();
            }

            @Override
            public void onError(int i, String s) {
                String err = "获取群资料失败" + i + s;
            }
        });
    }

    /**
     * Posts the group id to the app server's delete-group endpoint through the presenter; the
     * reply arrives in showContentView.
     */
    private void quitGroup(String group_id) {
        presenter.postData("api/im/delete_group.html", new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("group_id", group_id).buildParams(), BaseVo.class);
    }

    /**
     * Exit confirmation: on commit, the owner goes through transferGroupOwner and any other member
     * quits directly.
     */
    private void buildAlertDialog() {
        new ExitGroupDialog(mActivity).setHelperCallback(new BaseDialog.HelperCallback() {
            @Override
            public void help(Dialog dialog, DialogViewHelper helper) {
                helper.setText(R.id.tv_dialog_title, getString(R.string.s_exit_group));
                helper.setOnClickListener(R.id.tv_commit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (groupMinId.equals(WrapperApplication.getMemberInfo().user_id)) {
                            transferGroupOwner();
                        } else {
                            quitGroup();
                        }
                    }
                });
            }
        }).show();
    }

    /**
     * A centered, 620 dp wide prompt showing str; only its confirm button closes it.
     */
    private void showAcDialog(String str) {
        new BaseDialog(mActivity) {

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_prompt_v2;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(false);
                setDialogParams(dialog, ScreenUtils.dp(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public void help(DialogViewHelper helper) {
                helper.setText(R.id.dialog_prompt, str);
                helper.setText(R.id.tv_determine, getString(R.string.s_i_know));
                helper.setOnClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_determine:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_determine);
            }
        }.show();
    }

    /**
     * 保存数据到本地数据库并获取ImVoByGroupId
     */
    private void saveDataBase() {
        // Restores the switches from the cache. Their views start in the off position, so only
        // switches that are on need animating.
        imVo = GroupCacheUtils.getImVo(chatInfo.getId());
        if (imVo != null) {
            isOpenDisturbMessages = imVo.messageNoDisturb == 1;
            if (isOpenDisturbMessages) {
                isOpenDisturbMessages();
            }

            isOpenTopChat = imVo.placedTop;
            if (isOpenTopChat) {
                isOpenTopChat();
            }

            isOpenJoinBlacklist = imVo.saveBook;
            if (isOpenJoinBlacklist) {
                isOpenJoinBlacklist();
            }
        }
        // On the first visit a default record is saved with do-not-disturb at -1, which is neither
        // 0 nor 1 and reads as off. It is not pinned, and saveBook is on, which is animated on at
        // once.
        if (imVo == null) {
            imVo = new ImVo();
            imVo.messageNoDisturb = -1;
            imVo.placedTop = false;
            imVo.saveBook = true;

            imVo.type = 2;
            imVo.groupId = chatInfo.getId();
            GroupCacheUtils.saveImVo(imVo);
            isOpenJoinBlacklist = true;
            isOpenJoinBlacklist();
        }
        // Called last so the server's not-notify setting can still turn the switch on, and so
        // groupMinId is loaded before the members.
        getGroupDetails();
    }

    @Override
    public void setFriendList(List<FriendVo> friendList) {
        // Callback from FriendManager.loadFriends; it stores the reference as is.
        friendVoList = friendList;
    }

    @Override
    public void showContentView(String action, BaseVo result) {
        super.showContentView(action, result);
        // Reply to the server-side delete-group post, handled like a successful SDK quit: result
        // 3, finish, ImGroupEvent and cache removal.
        if (action.contains("api/im/delete_group.html")) {
            showToast(getString(R.string.refund_success));
            setResult(3);
            finish();
            EventBus.getDefault().post(new ImGroupEvent(groupID, ImGroupEventImi.YOUR_TAKE_INITIATIVE_QUIT));
            GroupCacheUtils.removeGroupCache(chatInfo.getId());
        }
    }
}
