package com.zallenex.zallenex.module.news;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.integration.android.IntentIntegrator;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.LoginActivity;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.ScanActivity;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.greendaos.entity.ImVo;
import com.zallenex.zallenex.module.greendaos.entity.MessageDataBean;
import com.zallenex.zallenex.module.greendaos.entity.MessageVo;
import com.zallenex.zallenex.module.im.ui.ChatActivity;
import com.zallenex.zallenex.module.news.adapter.MessageAdapter;
import com.zallenex.zallenex.module.news.ui.PlatformMessageActivity;
import com.zallenex.zallenex.videoplayer.event.LoginSuccessEvent;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.ImGroupEvent;
import com.tencent.qcloud.tim.uikit.base.ImGroupEventImi;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import app.net.response.ApiResult;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import lib.app.core.event.im.ImEvent;
import app.module.common.event.entity.MessageEvent;
import app.common.base.group.cache.GroupCacheUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;
import app.support.core.base.permission.PermissionUtils;

/**
 * 消息列表页
 */
public class MessageFragmentV3 extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener {


    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_temperature)
    public TextView tvTemperature;
    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    @BindView(R.id.iv_scan_code)
    public ImageView ivSanCode;
    private ImVo imVo;

    private List<MessageDataBean> messageDataBeans;
    private int intScreenWidth;
    private MessageAdapter adapter;
    private AlertDialog mPermissionDialog;

    private boolean quickClick = true;

    public static MessageFragmentV3 newInstance() {
        return new MessageFragmentV3();
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_message;
    }


    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        intScreenWidth = width;
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter = new MessageAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (quickClick) {
                    onClickSwipeMenu(position);
                    quickClick = false;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        quickClick = true;
                    }
                }, 250);
            }
        });
        adapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                int touchX = mNestedRefreshLayout.getLastDownX();
                int menuX = 0;
                if ((intScreenWidth - touchX) < 260) {
                    menuX = (intScreenWidth - 310);
                } else {
                    if (touchX < 260) {
                        menuX = 80;
                    } else {
                        menuX = (touchX - 150);
                    }
                }
                PopupMenu menu = new PopupMenu(getContext(), view);
                //加载布局作为菜单
                MenuInflater inflater = menu.getMenuInflater();
                //选择一个menu布局去inflater
                inflater.inflate(R.menu.adfds, menu.getMenu());

                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_del://删除会话
                                setDeleted(position);
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });


                //通过反射可以弹出menu
                try {
                    Field mfield = menu.getClass().getDeclaredField("mPopup");
                    mfield.setAccessible(true);
                    MenuPopupHelper helper = (MenuPopupHelper) mfield.get(menu);

                    Class<?> aaClass = Class.forName("androidx.appcompat.view.menu.StandardMenuPopup");
                    java.lang.reflect.Field mfield2 = aaClass.getDeclaredField("mHasContentWidth");
                    mfield2.setAccessible(true);
                    mfield2.setBoolean(helper.getPopup(), true);

                    java.lang.reflect.Field mfield4 = aaClass.getDeclaredField("mContentWidth");
                    mfield4.setAccessible(true);
                    mfield4.setInt(helper.getPopup(), 260);
                    helper.show(menuX, 0);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                }

                menu.show();

                return true;
            }
        });

        if (WrapperApplication.getConfigs().im_open_status == 1) {
            ivSanCode.setVisibility(View.VISIBLE);
        } else {
            ivSanCode.setVisibility(View.GONE);
        }


    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        //请求获取新的消息记录 get_new_message_record.html
        getData(true);
    }

    public static class TimeComparator implements Comparator<MessageDataBean> {
        public int compare(MessageDataBean user1, MessageDataBean user2) {
            return Long.compare(user2.getTime(), user1.getTime());
        }
    }


    public static class PlacedTopTimeComparator implements Comparator<MessageDataBean> {
        public int compare(MessageDataBean user1, MessageDataBean user2) {
            return Float.compare(user2.placedTopTime, user1.placedTopTime);
        }
    }

    public static class PlacedTopComparator implements Comparator<MessageDataBean> {
        public int compare(MessageDataBean user1, MessageDataBean user2) {
            return Float.compare(user2.placedTop, user1.placedTop);
        }
    }

    public static class TimeDigitsComparator implements Comparator<MessageDataBean> {
        public int compare(MessageDataBean user1, MessageDataBean user2) {
            long time1;
            long time2;
            //时间戳不少于10位时只比较第5到10位
            if (String.valueOf(user1.getTime()).length() >= 10) {
                time1 = Long.valueOf(String.valueOf(user1.getTime()).substring(5, 10));
                time2 = Long.valueOf(String.valueOf(user2.getTime()).substring(5, 10));
            } else {
                time1 = user1.getTime();
                time2 = user2.getTime();
            }
            return Float.compare(time2, time1);
        }
    }

    //适配器刷新
    private void adapterRefresh() {
        Collections.sort(messageDataBeans, new TimeComparator());
        Collections.sort(messageDataBeans, new PlacedTopComparator());
        adapter.setNewInstance(messageDataBeans);
        adapter.notifyDataSetChanged();
    }

    //获得未读数总数
    private void getAllUnreadNumber() {
        int num = 0;
        for (int j = 0; j < adapter.getData().size(); j++) {
            MessageDataBean messageDataBean = adapter.getItem(j);
            int unreadNum = 0;
            if (messageDataBean.getMsgType() == 0) {
                unreadNum = messageDataBean.isNewMeg;
                num += unreadNum;
            } else if (messageDataBean.type == V2TIMConversation.V2TIM_GROUP) {
                if (messageDataBean.messageNoDisturb != -1) {
                    if (messageDataBean.messageNoDisturb == 0) {
                        unreadNum = messageDataBean.UnreadCount;
                        num += unreadNum;
                    }
                } else {
                    //全部，不区分直接拿服务器的消息免打扰字段判断
                    if (messageDataBean.groupRecvMsgOpt != 2) {
                        unreadNum = messageDataBean.UnreadCount;
                        num += unreadNum;
                    }
                }
            } else {
                unreadNum = messageDataBean.UnreadCount;
                num += unreadNum;
            }


        }
        String messageNum = "未读" + num;
        EventBus.getDefault().post(new ImEvent(11, num));
    }


    //获取新的消息记录列表
    private void getData(boolean isNeedDialog) {
        if (null != presenter) {
            presenter.setNeedDialog(isNeedDialog);
            presenter.postData("api/message/get_new_message_record.html",
                    new RequestParamsBuilder().getParams(),
                    new RequestParams().putUserId().buildParams(),
                    MessageVo.class);
        }
    }

    private void getImMsgList() {
        WrapperApplication.getImManager();
        V2TIMManager.getConversationManager().getConversationList(0, 500, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                addConversation(v2TIMConversationResult.getConversationList());
            }

            @Override
            public void onError(int code, String desc) {//获取会话列表失败，错误码 code 和错误描述 desc，可用于定位请求失败原因

                String error = "getConversationList  err code = " + code + ", desc = " + desc;

                //如果获取会话失败则直接展示数据库缓存的数据
                if (messageDataBeans.size() != 0) {
                    Collections.sort(messageDataBeans, new TimeComparator());
                    adapter.setNewInstance(messageDataBeans);
                } else {
                    adapter.setNewInstance(null);
                    adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.meiyouliaotian,
                            getString(R.string.s_no_chat_recently)));
                }
            }
        });

    }

    //添加新的会话到数据源中
    private void addConversation(List<V2TIMConversation> v2TIMConversationList) {

        //查询本地数据库
        List<ImVo> localImVo = GroupCacheUtils.queryAllImVo();
        for (int i = v2TIMConversationList.size() - 1; i >= 0; i--) {
            V2TIMConversation conversation = v2TIMConversationList.get(i);

            if (!TextUtils.isEmpty(conversation.getGroupID()) && conversation.getGroupID().startsWith("live_")) {
                continue;
            }
            if (conversation.getLastMessage() == null) {
                continue;
            }
            MessageDataBean bean = new MessageDataBean();
            bean.conversationID = conversation.getConversationID();
            bean.ShowName = conversation.getShowName();
            bean.FaceUrl = conversation.getFaceUrl();
            bean.RecvOpt = conversation.getRecvOpt();
            bean.UnreadCount = conversation.getUnreadCount();
            bean.time = conversation.getLastMessage().getTimestamp();

            if (conversation.getLastMessage().getTimestamp() == 0) {
                //最后一条消息没有时间戳，直接跳过并删除会话
                deleteConversation(-1, conversation.getConversationID());
                v2TIMConversationList.remove(i);
                continue;
            }
            bean.LastMessage = conversation.getLastMessage();
            int ele = bean.LastMessage.getElemType();

            bean.msgType = 1;
            bean.groupRecvMsgOpt = conversation.getRecvOpt();
            bean.type = conversation.getType();
            if (bean.type == V2TIMConversation.V2TIM_GROUP) {
                if (bean.LastMessage != null && !TextUtils.isEmpty(bean.LastMessage.getGroupID())) {
                    EventBus.getDefault().post(new ImGroupEvent(bean.LastMessage.getGroupID(), conversation.getShowName(), 1));
                }
            }
            for (int j = 0; j < localImVo.size(); j++) {
                //如果是群聊则添加群置顶，如果是个人则添加好友置顶
                if (bean.type == V2TIMConversation.V2TIM_GROUP) {
                    if (bean.LastMessage != null && !TextUtils.isEmpty(bean.LastMessage.getGroupID()) && bean.LastMessage.getGroupID().equals(localImVo.get(j).groupId)) {
                        bean.placedTop = localImVo.get(j).placedTop ? 1 : 0;
                        bean.placedTopTime = localImVo.get(j).placedTopTime;

                        bean.messageNoDisturb = localImVo.get(j).messageNoDisturb;
                    }
                } else {
                    if (bean.LastMessage != null && !TextUtils.isEmpty(bean.LastMessage.getUserID()) && bean.LastMessage.getUserID().equals(localImVo.get(j).userId)) {
                        bean.placedTop = localImVo.get(j).placedTop ? 1 : 0;
                        bean.placedTopTime = localImVo.get(j).placedTopTime;

                        bean.messageNoDisturb = localImVo.get(j).messageNoDisturb;
                    }
                }
            }
            messageDataBeans.add(bean);
        }
        if (messageDataBeans.size() != 0) {
            adapterRefresh();
            getAllUnreadNumber();
        } else {
            adapter.setNewInstance(null);
            adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.meiyouliaotian,
                    getString(R.string.s_no_chat_recently)));
        }
    }

    /**
     * 删除会话
     *
     * @param conversationID 会话 ID
     */
    private void deleteConversation(int position, String conversationID) {
        WrapperApplication.getImManager();
        V2TIMManager.getConversationManager().deleteConversation(conversationID, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (position != -1) {
                    adapter.getData().remove(position);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(int code, String desc) {
                String error = "删除会画 失败" + code + desc;
                if (position != -1) {
                    adapter.getData().remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {

        super.onLazyInitView(savedInstanceState);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            getData(false);
        }
    }

    /**
     * 右滑菜单点击事件
     *
     * @param position
     */
    public void onClickSwipeMenu(int position) {
        if (adapter.getData().size() - 1 < position) {
            return;
        }
        MessageDataBean MessageDataBean = adapter.getItem(position);
        if (MessageDataBean.msgType == 0) {
            //消息中心
            MessageDataBean.isNewMeg = 0;
            startActivity(PlatformMessageActivity.getIntent(_mActivity, adapter.getItem(position)));
            adapter.notifyItemChanged(position);
            GroupCacheUtils.updatePlatformNewMessage(adapter.getItem(position).platform_num, 0);
        } else {
            //会话ChatInfo
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(MessageDataBean.type);
            chatInfo.setChatName(MessageDataBean.ShowName);
            MessageDataBean.UnreadCount = 0;
            adapter.notifyItemChanged(position);
            //获得未读数
            getAllUnreadNumber();
            if (MessageDataBean.type == V2TIMConversation.V2TIM_GROUP) {
                chatInfo.setId(MessageDataBean.LastMessage.getGroupID());
                if (!TextUtils.isEmpty(MessageDataBean.LastMessage.getGroupID()))
                    //加载群成员头像以便显示
                    chatInfo.setImgUrlList(GroupCacheUtils.queryGroupImgUrls(MessageDataBean.LastMessage.getGroupID()));
                startActivity(ChatActivity.getIntent(_mActivity, chatInfo, 0));
            } else {
                chatInfo.setId(MessageDataBean.LastMessage.getUserID());
                chatInfo.setImgUrl(MessageDataBean.FaceUrl);
                startActivity(ChatActivity.getIntent(_mActivity, chatInfo, 1));
            }
        }
    }


    /**
     * 删除会话
     *
     * @param position
     */
    public void setDeleted(int position) {
        if (adapter.getItem(position).msgType == 0) {
            GroupCacheUtils.deleteMessage(adapter.getItem(position).id);
            adapter.getData().remove(position);
            adapter.notifyDataSetChanged();
        } else {
            deleteConversation(position, adapter.getItem(position).conversationID);
        }
    }


    @Override
    public void onError(ApiResult responseInfo) {
        super.onError(responseInfo);
        mNestedRefreshLayout.refreshFinish();
        //请求失败且列表为空时显示空视图
        if (responseInfo != null && !TextUtils.isEmpty(responseInfo.getUrl()) && responseInfo.getUrl().contains("api/message/get_new_message_record.html")) {
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                adapter.setNewInstance(null);
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.meiyouliaotian,
                        getString(R.string.s_no_chat_recently)));
            }
        }
    }

    @Subscribe
    public void onImEvent(ImEvent messageEvent) {
        if (messageEvent.type == 8) {
            List<ImVo> localImVo = GroupCacheUtils.queryAllImVo();
            for (int i = messageEvent.conversations.size() - 1; i >= 0; i--) {
                for (int j = 0; j < adapter.getData().size(); j++) {
                    if (messageEvent.conversations.get(i).getConversationID().equals(adapter.getData().get(j).conversationID)) {
                        V2TIMConversation conversation = messageEvent.conversations.get(i);
                        if (conversation.getLastMessage() == null) {
                            continue;
                        }
                        MessageDataBean bean = adapter.getItem(j);
                        bean.conversationID = conversation.getConversationID();
                        bean.ShowName = conversation.getShowName();
                        bean.FaceUrl = conversation.getFaceUrl();
                        //会话接收消息选项
                        bean.RecvOpt = conversation.getRecvOpt();
                        bean.UnreadCount = conversation.getUnreadCount();
                        bean.time = conversation.getLastMessage().getTimestamp();
                        bean.LastMessage = conversation.getLastMessage();

                        bean.msgType = 1;
                        bean.type = conversation.getType();
                        bean.groupRecvMsgOpt = conversation.getRecvOpt();
                        if (bean.type == V2TIMConversation.V2TIM_GROUP) {
                            if (bean.LastMessage != null && !TextUtils.isEmpty(bean.LastMessage.getGroupID())) {
                            }
                        }
                        for (int k = 0; k < localImVo.size(); k++) {
                            //如果是群聊则添加群置顶
                            if (bean.type == V2TIMConversation.V2TIM_GROUP) {
                                if (bean.LastMessage != null && !TextUtils.isEmpty(bean.LastMessage.getGroupID()) && bean.LastMessage.getGroupID().equals(localImVo.get(k).groupId)) {
                                    bean.placedTop = localImVo.get(k).placedTop ? 1 : 0;
                                    bean.placedTopTime = localImVo.get(k).placedTopTime;
                                    bean.messageNoDisturb = localImVo.get(k).messageNoDisturb;
                                }
                            }

                        }

                        //移除刷新过的会话，这样剩下的就是新会话
                        messageEvent.conversations.remove(i);
                        break;
                    }
                }
            }
            adapterRefresh();
            String conversationID1 = "有新的列表2==" + messageEvent.conversations.size();
            if (messageEvent.conversations.size() != 0) {
                //添加新的会话到数据源中
                addConversation(messageEvent.conversations);
            }
            getAllUnreadNumber();
        } else if (messageEvent.type == 12 || messageEvent.type == 13 || messageEvent.type == 15) {
            onRefresh();
        } else if (messageEvent.type == 7) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                V2TIMMessage message = adapter.getItem(i).LastMessage;
                if (message != null && !TextUtils.isEmpty(message.getUserID())) {
                    if (message.getUserID().equals(messageEvent.userId)) {
                        setDeleted(i);
                        return;
                    }
                }
            }
        }

    }


    @Subscribe
    public void onImGroupEvent(ImGroupEvent imGroupEvent) {
        if (imGroupEvent.imGroup_state == 2) {
            onRefresh();
        } else if (imGroupEvent.imGroup_state == ImGroupEventImi.YOU_HAVE_BEEN_KICKED_OUT_GROUP || imGroupEvent.imGroup_state == ImGroupEventImi.YOUR_GROUP_HAS_BEEN_DISBANDED) {
            //退群或者被踢 需要删除列表信息
            String groupName;
            for (int i = 0; i < adapter.getData().size(); i++) {
                MessageDataBean bean = adapter.getItem(i);
                if (bean.type == V2TIMConversation.V2TIM_GROUP && bean.LastMessage.getGroupID().equals(imGroupEvent.groupID)) {
                    groupName = bean.ShowName;
                    ToastUtil.toastLongMessage("您已被踢出群：" + groupName);
                    setDeleted(i);
                    break;
                }
            }
            adapterRefresh();

        } else if (imGroupEvent.imGroup_state == ImGroupEventImi.YOUR_TAKE_INITIATIVE_QUIT) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                V2TIMMessage message = adapter.getItem(i).LastMessage;
                if (message != null && !TextUtils.isEmpty(message.getGroupID())) {
                    if (message.getGroupID().equals(imGroupEvent.groupID)) {
                        setDeleted(i);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        getData(false);
    }


    @Subscribe
    public void onMemberEvent(final LoginSuccessEvent assetEvent) {
        if (assetEvent.isLogin) {
            onRefresh();
        } else {
            startActivity(LoginActivity.getIntent(_mActivity));
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent carEvent) {
        k.w.a.m.b.j(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getData(false);
        }
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        try {
            ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(false).init();
        } catch (Exception ignored) {

        }

    }

    @Override
    public void showContentView(String url, BaseVo baseVo) {
        if (url.contains("api/message/get_new_message_record.html")) {
            setData((MessageVo) baseVo);
        }
    }

    private void setData(MessageVo messageVo) {
        mNestedRefreshLayout.refreshFinish();
        messageDataBeans = GroupCacheUtils.queryAllMessages();
        if (messageVo != null && messageVo.data != null && messageVo.data.size() != 0) {
            if (messageDataBeans.size() != 0) {
                for (int i = messageVo.data.size() - 1; i >= 0; i--) {
                    GroupCacheUtils.saveMessage(messageVo.data.get(i));
                }
            } else {
                GroupCacheUtils.saveMessages(messageVo.data);
            }
        }
        messageDataBeans.clear();
        messageDataBeans = GroupCacheUtils.queryAllMessages();
        getImMsgList();
    }


    @OnClick({R.id.iv_scan_code, R.id.tv_temperature})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan_code:
                startQrActivity();
                break;
            case R.id.tv_temperature:
                GroupCacheUtils.onTemperatureClick();
                break;
            default:
                break;
        }
    }


    /**
     * 启动扫码界面
     */
    private void startQrActivity() {
        PackageManager packageManager = getActivity().getPackageManager();
        final boolean cameraPerm = packageManager.checkPermission(Manifest.permission.CAMERA, "com.zallenex.zallenex") == PackageManager.PERMISSION_GRANTED;
        boolean hasWriteStoragePerm = cameraPerm;

        if (hasWriteStoragePerm) {
            hasWriteStoragePerm = packageManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "com.zallenex.zallenex") == PackageManager.PERMISSION_GRANTED;
        }


        if (hasWriteStoragePerm) {
            startQr();

        } else {
            //没有相机或存储权限
            String[] PermissionsStr = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionUtils compatUtils = new PermissionUtils();
            compatUtils.requestPermissions(getActivity(), PermissionsStr, 18);
        }
    }

    private void startQr() {
        WrapperApplication.getMmkv().encode("QR_TYPE", 0);
        IntentIntegrator qrScanner = new IntentIntegrator(_mActivity);
        qrScanner.setBeepEnabled(true);
        qrScanner.setCaptureActivity(ScanActivity.class);
        qrScanner.initiateScan();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isAllGranted = true;
        // 判断是否所有的权限都已经授予了
        for (int grant : grantResults) {
            if (grant == PackageManager.PERMISSION_DENIED) {
                isAllGranted = false;
                break;
            }
        }
        if (isAllGranted) {
            // 如果所有的权限都授予了, 则启动扫码
            startQr();
        } else {
            // 弹出对话框告诉用户需要权限的原因, 并引导用户去应用权限管理中手动打开权限按钮
            showPermissionDialog(getActivity());

        }
    }


    private void showPermissionDialog(final Context context) {
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(context)
                    .setMessage("您已禁止通讯录权限,需要使用该功能，请手动设置开启权限")
                    .setPositiveButton(getString(R.string.s_settings), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPermissionDialog.cancel();
                            // 跳转到应用设置界面
                            Uri packageURI = Uri.parse("package:" + context.getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            context.startActivity(intent);

                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPermissionDialog.cancel();
                        }
                    })
                    .create();


        }
        mPermissionDialog.show();
    }

    private void saveGroupDataBase(MessageDataBean MessageDataBean) {
        imVo = GroupCacheUtils.queryGroupImVo(MessageDataBean.LastMessage.getGroupID());
        if (imVo != null) {
            imVo.placedTop = !(MessageDataBean.placedTop == 1);
            GroupCacheUtils.updateGroupImVo(imVo);
        }
        if (imVo == null) {
            imVo = new ImVo();
            imVo.placedTop = true;
            imVo.saveBook = false;
            imVo.type = V2TIMConversation.V2TIM_GROUP;
            imVo.groupId = MessageDataBean.conversationID;
            GroupCacheUtils.insertImVo(imVo);
        }
        //这里判断当前状态 进行置顶或者取消置顶
        MessageDataBean.placedTop = !(MessageDataBean.placedTop == 1) ? 1 : 0;
        adapterRefresh();
    }

    private void saveUserDataBase(MessageDataBean MessageDataBean) {
        imVo = GroupCacheUtils.queryUserImVo(MessageDataBean.LastMessage.getUserID());
        if (imVo != null) {
            imVo.placedTop = !(MessageDataBean.placedTop == 1);
            GroupCacheUtils.updateUserImVo(imVo);
        }
        if (imVo == null) {
            imVo = new ImVo();
            imVo.placedTop = true;
            imVo.saveBook = false;
            imVo.type = V2TIMConversation.V2TIM_C2C;
            imVo.userId = MessageDataBean.conversationID;
            //本地保存
            GroupCacheUtils.insertImVo(imVo);
        }
        //这里判断当前状态 进行置顶或者取消置顶
        MessageDataBean.placedTop = !(MessageDataBean.placedTop == 1) ? 1 : 0;
        adapterRefresh();
    }

    private void savePlatformDataBase(MessageDataBean messageDataBean) {
        imVo = GroupCacheUtils.queryPlatformImVo(messageDataBean.platform_num);
        if (imVo != null) {
            imVo.placedTop = !(messageDataBean.placedTop == 1);
            GroupCacheUtils.updatePlatformImVo(imVo);
        }
        if (imVo == null) {
            imVo = new ImVo();
            imVo.placedTop = true;
            imVo.saveBook = false;
            imVo.type = 1000;
            imVo.platform_num = messageDataBean.platform_num;
            GroupCacheUtils.insertImVo(imVo);
        }
        //这里判断当前状态 进行置顶或者取消置顶
        messageDataBean.placedTop = !(messageDataBean.placedTop == 1) ? 1 : 0;
        adapterRefresh();
    }

    public void setTop(MessageDataBean MessageDataBean) {
        if (MessageDataBean.msgType == 0) {
            savePlatformDataBase(MessageDataBean);
        } else {
            if (MessageDataBean.type == V2TIMConversation.V2TIM_GROUP) {
                //是群聊
                saveGroupDataBase(MessageDataBean);
            } else {
                //个人
                saveUserDataBase(MessageDataBean);
            }
        }
    }
}
