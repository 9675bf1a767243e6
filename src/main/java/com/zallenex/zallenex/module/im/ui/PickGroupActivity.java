/*
 * Loads the user's joined IM groups, drops those the local group cache marks as not saved to the
 * address book, and lists the rest. In single mode, tapping a group sends at once. In multi mode,
 * taps toggle selections and tv_selected_number sends to every selected group. Images go straight
 * out one message per group. Shares first pass through SendFriendDialog, which calls back onSend
 * or onCancel on this activity. The field list carries the chosen groups from send() to onSend(),
 * and each send callback can end the screen.
 */
package com.zallenex.zallenex.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.vo.ShareFriendVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.greendaos.entity.GroupInfoVo;
import com.zallenex.zallenex.module.greendaos.entity.ImVo;
import com.zallenex.zallenex.module.im.adapter.GroupChatAdapter;

import java.util.ArrayList;
import java.util.List;

import app.common.base.group.cache.GroupCacheUtils;
import lib.app.core.event.im.ImEvent;
import me.winds.widget.usage.TitleView;
import org.greenrobot.eventbus.EventBus;

/**
 * Group side of BookActivity: picks one or more joined groups and sends them the image at path
 * (sendType 0) or shares shareFriendVo as a custom message. A sent message ends the screen with
 * result 23, which BookActivity passes up.
 */
public class PickGroupActivity extends WrapperMvpActivity<CommonPresenter> implements SendFriendDialog.SendListener {

    /**
     * Set as the result code on the first successful send.
     */
    private static final int RESULT_SENT = 23;

    private TextView tvTitleRight;
    private LinearLayout llMultiSelect;
    private ImageView ivAllSelected;
    private RecyclerView mRecyclerView;
    private GroupChatAdapter adapter;
    /**
     * Starts false and is toggled by the title-bar button; it decides whether an item tap selects
     * the group or sends to it.
     */
    private boolean multiSelect;
    private String path;
    private ShareFriendVo shareFriendVo;
    /**
     * 0 sends the image at path. Any other value shares shareFriendVo, which must then be non-null
     * because send() and onSend read it.
     */
    private int sendType;
    /** The groups the share dialog and onSend work on. */
    private List<GroupInfoVo> list = new ArrayList<>();

