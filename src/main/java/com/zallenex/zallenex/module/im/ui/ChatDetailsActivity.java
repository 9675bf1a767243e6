/*
 * Shows the chat settings screen for one conversation partner, whose ChatInfo arrives through the
 * intent built by getIntent. initView measures the switch widths, then waits ANIMATION_TIME before
 * restoring the switch positions and loading or creating the cached ImVo record. loadData fills
 * the name and avatar from the IM SDK. A tap on a switch flips its boolean and animates the knob;
 * the top-chat and blacklist flags are also saved to ImVo and announced with ImEvent codes. Remark
 * edits come back through SETTING_CODE results, and deleting the friend posts ImEvent 7, which
 * onImEvent also answers by finishing.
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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.greendaos.entity.ImVo;
import com.zallenex.zallenex.module.me.ui.FeedBackActivity;
import com.joooonho.SelectableRoundedImageView;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

import lib.app.core.event.im.ImEvent;
import app.common.base.group.cache.GroupCacheUtils;
import app.cache.ImageLoader;
import app.util.ThemeImageUtils;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.view.BaseDialog;
import ui.screen.adapt.common.utils.ScreenUtils;

import me.winds.widget.autolayout.AutoConstraintLayout;
import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatDetailsActivity extends WrapperMvpActivity<CommonPresenter> {

    //头像
    @BindView(R.id.iv_head)
    public SelectableRoundedImageView ivHead;
    //聊天的名称
    @BindView(R.id.tv_chat_d)
    public TextView tvChatD;
    //添加群成员
    @BindView(R.id.iv_add_group)
    public ImageView ivAddGroup;
    //消息免打扰
    @BindView(R.id.iv_disturb_messages)
    public ImageView ivDisturbMessages;
    @BindView(R.id.cl_disturb_messages)
    public AutoConstraintLayout clDisturbMessages;
    //置顶聊天
    @BindView(R.id.iv_top_chat)
    public ImageView ivTopChat;
    @BindView(R.id.cl_top_chat)
    public AutoConstraintLayout clTopChat;
    //加入黑名单
    @BindView(R.id.iv_join_blacklist)
    public ImageView ivJoinBlacklist;
    @BindView(R.id.cl_join_blacklist)
    public AutoConstraintLayout clJoinBlacklist;
    @BindView(R.id.tv_delete)
    public TextView tvdelete;
    @BindView(R.id.ll_disturb_messages)
    public LinearLayout llDisturbMessages;
    @BindView(R.id.ll_complaints)
    public LinearLayout llComplaints;

    /**
     * 是否开启了消息免打扰
     */
    private boolean isOpenDisturbMessages;
    /**
     * 是否开启了置顶聊天
     */
    private boolean isOpenTopChat;
    /**
     * 是否开启了加入黑名单
     */
    private boolean isOpenJoinBlacklist;
    /**
     * 移动的距离
     */
    private int axialMotion;
    /**
     * 用来判断选择框是否展开   内部父布局的宽度
     */
    private int selectLayoutWidth;
    /**
     * 用来判断选择框是否展开  内部圆圈的宽度
     */
    private int selectBgWidth;
    /**
     * Stays null until the second profile callback in getUsersProfile succeeds, and the add-group
     * click passes it on as it is, so a tap before loading finishes passes null.
     */
    private TIMUserProfile timUserProfile;
    /**
     * Read once in initView; every later method calls getId on it, so the intent must carry a
     * ChatInfo under "chatInfo".
     */
    private ChatInfo chatInfo;
    /**
     * Built on the first showDelete call and reused after that; both deleteFriend callbacks
     * dismiss it, which is safe because deleteFriend is only reached from this dialog.
     */
    private BaseDialog showDeleteDialog;

    /**
     * The "chatInfo" key must match the one initView reads back with getSerializableExtra.
     */
    public static Intent getIntent(Context context, ChatInfo chatInfo) {
        return new Intent(context, ChatDetailsActivity.class).putExtra("chatInfo", chatInfo);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_chat_details));
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        // The width reads are queued here so they run after layout, ahead of the delayed restore
        // below that needs them.
        isSwitch();
        // The complaints row is hidden when the chat partner is the logged-in user.
        llComplaints.setVisibility(chatInfo.getId().equals(WrapperApplication.getImManager().getLoginUser()) ? View.GONE : View.VISIBLE);
        llDisturbMessages.setVisibility(View.GONE);//TODO 消息免打扰
        //等布局测量完成后再还原开关状态
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // initCl runs while all three flags are still false, so each switch animates from
                // axialMotion back to 0 and is marked closed. saveDataBase then reopens only the
                // switches the cache says are on.
                initCl();
                saveDataBase();
            }
        }, ANIMATION_TIME);


    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        //获取好友资料包括备注
        getUsersProfile();
    }

    @Override
    public void showContentView(String url, BaseVo data) {

    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_chat_details;
    }


    //还原开关状态
    private void initCl() {
        isOpenDisturbMessages();
        isOpenTopChat();
        isOpenJoinBlacklist();
    }

    /**
     * Per-user settings record held in the cache. It is set only by saveDataBase, about 200 ms
     * after initView, and the top-chat and blacklist clicks write through it.
     */
    private ImVo imVo;

    /**
     * Looks up the cached record by the partner id. When one is found, its placedTop and blackList
     * values are copied into the flags, and only switches that are on get animated.
     */
    private void saveDataBase() {
        imVo = GroupCacheUtils.getImVo(chatInfo.getId());
        if (imVo != null) {
            isOpenTopChat = imVo.placedTop;
            if (imVo.placedTop) {
                isOpenTopChat();
            }
            isOpenJoinBlacklist = imVo.blackList;
            if (imVo.blackList) {
                isOpenJoinBlacklist();
            }
        }
        // Reached only when the lookup returned nothing: a default record of type 1 with top chat
        // and saveBook off is saved, so later clicks have a record to update.
        if (imVo == null) {
            imVo = new ImVo();
            imVo.placedTop = false;
            imVo.saveBook = false;
            imVo.type = 1;
            imVo.userId = chatInfo.getId();
            GroupCacheUtils.saveImVo(imVo);
        }
    }

    /**
     * Used both as the knob animation length and as the delay before the switch state is restored.
     */
    private static final int ANIMATION_TIME = 200;

    /**
     * Used as the request code for the remark and details screens, and as the result code this
     * screen both checks in onActivityResult and returns on back press.
     */
    private static final int SETTING_CODE = 24;

    /**
     * 判断消息免打扰
     */
    private void isOpenDisturbMessages() {
        // Knob travel is the layout width minus the knob width minus 7 dp. Example: a 120 px
        // layout, a 50 px knob and 14 px for 7 dp give 56 px. Opening animates 0 to 56 and closing
        // animates 56 to 0. If the widths are still 0, the travel is negative.
        axialMotion = (selectLayoutWidth - selectBgWidth) - ScreenUtils.dp2px(7);
        ObjectAnimator.ofFloat(ivDisturbMessages, "translationX", isOpenDisturbMessages ? 0 : axialMotion, isOpenDisturbMessages ? axialMotion : 0).setDuration(ANIMATION_TIME).start();
        clDisturbMessages.setOpen(isOpenDisturbMessages);
    }


    /**
     * 判断是否置顶聊天
     */
    private void isOpenTopChat() {
        // Same travel formula as the disturb switch; the start and end points are swapped by the
        // new isOpenTopChat value.
        axialMotion = (selectLayoutWidth - selectBgWidth) - ScreenUtils.dp2px(7);
        ObjectAnimator.ofFloat(ivTopChat, "translationX", isOpenTopChat ? 0 : axialMotion, isOpenTopChat ? axialMotion : 0).setDuration(ANIMATION_TIME).start();
        clTopChat.setOpen(isOpenTopChat);
    }

    /**
     * 测量开关布局和内部圆圈的宽度
     */
    private void isSwitch() {
        // post defers each read until the view has been laid out. Only the top-chat layout and
        // knob are measured, and all three switches reuse these two widths.
        clTopChat.post(new Runnable() {
            @Override
            public void run() {
                selectLayoutWidth = clTopChat.getWidth();
            }
        });
        ivTopChat.post(new Runnable() {
            @Override
            public void run() {
                selectBgWidth = ivTopChat.getWidth();
            }
        });
    }

    /**
     * 判断加入黑名单
     */
    private void isOpenJoinBlacklist() {
        // Same travel formula and animation as the other switches, driven by isOpenJoinBlacklist.
        axialMotion = (selectLayoutWidth - selectBgWidth) - ScreenUtils.dp2px(7);
        ObjectAnimator.ofFloat(ivJoinBlacklist, "translationX", isOpenJoinBlacklist ? 0 : axialMotion, isOpenJoinBlacklist ? axialMotion : 0).setDuration(ANIMATION_TIME).start();
        clJoinBlacklist.setOpen(isOpenJoinBlacklist);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code rather than the request code; an empty or missing remark leaves
        // the displayed name unchanged.
        if (resultCode == SETTING_CODE && data != null) {
            String remark = data.getStringExtra("remark");
            if (!TextUtils.isEmpty(remark)) {
                tvChatD.setText(remark);
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Returns whatever name is currently shown, whether a remark or a nickname, so the caller
        // can refresh it.
        setResult(SETTING_CODE, new Intent().putExtra("remark", tvChatD.getText().toString()));
        finish();
    }

    /**
     * Sends a one-item list to deleteFriends with mode 1. On success the friend is removed from
     * the cache, ImEvent 7 is posted, result 3 is set and the screen closes.
     */
    private void deleteFriend() {
        List<String> list = new ArrayList<>();
        list.add(chatInfo.getId());
        TIMFriendshipManager.getInstance().deleteFriends(list, 1, new TIMValueCallBack<List<TIMFriendResult>>() {

            @Override
            public void onSuccess(List<TIMFriendResult> timUserProfiles) {
                GroupCacheUtils.removeFriend(chatInfo.getId());
                EventBus.getDefault().post(new ImEvent(7, chatInfo.getId()));
                showDeleteDialog.dismiss();
                setResult(3);
                finish();
            }

            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                String text = "UserInfoActivity deleteFriends err code = " + code + ", desc = " + desc;
                // On failure only the dialog closes; the screen and the cache stay as they were.
                showDeleteDialog.dismiss();
            }

        });
    }

    /**
     * 获取好友资料
     */
    private void getUsersProfile() {
        // Works in two stages: friend info supplies the remark, and only after it returns a
        // non-empty list is the user profile requested for the avatar and nickname. An error or
        // empty result at either stage leaves the current views unchanged.
        List<String> list = new ArrayList<>();
        list.add(chatInfo.getId());
        WrapperApplication.getImManager().getFriendshipManager().getFriendsInfo(list, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                if (v2TIMFriendInfoResults == null || v2TIMFriendInfoResults.size() == 0) {
                    return;
                }
                // Only one id was requested, so the first entry is that friend.
                String remark = v2TIMFriendInfoResults.get(0).getFriendInfo().getFriendRemark();
                if (!TextUtils.isEmpty(remark)) {
                    tvChatD.setText(remark);
                }
                TIMFriendshipManager.getInstance().getUsersProfile(list, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        //获取用户资料成功
                        String text = "AddFriendActivity 搜索好友成功" + timUserProfiles.size();
                        if (timUserProfiles.size() == 0) {
                            return;
                        }
                        timUserProfile = timUserProfiles.get(0);
                        ImageLoader.showImage(mActivity, ivHead, timUserProfile.getFaceUrl());
                        ThemeImageUtils.applyThemeShapeWithSize(ivHead, 4);
                        // The nickname is shown only when there is no remark, so a remark set in
                        // the first stage always wins.
                        if (TextUtils.isEmpty(remark)) {
                            tvChatD.setText(timUserProfile.getNickName());
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * 删除聊天记录Dialog
     */
    private void showClearRecords() {
        // Builds a new bottom-anchored, full-width dialog on each call; touches outside it do not
        // close it, and cancel dismisses it.
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHelper dialogViewHelper) {
                dialogViewHelper.setText(R.id.tv_del_friend, String.format(getString(R.string.s_del_friend), "你猜猜看"));
                dialogViewHelper.setClickListeners(new View.OnClickListener() {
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

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(false);
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_clear_records;
            }
        }.show();
    }

    /**
     * 删除好友Dialog
     */
    private void showDelete() {
        // Created once and kept in showDeleteDialog, so deleteFriend's callbacks can dismiss the
        // same instance.
        if (showDeleteDialog == null) {
            showDeleteDialog = new BaseDialog(mActivity) {
                @Override
                public void help(DialogViewHelper dialogViewHelper) {
                    dialogViewHelper.setText(R.id.tv_del_friend, String.format(getString(R.string.s_del_friend), tvChatD.getText().toString()));
                    dialogViewHelper.setClickListeners(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_delete:
                                    // The dialog stays open until the deleteFriends callback
                                    // dismisses it.
                                    deleteFriend();
                                    break;
                                case R.id.tv_cancel:
                                    dismiss();
                                    break;
                            }
                        }
                    }, R.id.tv_delete, R.id.tv_cancel);
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    dialog.setCanceledOnTouchOutside(false);
                    setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_delete_friend;
                }
            };
        }
        showDeleteDialog.show();
    }

    /**
     * Type 7 (friend deleted) closes this screen; all other event types are ignored.
     */
    @Subscribe
    public void onImEvent(ImEvent bus) {
        switch (bus.type) {
            case 7:
                finish();
                break;
        }
    }

    @OnClick({R.id.tv_delete, R.id.cl_disturb_messages, R.id.iv_disturb_messages, R.id.iv_add_group,
            R.id.ll_clear_records, R.id.ll_setting_remark, R.id.ll_look_user_details, R.id.cl_top_chat,
            R.id.iv_top_chat, R.id.cl_join_blacklist, R.id.iv_join_blacklist, R.id.ll_complaints})
    public void onViewClicked(View view) {
        // Each switch has both its knob and its surrounding layout bound here, so a tap on either
        // one toggles the same state.
        switch (view.getId()) {
            case R.id.iv_add_group:
                startActivity(SelectedContactActivity.getIntent(mActivity, timUserProfile, 0));
                break;
            case R.id.tv_delete:
                showDelete();
                break;
            case R.id.ll_clear_records:
                showClearRecords();
                break;
            case R.id.ll_setting_remark:
                // The remark screen gets the partner id and the current name; its reply is handled
                // by onActivityResult.
                startActivityForResult(SettingRemarkActivity.getIntent(mActivity, chatInfo.getId(), tvChatD.getText().toString()), SETTING_CODE);
                break;
            case R.id.ll_look_user_details:
                // This screen is also started with SETTING_CODE, so a remark it returns updates
                // the name the same way.
                startActivityForResult(AddFriendActivity.getIntent(mActivity, 2, chatInfo.getId()), SETTING_CODE);
                break;
            case R.id.ll_complaints:
                startActivity(FeedBackActivity.getIntent(mActivity, 1));
                break;
            case R.id.iv_disturb_messages:
            case R.id.cl_disturb_messages:
                // The disturb switch only changes its local flag and animation; nothing is saved
                // or posted.
                isOpenDisturbMessages = !isOpenDisturbMessages;
                isOpenDisturbMessages();
                break;
            case R.id.iv_top_chat:
            case R.id.cl_top_chat:
                isOpenTopChat = !isOpenTopChat;
                // The flag is written to the record and saved before the animation, then ImEvent
                // 12 is posted.
                imVo.placedTop = isOpenTopChat;
                GroupCacheUtils.updateImVo(imVo);
                isOpenTopChat();
                EventBus.getDefault().post(new ImEvent(12));
                break;
            case R.id.iv_join_blacklist:
            case R.id.cl_join_blacklist:
                isOpenJoinBlacklist = !isOpenJoinBlacklist;
                isOpenJoinBlacklist();
                imVo.blackList = isOpenJoinBlacklist;
                GroupCacheUtils.updateImVo(imVo);
                // Posts ImEvent 9 when the blacklist is turned on and 10 when it is turned off.
                EventBus.getDefault().post(new ImEvent(isOpenJoinBlacklist ? 9 : 10));
                break;
        }
    }
}
