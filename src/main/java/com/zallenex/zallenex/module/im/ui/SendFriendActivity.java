/*
 * Lets the user pick recent chat conversations and sends one payload to each of them: a local
 * image file, a forwarded image or video message, or a share card serialized as JSON after a
 * confirmation dialog. initView reads the launch extras, requests up to 500 conversations from
 * Tencent IM, turns each one that has a last message into a MessageDataBean row and shows the rows
 * sorted. A tap sends at once in single mode, while multi-select mode collects rows until the
 * selected-count view is pressed. Every send shares the list and sendSuccess fields: each
 * callback, success or failure, bumps the counter, and the one that reaches list.size() closes the
 * page and posts an ImEvent.
 */
package com.zallenex.zallenex.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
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
import com.zallenex.zallenex.module.greendaos.entity.ImVo;
import com.zallenex.zallenex.module.greendaos.entity.MessageDataBean;
import com.zallenex.zallenex.module.im.adapter.SendFriendAdapter;
import com.zallenex.zallenex.module.im.vo.MessageInfoV2;
import com.zallenex.zallenex.module.news.MessageFragmentV3;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.ImGroupEvent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.vo.ShareFriendVo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.base.group.cache.GroupCacheUtils;
import lib.app.core.event.im.ImEvent;
import app.order.db.ShareHelper;

import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择好友发送图片、转发消息或分享卡片
 */
public class SendFriendActivity extends WrapperMvpActivity<CommonPresenter> implements SendFriendDialog.SendListener {