    public static Intent getIntent(Context context, String path, ShareFriendVo shareFriendVo, int sendType) {
        return new Intent(context, PickGroupActivity.class)
                .putExtra("path", path)
                .putExtra("shareFriendVo", shareFriendVo)
                .putExtra("sendType", sendType);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_pick_group;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle("选择群聊");
        path = intent.getStringExtra("path");
        shareFriendVo = (ShareFriendVo) intent.getSerializableExtra("shareFriendVo");
        // Defaults to 0 when the extra is absent, so such a launch sends an image.
        sendType = intent.getIntExtra("sendType", 0);

        tvTitleRight = findViewById(R.id.tv_title_right);
        llMultiSelect = findViewById(R.id.ll_multi_select);
        ivAllSelected = findViewById(R.id.iv_all_selected);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("多选");
        // The multi-select bar stays hidden until multi mode is switched on.
        llMultiSelect.setVisibility(View.GONE);

        adapter = new GroupChatAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseAdapter, @NonNull View view, int position) {
                if (multiSelect) {
                    // The adapter's return value after toggling this row drives the select-all
                    // icon.
                    ivAllSelected.setSelected(adapter.setSelected(position));
                } else {
                    // In single mode the adapter builds the target list for the tapped row, which
                    // is sent immediately.
                    list = adapter.getSelectedPosition(position);
                    send();
                }
            }
        });

        // One listener serves all three views, and the switch in onViewClicked tells them apart by
        // id.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        tvTitleRight.setOnClickListener(clickListener);
        ivAllSelected.setOnClickListener(clickListener);
        findViewById(R.id.tv_selected_number).setOnClickListener(clickListener);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // Runs after initView, because the callback writes into the adapter and recycler view
        // created there.
        getJoinedGroupList();
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                // Each toggle swaps the button label, tells the adapter, shows or hides the bar,
                // and resets the select-all icon to unselected.
                multiSelect = !multiSelect;
                tvTitleRight.setText(multiSelect ? "取消" : "多选");
                adapter.setOpenMultiSelect(multiSelect);
                llMultiSelect.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
                ivAllSelected.setSelected(false);
                break;
            case R.id.iv_all_selected:
                // The adapter receives the new state computed from the icon's old state before the
                // icon flips; for example, an unselected icon calls setMultiSelect(true) and then
                // becomes selected.
                adapter.setMultiSelect(!ivAllSelected.isSelected());
                ivAllSelected.setSelected(!ivAllSelected.isSelected());
                break;
            case R.id.tv_selected_number:
                // Passing -1 asks the adapter for the current selections rather than one row; an
                // empty result sends nothing.
                list = adapter.getSelectedPosition(-1);
                if (!list.isEmpty()) {
                    send();
                }
                break;
        }
    }

    /** Images go out at once; a share is confirmed in the dialog first. */
    private void send() {
        // Loading is shown once, and each group's callback stops it.
        if (sendType == 0) {
            showLoadingView();
            for (GroupInfoVo group : list) {
                // A new image message is created for each group, so every send has its own message
                // object.
                sendToGroup(V2TIMManager.getMessageManager().createImageMessage(path), group.groupId);
            }
        } else {
            // The dialog receives the target list and the share title; nothing is sent until it
            // calls onSend.
            DialogFragment dialogFragment = SendFriendDialog.newInstanceV3(this, list, shareFriendVo.title, SendFriendDialog.TYPE_GROUP);
            dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
            dialogFragment.show(getSupportFragmentManager(), "PickGroupActivity");
        }
    }

    @Override
    public void onSend() {
        // Serialized once; each group then gets a fresh custom message built from the same bytes,
        // which use the platform default charset (UTF-8 on Android).
        String customMessage = new Gson().toJson(shareFriendVo);
        for (GroupInfoVo group : list) {
            sendToGroup(V2TIMManager.getMessageManager().createCustomMessage(customMessage.getBytes()), group.groupId);
        }
    }

    @Override
    public void onCancel() {
        // Cancelling the dialog only stops the loading state; the list stays as it was.
        onStopLoading();
    }

    private void sendToGroup(V2TIMMessage message, String groupId) {
        // The receiver is null and the group id is set, so the message goes to that group.
        V2TIMManager.getMessageManager().sendMessage(message, null, groupId, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // Each failing group shows its own toast; other groups' sends carry on.
                onStopLoading();
                showToast("发送失败");
            }

            @Override
            public void onSuccess(V2TIMMessage sent) {
                onStopLoading();
                // With several groups, the first success finishes the screen, and later successes
                // return here without a second toast or result.
                if (isFinishing()) {
                    return;
                }
                showToast(getString(R.string.s_send_success_), R.mipmap.chenggon);
                if (sendType != 0) {
                    // This event is posted only for shares, never for images.
                    EventBus.getDefault().post(new ImEvent(17));
                }
                setResult(RESULT_SENT);
                finish();
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    /** The joined groups, without those the local cache marks as not saved to the address book. */
    private void getJoinedGroupList() {
        // The SDK setup is called before every query, so the group manager is ready when the list
        // is requested.
        WrapperApplication.getInstance().initIMSdk();
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> groupInfos) {
                List<ImVo> cached = GroupCacheUtils.getImVoList();
                List<GroupInfoVo> groups = new ArrayList<>();
                for (V2TIMGroupInfo info : groupInfos) {
                    // A group is hidden if any cached entry with its id has saveBook false, and
                    // groups missing from the cache are shown. For example, a cache of {A: false,
                    // B: true} with joined groups A, B and C lists B and C.
                    boolean hidden = false;
                    for (ImVo imVo : cached) {
                        if (info.getGroupID().equals(imVo.groupId) && !imVo.saveBook) {
                            hidden = true;
                        }
                    }
                    if (!hidden) {
                        GroupInfoVo vo = new GroupInfoVo();
                        vo.groupId = info.getGroupID();
                        vo.groupName = info.getGroupName();
                        groups.add(vo);
                    }
                }
                // If every group is filtered out, or none is joined, the adapter is cleared and
                // shows the empty page.
                if (groups.isEmpty()) {
                    adapter.setNewInstance(null);
                    adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
                } else {
                    adapter.setNewInstance(groups);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // On error the SDK's description is shown as is, and the list keeps whatever it
                // held before.
                showToast(desc);
            }
        });
    }
}
