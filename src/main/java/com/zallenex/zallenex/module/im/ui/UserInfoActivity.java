/*
 * Shows a chat contact's settings screen: the remark shown for the user, switches for pinning the
 * chat, blacklisting and muting, and actions to edit the remark, clear records, delete the friend
 * or file a complaint. initView queues reads of the switch widths, draws every switch with all
 * flags still false, then 200 ms later loads or creates the user's ImVo row through
 * GroupCacheUtils and opens the switches that row marks as on. Clicks flip the flags. Pinning is
 * stored at once, while blacklisting is stored only after the IM server confirms it, and each
 * stored change is posted as an ImEvent on EventBus. Deleting the friend removes the row and
 * finishes with result 3.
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
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import app.common.base.group.cache.GroupCacheUtils;
import lib.app.core.event.im.ImEvent;
import org.greenrobot.eventbus.EventBus;
import ui.screen.adapt.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.view.BaseDialog;

import me.winds.widget.autolayout.AutoConstraintLayout;
import me.winds.widget.usage.TitleView;

public class UserInfoActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.tv_friend_remark)
    public TextView tvFriendRemark;
    @BindView(R.id.cl_top_chat)
    public AutoConstraintLayout clTopChat;
    @BindView(R.id.iv_top_chat)
    public ImageView ivTopChat;
    @BindView(R.id.cl_join_blacklist)
    public AutoConstraintLayout clJoinBlacklist;
    @BindView(R.id.iv_join_blacklist)
    public ImageView ivJoinBlacklist;
    @BindView(R.id.cl_disturb_messages)
    public AutoConstraintLayout clDisturbMessages;
    @BindView(R.id.iv_disturb_messages)
    public ImageView ivDisturbMessages;
    @BindView(R.id.ll_setting_remark)
    public LinearLayout llSettingRemark;
    /**
     * Widths of the switch track and of its sliding knob. Both start at 0 and are filled by the
     * reads queued in isSwitch.
     */
    private int selectLayoutWidth;
    private int selectBgWidth;
    /**
     * On/off state of each switch; the animation direction and setOpen both follow these flags.
     */
    private boolean isOpenTopChat;
    private boolean isOpenJoinBlacklist;
    private boolean isOpenDisturbMessages;
    /**
     * Distance the knob travels, in pixels, recomputed before every switch animation.
     */
    private int axialMotion;
    private String user_id;
    private String userName;
    /**
     * Cached per-user row, assigned only by saveDataBase; handlers that write to it rely on that
     * delayed call having run.
     */
    private ImVo imVo;
    /**
     * Created on the first delete request and reused for later ones.
     */
    private BaseDialog showDeleteDialog;

    /**
     * Both extras are read back in initView; user_id must be non-null there, because it is
     * compared with equals.
     */
    public static Intent getIntent(Context mActivity, String user_id, String userName) {
        return new Intent(mActivity, UserInfoActivity.class)
                .putExtra("user_id", user_id)
                .putExtra("userName", userName);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        user_id = getIntent().getStringExtra("user_id");
        userName = getIntent().getStringExtra("userName");
        titleView.setTitle(getString(R.string.s_user_details));
        // The remark row is hidden when the user shown is the logged-in account.
        llSettingRemark.setVisibility(user_id.equals(WrapperApplication.getImManager().getLoginUser()) ? View.GONE : View.VISIBLE);
        tvFriendRemark.setText(userName);
        // isSwitch only queues the width reads; initCl then draws each switch from its current
        // flag.
        isSwitch();
        initCl();
        // Delayed 200 ms so the stored row is applied after the first layout, by which point the
        // queued width reads have normally run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                saveDataBase();
            }
        }, 200);
    }

    /**
     * 保存数据到本地数据库
     */
    private void saveDataBase() {
        // Returns null when no row has been saved for this user yet.
        imVo = GroupCacheUtils.getImVo(user_id);
        if (imVo != null) {
            isOpenTopChat = imVo.placedTop;
            // Only flags that are true are animated, because initCl has already drawn every switch
            // closed.
            if (isOpenTopChat) {
                isOpenTopChat();
            }
            isOpenJoinBlacklist = imVo.blackList;
            if (isOpenJoinBlacklist) {
                isOpenJoinBlacklist();
            }
        }
        // A missing row is created with pinning off and inserted, so later toggles have an object
        // to update; blackList is not set here.
        if (imVo == null) {
            imVo = new ImVo();
            imVo.placedTop = false;
            imVo.saveBook = false;
            imVo.type = 1;
            imVo.userId = user_id;
            GroupCacheUtils.insertImVo(imVo);
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }

    private void initCl() {
        isOpenDisturbMessages();
        isOpenTopChat();
        isOpenJoinBlacklist();
    }

    private void isOpenDisturbMessages() {
        // Example: a 120 px track, a 50 px knob and dp2px(7) of 21 px give 120 - 50 - 21 = 49.
        // Opening slides the knob from 0 to 49, and closing slides it from 49 back to 0, over 200
        // ms.
        axialMotion = selectLayoutWidth - selectBgWidth - ScreenUtils.dp2px(7);
        ObjectAnimator.ofFloat(ivDisturbMessages, "translationX",
                isOpenDisturbMessages ? 0 : (float) axialMotion, isOpenDisturbMessages ? (float) axialMotion : 0).setDuration(200).start();
        // setOpen gets the same flag, so the track's state matches the knob's position.
        clDisturbMessages.setOpen(isOpenDisturbMessages);
    }

    /**
     * Same travel and direction rule as isOpenDisturbMessages, applied to the blacklist knob.
     */
    private void isOpenJoinBlacklist() {
        axialMotion = selectLayoutWidth - selectBgWidth - ScreenUtils.dp2px(7);
        ObjectAnimator.ofFloat(ivJoinBlacklist, "translationX",
                isOpenJoinBlacklist ? 0 : (float) axialMotion, isOpenJoinBlacklist ? (float) axialMotion : 0).setDuration(200).start();
        clJoinBlacklist.setOpen(isOpenJoinBlacklist);
    }

    private void isOpenTopChat() {
        axialMotion = selectLayoutWidth - selectBgWidth - ScreenUtils.dp2px(7);
        ObjectAnimator.ofFloat(ivTopChat, "translationX",
                isOpenTopChat ? 0 : (float) axialMotion, isOpenTopChat ? (float) axialMotion : 0).setDuration(200).start();
        clTopChat.setOpen(isOpenTopChat);
    }

    private void isSwitch() {
        clTopChat.post(new Runnable() {
            @Override
            public void run() {
                // post defers the read to a later pass of the UI thread; during initView the width
                // would still be 0.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only result code 24 with a non-empty remark, and the request code is not
        // checked. The new remark replaces the name shown, and the same data goes on with code 24
        // to the screen that opened this one.
        if (resultCode == 24 && data != null && !TextUtils.isEmpty(data.getStringExtra("remark"))) {
            userName = data.getStringExtra("remark");
            tvFriendRemark.setText(userName);
            setResult(24, data);
        }
    }

    @OnClick({R.id.cl_top_chat, R.id.iv_top_chat, R.id.cl_join_blacklist, R.id.iv_join_blacklist, R.id.cl_disturb_messages, R.id.iv_disturb_messages, R.id.ll_setting_remark, R.id.ll_clear_records, R.id.tv_delete, R.id.ll_complaints})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_top_chat:
            case R.id.iv_top_chat:
                // The new pinning state is stored right away, then the knob animates and ImEvent
                // 12 is posted.
                isOpenTopChat = !isOpenTopChat;
                imVo.placedTop = isOpenTopChat;
                GroupCacheUtils.updateImVo(imVo);
                isOpenTopChat();
                EventBus.getDefault().post(new ImEvent(12));
                break;
            case R.id.cl_join_blacklist:
            case R.id.iv_join_blacklist:
                // The blacklist flag is not flipped here; it changes only in the server callback.
                addOrDeleteBlackList();
                break;
            case R.id.cl_disturb_messages:
            case R.id.iv_disturb_messages:
                // Muting flips only the local flag and the switch; this class never stores or
                // sends it.
                isOpenDisturbMessages = !isOpenDisturbMessages;
                isOpenDisturbMessages();
                break;
            case R.id.ll_setting_remark:
                // Uses request code 24; the result comes back through onActivityResult.
                startActivityForResult(SettingRemarkActivity.getIntent(mActivity, user_id, userName), 24);
                break;
            case R.id.ll_clear_records:
                showClearRecords();
                break;
            case R.id.tv_delete:
                showDelete();
                break;
            case R.id.ll_complaints:
                startActivity(ComplaintsFriendActivity.getIntent(mActivity, user_id));
                break;
        }
    }

    /**
     * 添加或删除黑名单
     */
    private void addOrDeleteBlackList() {
        List<String> idList = new ArrayList<>();
        idList.add(user_id);

        // The current flag picks the call: when it is on, the user is removed from the blacklist,
        // and when it is off, the user is added.
        if (isOpenJoinBlacklist) {
            WrapperApplication.getImManager().getFriendshipManager().deleteFromBlackList(idList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                @Override
                public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                    // On success the flag, the switch and the stored row are updated, and ImEvent
                    // 10 is posted. On error none of these change, so the switch stays where it
                    // was.
                    isOpenJoinBlacklist = false;
                    isOpenJoinBlacklist();

                    imVo.blackList = isOpenJoinBlacklist;
                    GroupCacheUtils.updateImVo(imVo);

                    EventBus.getDefault().post(new ImEvent(10));
                }

                @Override
                public void onError(int code, String desc) {
                    String str = "移出黑名单失败" + code + desc;
                }
            });
        } else {
            WrapperApplication.getImManager().getFriendshipManager().addToBlackList(idList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                @Override
                public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                    // Mirrors the removal path, but sets the flag to true and posts ImEvent 9.
                    isOpenJoinBlacklist = true;
                    isOpenJoinBlacklist();
                    imVo.blackList = isOpenJoinBlacklist;
                    GroupCacheUtils.updateImVo(imVo);

                    EventBus.getDefault().post(new ImEvent(9));
                }

                @Override
                public void onError(int code, String desc) {
                    String str = "加入黑名单失败" + code + desc;
                }
            });
        }
    }

    /**
     * 查询该用户是否为黑名单
     */
    private void searchIsBackList() {
        // Fetches the whole blacklist and scans it for this user's id. A match sets the flag and
        // opens the switch; no match leaves the flag as it was.
        WrapperApplication.getImManager().getFriendshipManager().getBlackList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                for (int i = 0; i < v2TIMFriendInfos.size(); i++) {
                    if (user_id.equals(v2TIMFriendInfos.get(i).getUserID())) {
                        isOpenJoinBlacklist = true;
                        break;
                    }
                }
                if (isOpenJoinBlacklist) {
                    isOpenJoinBlacklist();
                }
            }

            @Override
            public void onError(int code, String desc) {
                String str = "黑名单拉取失败" + code + desc;
            }
        });
    }

    /**
     * 清空聊天记录
     */
    private void showClearRecords() {
        // A new dialog is built on every call. It sits at the bottom at full width, touches
        // outside do not close it, and cancel dismisses it.
        new BaseDialog(mActivity) {
            @Override
            public void help(DialogViewHelper helper) {
                helper.setOnClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_clear_records:
                                UserInfoActivity.this.showToast("清空清空");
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
     * 删除好友
     */
    private void showDelete() {
        // Built once and reused; the confirm button calls deleteFriend, and the dialog stays open
        // until that call's callback dismisses it.
        if (showDeleteDialog == null) {
            showDeleteDialog = new BaseDialog(mActivity) {
                @Override
                public void help(DialogViewHelper helper) {
                    // s_del_friend is a format string that receives the current display name.
                    helper.setText(R.id.tv_del_friend, String.format(UserInfoActivity.this.getString(R.string.s_del_friend), userName));
                    helper.setOnClickListeners(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_delete:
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
     * 删除好友
     */
    private void deleteFriend() {
        final List<String> friends = new ArrayList<>();
        friends.add(user_id);
        // Deletes through TIMFriendshipManager rather than the V2 friendship manager used for the
        // blacklist.
        TIMFriendshipManager.getInstance().deleteFriends(friends, 1,
                new TIMValueCallBack<List<TIMFriendResult>>() {
                    @Override
                    public void onError(int code, String desc) {
                        String str = "UserInfoActivity deleteFriends err code = " + code + ", desc = " + desc;
                        // On failure only the dialog closes; the friend, the cached row and this
                        // screen all stay.
                        showDeleteDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(List<TIMFriendResult> timUserProfiles) {

                        // On success the cached row is removed, ImEvent 7 carries the user id to
                        // listeners, and the screen closes with result 3 for its caller.
                        GroupCacheUtils.deleteImVo(user_id);
                        EventBus.getDefault().post(new ImEvent(7, user_id));
                        showDeleteDialog.dismiss();
                        setResult(3);
                        finish();
                    }
                });
    }
}