    @BindView(R.id.tv_title_right)
    public TextView tvTitleRight;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.iv_all_selected)
    public ImageView ivAllSelected;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.ll_multi_select)
    public LinearLayout llMultiSelect;
    private SendFriendAdapter adapter;
    /**
     * Selection mode, TYPE_RADIO or TYPE_MULTI_SELECT; it decides whether a row tap sends at once
     * or only toggles that row.
     */
    private int type = 0;
    /**
     * Kind of payload, one of the TYPE_SEND_* values; TYPE_SEND_PICTURE and TYPE_SEND_FORWARDING
     * send directly, and any other value goes through the share-card dialog.
     */
    private int sendType = 0;
    private static final int TYPE_RADIO = 0;
    private static final int TYPE_MULTI_SELECT = 1;
    private String keyWord;
    public static final int TYPE_SEND_PICTURE = 0;
    public static final int TYPE_SEND_LINK = 1;
    public static final int TYPE_SEND_FORWARDING = 2;
    /**
     * Every conversation row built by addConversation; search always filters from this list, so an
     * empty keyword can restore it in full.
     */
    private List<MessageDataBean> messageDataBeans = new ArrayList<>();
    /**
     * Search result rows, cleared and refilled on each search action.
     */
    private List<MessageDataBean> messageDataBeansSearch = new ArrayList<>();
    /**
     * Recipients of the send in progress; the send callbacks compare sendSuccess against its size,
     * so it must not be replaced while sends are pending.
     */
    private List<MessageDataBean> list;
    /**
     * Number of send callbacks received so far for the current list, counting failures as well as
     * successes.
     */
    private int sendSuccess;
    private ShareHelper.ShareResultListener shareInterface;
    private ShareFriendVo shareFriendVo;
    private String path;
    private MessageInfoV2 msg;

    /**
     * Builds the launch intent for sending a local image; the caller starts it, so no new-task
     * flag is set here.
     */
    public static Intent getIntent(Context context, String path, int sendType) {
        return new Intent(context, SendFriendActivity.class)
                .putExtra("path", path)
                .putExtra("sendType", sendType);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this intent be started from a Context that is not an Activity.
     */
    public static Intent getIntent(Context context, ShareFriendVo shareDataVo, int sendType) {
        return new Intent(context, SendFriendActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("shareDataVo", shareDataVo)
                .putExtra("sendType", sendType);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_send_friend;
    }

    /**
     * Nothing is loaded here; the conversation list is requested from initView.
     */
    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_choose_friend));
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(getString(R.string.s_multi_select));
        // Only the extras that match the launch route are present: path for images, shareDataVo
        // for cards, msg for forwarding; the others stay null.
        path = getIntent().getStringExtra("path");
        shareFriendVo = (ShareFriendVo) getIntent().getSerializableExtra("shareDataVo");
        msg = (MessageInfoV2) getIntent().getSerializableExtra("msg");
        // A missing sendType falls back to 0, which selects the picture branch.
        sendType = getIntent().getIntExtra("sendType", 0);
        adapter = new SendFriendAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        getImMsgList();
        initSearch();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // In multi-select mode a tap only toggles the row; the returned flag is shown on
                // the select-all icon.
                if (type == TYPE_MULTI_SELECT) {
                    boolean selected = adapter.setSelected(i);
                    ivAllSelected.setSelected(selected);
                } else {
                    // The adapter returns the recipient list for the tapped row, which is stored
                    // in the field so that the send callbacks can count against it.
                    list = adapter.getSelectedPosition(i);
                    // The counter must be reset before the sends start, because their callbacks
                    // may arrive in any order.
                    sendSuccess = 0;
                    showLoadingView();
                    if (sendType == TYPE_SEND_PICTURE) {
                        for (int j = 0; j < list.size(); j++) {
                            sendImageMsg(list.get(j));
                        }
                    } else if (sendType == TYPE_SEND_FORWARDING) {
                        for (int j = 0; j < list.size(); j++) {
                            sendForwarding(list.get(j));
                        }
                    } else {
                        // Share cards are not sent yet; the dialog calls back into onSend or
                        // onCancel.
                        showFriend();
                    }
                }
            }
        });
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }

    private void getImMsgList() {
        WrapperApplication.getInstance();
        // Requests the first page (sequence 0) of at most 500 conversations; later pages are not
        // requested.
        V2TIMManager.getConversationManager().getConversationList(0, 500, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                addConversation(v2TIMConversationResult.getConversationList());
            }

            @Override
            public void onError(int i, String s) {
                // On failure the list is cleared and the same empty view as for no conversations
                // is shown.
                adapter.setNewInstance(null);
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.meiyouliaotian, getString(R.string.s_no_chat_recently)));
            }
        });
    }

    private void addConversation(List<V2TIMConversation> data) {
        // Locally cached pin and mute settings, matched below to each conversation by group ID or
        // user ID.
        List<ImVo> imVoList = GroupCacheUtils.getImVoList();
        for (int i = 0; i < data.size(); i++) {
            V2TIMConversation message = data.get(i);
            MessageDataBean messageDataBean = new MessageDataBean();
            // These fields are filled before the last-message check, so a skipped conversation
            // simply drops its bean.
            messageDataBean.conversationID = message.getConversationID();
            messageDataBean.ShowName = message.getShowName();
            messageDataBean.FaceUrl = message.getFaceUrl();
            messageDataBean.RecvOpt = message.getRecvOpt();
            messageDataBean.UnreadCount = message.getUnreadCount();
            // A conversation without a last message has no user or group ID to send to, so it is
            // not listed.
            if (message.getLastMessage() == null) {
                continue;
            }
            messageDataBean.time = message.getLastMessage().getTimestamp();
            messageDataBean.LastMessage = message.getLastMessage();
            messageDataBean.msgType = 1;
            messageDataBean.groupRecvMsgOpt = message.getRecvOpt();
            messageDataBean.type = message.getType();
            // Each group conversation that has a group ID posts an ImGroupEvent carrying its ID
            // and display name.
            if (messageDataBean.type == V2TIMConversation.V2TIM_GROUP) {
                if (messageDataBean.LastMessage != null && !TextUtils.isEmpty(messageDataBean.LastMessage.getGroupID())) {
                    ImGroupEvent imGroupEvent = new ImGroupEvent(messageDataBean.LastMessage.getGroupID(),
                            message.getShowName(), 1);
                    EventBus.getDefault().post(imGroupEvent);
                }
            }
            // Scans every cached entry, so if several match the same ID the last one wins; group
            // rows take both placedTop and messageNoDisturb, private rows only placedTop.
            for (int j = 0; j < imVoList.size(); j++) {
                if (messageDataBean.type == V2TIMConversation.V2TIM_GROUP) {
                    if (messageDataBean.LastMessage != null && !TextUtils.isEmpty(messageDataBean.LastMessage.getGroupID()) && messageDataBean.LastMessage.getGroupID().equals(imVoList.get(j).groupId)) {
                        messageDataBean.placedTop = imVoList.get(j).placedTop ? 1 : 0;
                        messageDataBean.messageNoDisturb = imVoList.get(j).messageNoDisturb;
                    }
                } else {
                    if (messageDataBean.LastMessage != null && !TextUtils.isEmpty(messageDataBean.LastMessage.getUserID()) && messageDataBean.LastMessage.getUserID().equals(imVoList.get(j).userId)) {
                        messageDataBean.placedTop = imVoList.get(j).placedTop ? 1 : 0;
                    }
                }
            }
            // Rows are appended, not replaced, so this method expects to run once per page load.
            messageDataBeans.add(messageDataBean);
        }
        // An empty result, for example when every conversation lacks a last message, shows the
        // empty view in place of an empty list.
        if (messageDataBeans.size() != 0) {
            setData(messageDataBeans);
        } else {
            adapter.setNewInstance(null);
            adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.meiyouliaotian, getString(R.string.s_no_chat_recently)));
        }
    }

    private void setData(List<MessageDataBean> messageDataBeans) {

        // Collections.sort is stable, so the second sort sets the final order and rows it ranks
        // equal keep the order left by TimeComparator.
        Collections.sort(messageDataBeans, new MessageFragmentV3.TimeComparator());
        Collections.sort(messageDataBeans, new MessageFragmentV3.TimeDigitsComparator());


        adapter.setNewInstance(messageDataBeans);
        adapter.notifyDataSetChanged();
    }

    private void initSearch() {
        // Shows the soft keyboard whenever the search box gains focus, which happens after a tap
        // re-enables focus in onViewClicked.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager manager = ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE));
                    manager.showSoftInput(etSearch, 0);
                }
            }
        });

        etSearch.setHint(getString(R.string.f_search));
        etSearch.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Any editor action, whatever its actionId, runs the search; it first leaves
                // multi-select mode so that a half-made selection is dropped before the rows
                // change.
                if (type == TYPE_MULTI_SELECT) {
                    type = TYPE_RADIO;
                    tvTitleRight.setText(getString(R.string.s_multi_select));
                    adapter.setOpenMultiSelect(false);
                    llMultiSelect.setVisibility(View.GONE);
                    ivAllSelected.setSelected(false);
                }
                keyWord = etSearch.getText().toString();
                // With no conversations loaded the search does nothing beyond hiding the keyboard.
                if (messageDataBeans.size() != 0) {
                    messageDataBeansSearch.clear();
                    if (TextUtils.isEmpty(keyWord)) {
                        messageDataBeansSearch.addAll(messageDataBeans);
                    } else {
                        for (int i = 0; i < messageDataBeans.size(); i++) {
                            MessageDataBean messageDataBean = messageDataBeans.get(i);
                            // A plain case-sensitive substring match on the display name, so "Al"
                            // matches "Alice" but not "alice".
                            if (messageDataBean.ShowName.contains(keyWord)) {
                                messageDataBeansSearch.add(messageDataBean);
                            }
                        }
                    }
                    if (messageDataBeansSearch.size() != 0) {
                        // The keyword and theme color are handed to the adapter before the
                        // filtered rows are loaded.
                        adapter.setKeyWord(keyWord, WrapperApplication.getConfigs().app_theme_color);
                        setData(messageDataBeansSearch);
                    } else {
                        adapter.setNewInstance(null);
                        adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.meiyouliaotian, getString(R.string.s_no_chat_recently)));
                    }
                }
                // Focus is switched off so that the keyboard does not come back on its own; the
                // et_search click branch switches it back on.
                etSearch.setFocusable(false);
                etSearch.setFocusableInTouchMode(false);
                etSearch.clearFocus();
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0); // 隐藏键盘
                return true;
            }
        });
    }

    @OnClick({R.id.et_search, R.id.ll_book, R.id.tv_selected_number, R.id.tv_title_right, R.id.iv_all_selected})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                break;
            case R.id.ll_book:
                // Opens the contact book with the same payload and sendType under request code 1;
                // onActivityResult closes this page when it returns result 23.
                startActivityForResult(BookActivity.getIntent(mActivity, path, shareFriendVo, sendType), 1);
                break;
            case R.id.tv_selected_number:
                showLoadingView();
                // Same recipient call as in single mode, but with -1 in place of a row position.
                list = adapter.getSelectedPosition(-1);
                sendSuccess = 0;
                // Same dispatch as a single-mode tap: picture and forwarding send at once,
                // anything else opens the confirmation dialog.
                if (sendType == TYPE_SEND_PICTURE) {
                    for (int i = 0; i < list.size(); i++) {
                        sendImageMsg(list.get(i));
                    }
                } else if (sendType == TYPE_SEND_FORWARDING) {
                    for (int i = 0; i < list.size(); i++) {
                        sendForwarding(list.get(i));
                    }
                } else {
                    showFriend();
                }
                break;
            case R.id.tv_title_right:
                // Entering multi-select clears the select-all icon; leaving it does not reset the
                // icon.
                if (type == TYPE_RADIO) {
                    type = TYPE_MULTI_SELECT;
                    tvTitleRight.setText(getString(R.string.s_cancel));
                    adapter.setOpenMultiSelect(true);
                    llMultiSelect.setVisibility(View.VISIBLE);
                    ivAllSelected.setSelected(false);
                } else {
                    tvTitleRight.setText(getString(R.string.s_multi_select));
                    type = TYPE_RADIO;
                    adapter.setOpenMultiSelect(false);
                    llMultiSelect.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_all_selected:
                // Both lines read the icon state before it flips, so the adapter receives the new
                // state and the icon then changes to match it.
                adapter.setMultiSelect(!ivAllSelected.isSelected());
                ivAllSelected.setSelected(!ivAllSelected.isSelected());
                break;
        }
    }

    /**
     * 确认发送分享卡片
     */
    @Override
    public void onSend() {
        // Uses the recipient list stored just before showFriend opened the dialog.
        for (int i = 0; i < list.size(); i++) {
            sendCustomMsg(list.get(i));
        }
    }

    /**
     * 取消
     */
    @Override
    public void onCancel() {
        // Hides the loading view that was shown before the dialog opened, leaving the page open
        // for another choice.
        onStopLoading();
    }

    /**
     * 显示选择用户弹窗
     */
    private void showFriend() {
        // Reads shareFriendVo.title, so this path needs the page to have been opened with a
        // shareDataVo extra.
        DialogFragment sendFragment = SendFriendDialog.newInstance(this, list, shareFriendVo.title, 0);
        sendFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        sendFragment.show(getSupportFragmentManager(), "HomeFragment");
    }

    /**
     * Relies on the msg extra from the startIntent(Context, MessageInfoV2, int) route; a message
     * of any other type sends nothing.
     */
    private void sendForwarding(MessageDataBean messageDataBean) {
        // 32、33 为图片消息，64、65 为视频消息
        if (msg.msgType == 32 || msg.msgType == 33) {
            sendImageMsg(messageDataBean);
        } else if (msg.msgType == 64 || msg.msgType == 65) {
            sendVideoMsg(messageDataBean);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result code of 23 closes this page whatever the request code; sendCustomMsg
        // sets the same code before finishing.
        if (resultCode == 23) {
            finish();
        }
    }

    public void sendCustomMsg(MessageDataBean messageDataBean) {
        // 创建自定义消息
        String userId = null;
        String groupId = null;
        // The recipient comes from the conversation's last message: the group ID for group chats,
        // otherwise the user ID, so exactly one of the two is non-null when passed to sendMessage.
        if (messageDataBean.type == V2TIMConversation.V2TIM_GROUP) {
            groupId = messageDataBean.LastMessage.getGroupID();
        } else {
            userId = messageDataBean.LastMessage.getUserID();
        }

        // The share card is serialized with Gson and sent as the custom message's raw bytes.
        byte[] customData = new Gson().toJson(shareFriendVo).getBytes();
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(customData);
        // 发送消息
        V2TIMManager.getMessageManager().sendMessage(message, userId, groupId,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        // For example, with three recipients the callbacks raise sendSuccess to 1,
                        // 2 and 3 in arrival order, and whichever comes third, success or failure,
                        // runs the closing block.
                        sendSuccess++;
                        if (sendSuccess == list.size()) {
                            showToast(getString(R.string.s_send_success_), R.mipmap.chenggon);
                            // Result 23 is set before finishing, so an activity that started this
                            // page for a result can close as well.
                            setResult(23);
                            finish();
                            onStopLoading();
                            EventBus.getDefault().post(new ImEvent(17));
                        }

                    }

                    // 发送消息失败
                    @Override
                    public void onError(int code, String desc) {
                        // Each failure shows its own toast and still counts toward list.size(), so
                        // the page closes even when some sends fail.
                        showToast(getString(R.string.s_send_failure));
                        sendSuccess++;
                        if (sendSuccess == list.size()) {
                            showToast(getString(R.string.s_send_failure), R.mipmap.chenggon);
                            setResult(23);
                            finish();
                            onStopLoading();
                            EventBus.getDefault().post(new ImEvent(17));
                        }
                    }
                });
    }

    /**
     * 发送图片
     *
     * @param messageDataBean
     */
    public void sendImageMsg(MessageDataBean messageDataBean) {
        String userId = null;
        String groupId = null;
        if (messageDataBean.type == V2TIMConversation.V2TIM_GROUP) {
            groupId = messageDataBean.LastMessage.getGroupID();
        } else {
            userId = messageDataBean.LastMessage.getUserID();
        }
        // The image message is built from the local file path passed in the "path" extra.
        V2TIMMessage message = V2TIMManager.getMessageManager().createImageMessage(path);
        // 发送消息
        V2TIMManager.getMessageManager().sendMessage(message, userId, groupId,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        sendSuccess++;
                        // The closing block runs once, when the callback count reaches
                        // list.size(); unlike the card send, no result code is set before
                        // finishing.
                        if (sendSuccess == list.size()) {
                            showToast(getString(R.string.s_send_success_), R.mipmap.chenggon);
                            finish();
                            onStopLoading();
                            EventBus.getDefault().post(new ImEvent(17));
                        }

                    }

                    // 发送消息失败
                    @Override
                    public void onError(int code, String desc) {
                        showToast(getString(R.string.s_send_failure));
                        sendSuccess++;
                        if (sendSuccess == list.size()) {
                            showToast(getString(R.string.s_send_failure), R.mipmap.chenggon);
                            finish();
                            onStopLoading();
                            EventBus.getDefault().post(new ImEvent(17));
                        }
                    }
                });
    }

    /**
     * 发送视频
     * @param messageDataBean
     */
    public void sendVideoMsg(MessageDataBean messageDataBean) {
        String userId = null;
        String groupId = null;
        if (messageDataBean.type == V2TIMConversation.V2TIM_GROUP) {
            groupId = messageDataBean.LastMessage.getGroupID();
        } else {
            userId = messageDataBean.LastMessage.getUserID();
        }
        // The video message is built from the forwarded message's fields: dataurl as the video
        // file, videoType, duration and datapath as the snapshot image.
        V2TIMMessage message = V2TIMManager.getMessageManager().createVideoMessage(msg.dataurl, msg.videoType, msg.duration, msg.datapath);
        MessageInfo info = new MessageInfo();
        Uri file = Uri.fromFile(new File(msg.dataurl));
        info.setSelf(true);
        info.setImgWidth(msg.imgWidth);
        info.setImgHeight(msg.imgHeight);
        info.setDataPath(msg.datapath);
        info.setDataUri(file);
        info.setTimMessage(message);
        info.setExtra("[视频]");
        // MessageInfo stores its time in seconds, so the millisecond clock is divided by 1000.
        info.setMsgTime(System.currentTimeMillis() / 1000);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        info.setMsgType(64);
        String videoPath = msg.dataurl;
        // Video sends show a toast for each recipient, count into sendSuccess and close the page
        // once every send has finished.
        V2TIMManager.getMessageManager().sendMessage(message, userId, groupId, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
            }

            // 发送消息成功
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                showToast("视频消息发送成功");
                sendSuccess++;
                if (sendSuccess == list.size()) {
                    finish();
                    onStopLoading();
                    EventBus.getDefault().post(new ImEvent(17));
                }
            }

            // 发送消息失败
            @Override
            public void onError(int code, String desc) {
                showToast("视频消息发送失败");
                sendSuccess++;
                if (sendSuccess == list.size()) {
                    finish();
                    onStopLoading();
                    EventBus.getDefault().post(new ImEvent(17));
                }
            }
        });
    }

    /**
     * Starts the page directly in a new task carrying a share card, for callers that hold no
     * Activity.
     */
    public static void startIntent(Context context, ShareFriendVo shareDataVo, int sendType) {
        Intent intent = new Intent();
        intent.setClass(context, SendFriendActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("shareDataVo", shareDataVo);
        intent.putExtra("sendType", sendType);
        context.startActivity(intent);
    }

    /**
     * Starts the page directly in a new task carrying a message to forward; the msg extra is read
     * in initView.
     */
    public static void startIntent(Context context, MessageInfoV2 msg, int sendType) {
        Intent intent = new Intent();
        intent.setClass(context, SendFriendActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("msg", msg);
        intent.putExtra("sendType", sendType);
        context.startActivity(intent);
    }
    /**
     * 携带视频信息打开本页面
     *
     * @param context
     * @param vid
     * @param cover_image
     * @param video
     */
    public static void startIntent(Context context, int vid, String cover_image, String video) {
        Intent intent = new Intent();
        intent.setClass(context, SendFriendActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("vid", vid);
        intent.putExtra("cover_image", cover_image);
        intent.putExtra("video_url", video);
        context.startActivity(intent);
    }

}
