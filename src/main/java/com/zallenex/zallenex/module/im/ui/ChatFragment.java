/*
 * Hosts one IM conversation on top of the chat kit's ChatLayout and adds this app's own input
 * actions: media picking, capture, red envelopes and transfers. Every envelope and transfer action
 * follows one path. A click or an EventBus ImCustomEvent sets jump_type, and usually sid.
 * getWhetherRealName gates it on real-name status, jumpType dispatches it, and server replies come
 * back through showContentView, routed by URL. The open dialogs and their click listeners read and
 * write this fragment's fields (sid, mChatInfo, the envelope views) and call its package-level
 * open methods. Each permission request records permissionType first, so the result handler knows
 * what to resume and which message to show.
 */
package com.zallenex.zallenex.module.im.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.UserInfoVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.dialog.RealNameAuthenticationDialog;
import com.zallenex.zallenex.module.im.vo.GroupRedEnvelopeDetailsVo;
import com.zallenex.zallenex.module.im.vo.KeywordsVo;
import com.zallenex.zallenex.module.im.vo.MessageInfoV2;
import com.zallenex.zallenex.module.im.vo.RedEnvelopeDetailVo;
import com.zallenex.zallenex.module.im.vo.RedEnvelopeVo;
import com.joooonho.SelectableRoundedImageView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.tencent.qcloud.tim.uikit.base.ImCustomEvent;
import com.tencent.qcloud.tim.uikit.base.ImGroupEvent;
import com.tencent.qcloud.tim.uikit.base.ImGroupEventImi;
import com.tencent.qcloud.tim.uikit.base.PermissionApplyImi;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

import lib.app.core.event.im.ImEvent;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import lib.wrapper.core.picture.PictureSelectorEngine;
import app.net.response.ApiResult;
import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import app.support.core.base.permission.PermissionUtils;
import app.image.ImageUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 聊天
 */
public class ChatFragment extends WrapperMvpFragment<CommonPresenter> implements PermissionApplyImi {

    /**
     * Injected by ButterKnife from chat_fragment; initView() copies it into mChatLayout, which the
     * rest of the class uses.
     */
    @BindView(R.id.chat_layout)
    public ChatLayout chatLayout;
    /**
     * Read from the "chatInfo" argument in initView(Bundle). Package-visible so
     * OpenGroupRedEnvelopeClickListener can check the chat type.
     */
    ChatInfo mChatInfo;
    private InputLayout inputLayout;
    private ChatLayout mChatLayout;
    private TitleBarLayout mTitleBar;
    /**
     * Last event received by onImCustomEvent; jumpType reads its type, sid and isOneself for
     * TYPE_RECEIVE_TRANSFER, so that case needs an event to have arrived first.
     */
    private ImCustomEvent imCustomEvent;
    /**
     * jump_type values: they pick what jumpType runs after the real-name check, and which tip
     * authStatus shows when the check fails.
     */
    private static final int TYPE_RED_ENVELOPE = 0; //红包界面
    private static final int TYPE_TRANSFER = 1; //转账界面
    private static final int TYPE_OPEN_RED_ENVELOPE = 2; //打开红包界面
    private static final int TYPE_OPEN_GROUP_RED_ENVELOPE = 3; //打开群红包界面
    private static final int TYPE_OPEN_TZ_RED_ENVELOPE = 4; //打开通证红包界面
    private static final int TYPE_OPEN_TZ_GROUP_RED_ENVELOPE = 5; //打开通证群红包界面
    private static final int TYPE_RECEIVE_TRANSFER = 6; //接收转账
    /**
     * Set just before each getWhetherRealName call; the gate takes no arguments and reads this
     * field instead.
     */
    public int jump_type;
    /**
     * Views of an open-envelope dialog; OpenRedEnvelopeDialog and OpenGroupRedEnvelopeDialog
     * assign them in help(), so they point at whichever of those dialogs was built last.
     */
    SelectableRoundedImageView open_red_e, red_envelope;
    TextView tv_red_user, tv_red_des;
    /**
     * Feature switches taken from WrapperApplication in initView(Bundle). There is an lq pair and
     * a tz pair, and a pair counts as enabled only when both of its values are 1; the pairs decide
     * which actions and dialog options appear.
     */
    private RedEnvelopeVo redEnvelopeVo;
    /**
     * Id of the envelope being handled; every envelope request sends it as the "sid" parameter,
     * and the details screens receive it too.
     */
    public String sid;
    /**
     * Loaded from WrapperApplication.getUserInfo() on first use in getWhetherRealName and then
     * kept, so auth_status is read from that first snapshot.
     */
    private UserInfoVo memberVo;
    /**
     * Set true only in the click handler that calls showPictureSelector; obtainMediaResult handles
     * a result only while it is true and then clears it, so one pick sends at most one message.
     */
    private boolean theFirstTime;

    /**
     * Static, so all ChatFragment instances share one settings dialog; showPermissionDialog
     * creates it once and later only changes its message, and onDestroy clears it.
     */
    private static AlertDialog mPermissionDialog;
    /**
     * Source of the pending permission request: 0 storage at start-up, 1 photo picking, 2 capture,
     * 3 audio from permissionStatus.
     */
    private int permissionType;

    public static ChatFragment newInstance(ChatInfo chatInfo) {
        ChatFragment initFragment = new ChatFragment();
        Bundle bundle = new Bundle();
        // Stored under the same "chatInfo" key that initView(Bundle) reads and setNewChatInfo
        // replaces.
        bundle.putSerializable("chatInfo", chatInfo);
        initFragment.setArguments(bundle);
        return initFragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.chat_fragment;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // The KeywordsVo reply is handled in showContentView, which passes its keywords to
        // inputLayout.
        presenter.postData("api/common/get_filter_keywords.html", new RequestParamsBuilder().getParams(), null, KeywordsVo.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Type 0 marks the start-up storage request: on a grant nothing is resumed, and on a
        // denial the default storage message is shown.
        permissionType = 0;
        PackageManager pm = getActivity().getPackageManager();
        // Both storage permissions are checked for this package name; the non-short-circuit & runs
        // both checks, and if either one is missing both are requested with code 34.
        boolean permission = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission.READ_EXTERNAL_STORAGE", "com.zallenex.zallenex"))
                & (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", "com.zallenex.zallenex"));
        if (!permission) {
            String[] per = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};//需要检测的权限
            new PermissionUtils();
            PermissionUtils.requestPermissions(getActivity(), per, 34);//检测权限
        }
        redEnvelopeVo = WrapperApplication.getRedEnvelope();
        // A missing argument stops setup here, so mChatLayout and inputLayout stay null and the
        // methods that use them must not run.
        mChatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        if (mChatInfo == null) {
            return;
        }
        // 群聊且尚无群成员数量时获取群成员
        if (mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP && mChatInfo.getGroupFriendNumber() == 0) {
            // Runs asynchronously; initView() below does not wait for the count.
            getGroupFriendList();
        }
        initView();
    }

    /**
     * Counts members with one getGroupMemberList call (filter 0, nextSeq 0) and stores the size of
     * that result list on mChatInfo. Errors are ignored and leave the count at 0, so a later
     * initView(Bundle) with the same chat asks again.
     */
    private void getGroupFriendList() {
        WrapperApplication.getImManager();
        V2TIMManager.getGroupManager().getGroupMemberList(mChatInfo.getId(), 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<V2TIMGroupMemberFullInfo> memberInfoList = v2TIMGroupMemberInfoResult.getMemberInfoList();
                mChatInfo.setGroupFriendNumber(memberInfoList.size());
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled selection, is dropped.
        if (resultCode == Activity.RESULT_OK) {
                // 188 is the request code passed to forResult() in showPictureSelector().
                if (requestCode == 188) {
                List<LocalMedia> obtainMultipleResult = PictureSelector.obtainSelectorList(data);

                obtainMediaResult(obtainMultipleResult);
            }
        }
    }

    /**
     * Sends the first selected item. Images go out from here as IM image messages; anything else
     * is treated as video and sent through inputLayout with a generated thumbnail.
     */
    private void obtainMediaResult(List<LocalMedia> obtainMultipleResult) {
        // Proceeds only after theFirstTime has been set; otherwise it returns without sending. The
        // flag is cleared before the empty-list check, so an empty result also uses it up.
        if (!theFirstTime) {
            theFirstTime = false;
            return;
        }
        theFirstTime = false;
        if (obtainMultipleResult == null || obtainMultipleResult.size() == 0) {
            return;
        }
        LocalMedia imgmedia = obtainMultipleResult.get(0);
        String str = "图片上传进度11111" + imgmedia.getWidth() + "   " + imgmedia.getHeight() + "时间" + imgmedia.getDuration() + "文件名" + imgmedia.getFileName();
        String mimeType = imgmedia.getMimeType();
        String path;
        // Picks the file to send: a cropped, uncompressed item uses its crop path, any compressed
        // item uses its compressed path, and an untouched item uses its original path.
        if (imgmedia.isCut() && !imgmedia.isCompressed()) {
            path = imgmedia.getCutPath();
        } else {
            path = imgmedia.isCompressed() || (imgmedia.isCut() && imgmedia.isCompressed()) ? imgmedia.getCompressPath() : imgmedia.getPath();
        }
        // A path without an extension falls back to imgmedia.getRealPath().
        if (!path.contains(".")) {
            path = imgmedia.getRealPath();
        }
        // 图片
        if (mimeType.contains("image")) {
            V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(path);
            // Sent straight through the IM message manager with the chat id as receiver, bypassing
            // inputLayout; success and failure each show a toast and hide the soft keyboard.
            V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, mChatInfo.getId(), null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    showToast("图片消息发送成功");
                    inputLayout.hideSoftInput();
                }

                @Override
                public void onError(int code, String desc) {
                    showToast("图片消息发送失败");
                    inputLayout.hideSoftInput();
                }
            });

        } else {
            // Any exception while building the thumbnail or sending, including a path
            // MediaMetadataRetriever cannot open, ends in the same toast, and nothing is sent.
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                //获取上传文件地址
                retriever.setDataSource(path);
                // getFrameAtTime() with no argument supplies the thumbnail frame, which is saved
                // under the media's file name.
                Bitmap videoPath = retriever.getFrameAtTime();
                String imgePath = ImageUtils.saveBitmapWithName(videoPath, imgmedia.getFileName());
                // The subtype after "/" becomes the video type. "video/mp4" gives "mp4", and
                // "video/" gives an empty string that is replaced by "mp4". A type with no "/"
                // gives the whole string, since indexOf returns -1.
                String videoType = mimeType.substring(mimeType.indexOf("/") + 1);
                videoType = TextUtils.isEmpty(videoType) ? "mp4" : videoType;

                // Duration is in milliseconds and is turned into whole seconds by integer
                // division, e.g. 15300 becomes 15.
                inputLayout.sendVideoMessage(imgePath, path, imgmedia.getWidth(), imgmedia.getHeight(), (int) (imgmedia.getDuration() / 1000), videoType);

            } catch (Exception e) {
                showToast("当前系统版本过低！请重新选择视频");
            }
        }
    }


    /**
     * Configures the chat layout and the extra-action grid. It runs again on onImEvent type 17
     * and, through initView(Bundle), from setNewChatInfo.
     */
    private void initView() {
        // 从布局文件中获取聊天面板组件
        mChatLayout = chatLayout;
        // 单聊组件的默认UI和交互初始化
        mChatLayout.initDefault();

        mChatLayout.setChatInfo(mChatInfo);

        mTitleBar = mChatLayout.getTitleBar();
        // The kit's own title bar is hidden.
        mTitleBar.setVisibility(View.GONE);

        MessageLayoutUI messageLayout = mChatLayout.getMessageLayout();
        mChatLayout.getInputLayout().setChatInfo(mChatInfo.getType(), mChatInfo.getId());
        messageLayout.setAvatar(ui.screen.adapt.common.utils.ScreenUtils.scaleWidth(2));
        messageLayout.setAvatarSize(new int[]{ui.screen.adapt.common.utils.ScreenUtils.scaleHeight(20), ui.screen.adapt.common.utils.ScreenUtils.scaleHeight(20)});
        messageLayout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {

            @Override
            public void onForwarding(MessageInfo messageInfo) {
                showToast("sdfsdfsdf");
                // Types 64 and 65 are handled as video: the message fields and its video element
                // are copied into MessageInfoV2, which SendFriendActivity receives with mode 2.
                // Every other type forwards only the data path, with mode 0.
                if (messageInfo.getMsgType() == 64 || messageInfo.getMsgType() == 65) {
                    MessageInfoV2 messageInfoV2 = new MessageInfoV2();
                    messageInfoV2.self = messageInfo.isSelf();
                    messageInfoV2.imgWidth = messageInfo.getImgWidth();
                    messageInfoV2.imgHeight = messageInfo.getImgHeight();
                    messageInfoV2.datapath = messageInfo.getDataPath();
                    messageInfoV2.dataurl = messageInfo.getDataUri().getPath();
                    messageInfoV2.msgTime = messageInfo.getMsgTime();
                    messageInfoV2.msgType = messageInfo.getMsgType();

                    //视频信息
                    V2TIMVideoElem videoElem = messageInfo.getTimMessage().getVideoElem();
                    messageInfoV2.duration = videoElem.getDuration();
                    // The extension is everything after the first "." in the video UUID, e.g.
                    // "abc.mp4" gives "mp4"; with no dot, indexOf returns -1 and the whole UUID is
                    // used.
                    messageInfoV2.videoType=videoElem.getVideoUUID().substring(videoElem.getVideoUUID().indexOf(".")+1);
                    SendFriendActivity.startIntent(_mActivity, messageInfoV2, 2);
                } else {
                    startActivity(SendFriendActivity.getIntent(_mActivity, messageInfo.getDataPath(), 0));
                }
            }

            // 长按消息回调
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            //点击消息头像回调
            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                // A null message is ignored; otherwise the sender id opens AddFriendActivity with
                // mode 2.
                if (null == messageInfo) {
                    return;
                }

                String senders = messageInfo.getFromUser();
                startActivity(AddFriendActivity.getIntent(WrapperApplication.getAppContext(), 2, senders));
            }
        });

        inputLayout = mChatLayout.getInputLayout();
        // Lets InputLayout call permissionStatus on this fragment before it starts capturing.
        inputLayout.setPermissionApplyImi(this);
        // The kit's built-in photo, capture, file and video actions are turned off, so the custom
        // actions below take their places with their own permission checks.
        inputLayout.disableSendPhotoAction(true);
        inputLayout.disableCaptureAction(true);
        inputLayout.disableSendFileAction(true);
        inputLayout.disableVideoRecordAction(true);
        InputMoreActionUnit pickPhotoAction = new InputMoreActionUnit();
        pickPhotoAction.setIconResId(R.mipmap.thumb);
        pickPhotoAction.setTitleId(R.string.s_photo);
        pickPhotoAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recorded first so onRequestPermissionsResult can resume the photo picker after a
                // grant.
                permissionType = 1;
                PackageManager pm = getActivity().getPackageManager();
                boolean permission = (PackageManager.PERMISSION_GRANTED ==
                        pm.checkPermission("android.permission.READ_EXTERNAL_STORAGE", "com.zallenex.zallenex"))
                        & (PackageManager.PERMISSION_GRANTED ==
                        pm.checkPermission("android.permission.READ_EXTERNAL_STORAGE", "com.zallenex.zallenex"));
                if (!permission) {
                    String[] per = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};//需要检测的权限
                    new PermissionUtils();
                    // Uses code 34, the same as the start-up storage request;
                    // onRequestPermissionsResult ignores the code and relies only on
                    // permissionType.
                    PermissionUtils.requestPermissions(getActivity(), per, 34);//检测权限
                } else {
                    inputLayout.startSendPhoto();
                }
            }
        });
        InputMoreActionUnit takePhotoAction = new InputMoreActionUnit();
        takePhotoAction.setIconResId(R.mipmap.paizhao_copy);
        takePhotoAction.setTitleId(R.string.s_shooting);
        takePhotoAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Camera and audio are both needed. When both are granted, capture and video
                // recording start at once; otherwise they are requested with code 100, and a later
                // grant resumes through permissionType 2 with startCapture().
                permissionType = 2;
                PackageManager pm = getActivity().getPackageManager();
                boolean permission = (PackageManager.PERMISSION_GRANTED ==
                        pm.checkPermission("android.permission.CAMERA", "com.zallenex.zallenex"))
                        & (PackageManager.PERMISSION_GRANTED ==
                        pm.checkPermission("android.permission.RECORD_AUDIO", "com.zallenex.zallenex"));
                if (!permission) {
                    String[] per = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};//需要检测的权限
                    new PermissionUtils();
                    PermissionUtils.requestPermissions(getActivity(), per, 100);//检测权限
                } else {
                    inputLayout.startCaptureAndVideoRecord();
                }
            }
        });

        // 空白占位项
        InputMoreActionUnit actionTextLink = new InputMoreActionUnit();
        // This one instance serves as padding; adding it twice gives two blank cells.
        actionTextLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        inputLayout.addAction(pickPhotoAction);
        inputLayout.addAction(takePhotoAction);

        // A chat whose id equals the stored "user_id_s" value gets the two media actions plus two
        // blanks, four cells in all, and no payment actions.
        if (mChatInfo.getId().equals(WrapperApplication.getMmkv().decodeString("user_id_s"))) {
            inputLayout.addAction(actionTextLink);
            inputLayout.addAction(actionTextLink);
        } else {
            InputMoreActionUnit redpacket = new InputMoreActionUnit();
            redpacket.setIconResId(R.mipmap.redpackets);
            redpacket.setTitleId(R.string.s_red_envelope);
            redpacket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jump_type = TYPE_RED_ENVELOPE;
                    getWhetherRealName();
                }
            });
            InputMoreActionUnit transfer = new InputMoreActionUnit();
            transfer.setIconResId(R.mipmap.transfer);
            transfer.setTitleId(R.string.s_transfer);
            transfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jump_type = TYPE_TRANSFER;
                    getWhetherRealName();
                }
            });

            InputMoreActionUnit actionPicture = new InputMoreActionUnit();
            actionPicture.setIconResId(R.mipmap.transfer);
            actionPicture.setTitleId(R.string.ssssssssssssssssssdddddddddddd);
            actionPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    theFirstTime = true;
                    showPictureSelector(90);
                }
            });

            // The red-envelope action appears when either switch pair is fully enabled, in private
            // and group chats alike. The transfer action uses the same condition but only in
            // private (C2C) chats.
            if ((redEnvelopeVo.lq_open_qianbao.value == 1 && redEnvelopeVo.lq_open_hongbao.value == 1)
                    || (redEnvelopeVo.tz_open_qianbao.value == 1 && redEnvelopeVo.tz_open_hongbao.value == 1)) {
                inputLayout.addAction(redpacket);
            }
            if (mChatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
                if ((redEnvelopeVo.lq_open_qianbao.value == 1 && redEnvelopeVo.lq_open_hongbao.value == 1)
                        || (redEnvelopeVo.tz_open_qianbao.value == 1 && redEnvelopeVo.tz_open_hongbao.value == 1)) {
                    inputLayout.addAction(transfer);
                }
            }
            // Pads the grid with blanks up to four cells: two actions get two blanks and three get
            // one. For example, a group chat with envelopes on has photo, capture and red
            // envelope, so one blank is added; a C2C chat that also shows transfer has four and
            // gets none.
            int number = inputLayout.getInputMoreActionListNumber();
            if (number == 2) {
                inputLayout.addAction(actionTextLink);
                inputLayout.addAction(actionTextLink);
            } else if (number == 3) {
                inputLayout.addAction(actionTextLink);
            }
        }
    }

    private void getGroupOpenRedEnvelopeClick() {
        // Asks for the state of group envelope sid; showContentView reads next_page from the
        // GroupRedEnvelopeDetailsVo reply.
        String url = "api/red_envelope/get_group_red_envelope_click.html";
        presenter.postData(url, new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("sid", sid).buildParams(), GroupRedEnvelopeDetailsVo.class);
    }

    private void getWhetherRealName() {
        // Gate for every payment action. When system_auth_must is 1, jumpType runs only if
        // auth_status is 1, and otherwise authStatus shows the verification dialog; with any other
        // config value, jumpType runs directly.
        if (WrapperApplication.getConfigs().system_auth_must == 1) {
            if (memberVo == null) memberVo = WrapperApplication.getUserInfo();
            if (memberVo.auth_status == 1) {
                jumpType();
            } else {
                authStatus();
            }
        } else {
            jumpType();
        }
    }

    private void authStatus() {
        // Chooses the tip by jump_type: the four open-envelope types share the receive-envelope
        // text, and an unknown type leaves the tip empty.
        String tips = "";
        switch (jump_type) {
            case TYPE_RED_ENVELOPE: //红包界面
                tips = getString(R.string.s_red_envelope_function);
                break;
            case TYPE_TRANSFER: //转账界面
                tips = getString(R.string.s_transfer_function);
                break;
            case TYPE_OPEN_RED_ENVELOPE: //打开红包界面
            case TYPE_OPEN_TZ_RED_ENVELOPE: //打开通证红包界面
                tips = getString(R.string.s_receive_red_envelope);
                break;
            case TYPE_OPEN_GROUP_RED_ENVELOPE: //打开群红包界面
            case TYPE_OPEN_TZ_GROUP_RED_ENVELOPE: //打开通证群红包界面
                tips = getString(R.string.s_receive_red_envelope);
                break;
            case TYPE_RECEIVE_TRANSFER: //接收转账状态
                tips = getString(R.string.s_receive_transfer);
                break;
        }
        final String title = tips;
        RealNameAuthenticationDialog dialog = RealNameAuthenticationDialog.newInstance(title);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        // Shown as a bottom sheet through the fragment manager with the "RewardDialog" tag.
        dialog.show(getFragmentManager(), "RewardDialog");
    }

    private void jumpType() {
        // Maps jump_type to its action. 0 and 1 open the send and transfer choice dialogs, 2 to 5
        // post detail requests for sid, and 6 opens transfer details from the stored
        // imCustomEvent.
        switch (jump_type) {
            case TYPE_RED_ENVELOPE: //红包界面
                showRedEnvelopeDialog();
                break;
            case TYPE_TRANSFER: //转账界面
                showThroughRedEnvelopeDialog();
                break;
            case TYPE_OPEN_RED_ENVELOPE: //打开红包界面
                getOpenRedEnvelopeClick();
                break;
            case TYPE_OPEN_GROUP_RED_ENVELOPE: //打开群红包界面
                getGroupOpenRedEnvelopeClick();
                break;
            case TYPE_OPEN_TZ_RED_ENVELOPE: //打开通证红包界面
                getTZOpenRedEnvelopeClick();
                break;
            case TYPE_OPEN_TZ_GROUP_RED_ENVELOPE: //打开通证群红包界面
                getTzOpenRedEnvelopeClick();
                break;
            case TYPE_RECEIVE_TRANSFER:
                // Uses the last ImCustomEvent's type, id and whether the current user sent it,
                // along with the chat name.
                startActivity(TransferDetailsActivity.getIntent(_mActivity, imCustomEvent.type, imCustomEvent.sid,
                        imCustomEvent.isOneself, mChatInfo.getChatName()));
                break;
        }
    }


    private void getOpenRedEnvelopeClick() {
        // Detail request for a single-chat envelope; showContentView matches this URL and opens
        // the details screen or the open dialog with type 0.
        presenter.postData("api/red_envelope/get_single_red_envelope_detail.html", new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("sid", sid).buildParams(), RedEnvelopeDetailVo.class);
    }

    private void getTZOpenRedEnvelopeClick() {
        // Blockchain counterpart of the single-chat detail request; its reply leads to the same
        // screens with type 1.
        presenter.postData("api/blockchain_red_envelope/get_single_red_envelope_detail.html", new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("sid", sid).buildParams(), RedEnvelopeDetailVo.class);
    }

    private void getTzOpenRedEnvelopeClick() {
        // Blockchain counterpart of the group detail request; its reply is handled like the group
        // one, with type 1.
        presenter.postData("api/blockchain_red_envelope/get_group_red_envelope_click.html", new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("sid", sid).buildParams(), GroupRedEnvelopeDetailsVo.class);
    }

    /**
     * 领取群聊红包
     */
    final void getOpenGroupRedEnvelope() {
        // Package-visible so OpenGroupRedEnvelopeClickListener can call it for type 0; on success
        // showContentView calls clickGroupRedEnvelope, which fetches the envelope's new state.
        presenter.postData("api/red_envelope/open_group_red_envelope.html", new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("sid", sid).buildParams(), BaseVo.class);
    }

    /**
     * 领取单聊红包
     */
    final void getOpenRedEnvelope() {
        // Called by OpenRedEnvelopeClickListener for type 0; on success showContentView calls
        // clickRedEnvelope, which fetches details again.
        presenter.postData("api/red_envelope/open_single_red_envelope.html", new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("sid", sid).buildParams(), BaseVo.class);
    }

    /**
     * 领取单聊通证红包
     */
    final void getTZOpenRedEnvelope() {
        // Called by OpenRedEnvelopeClickListener for any type other than 0; success leads back to
        // clickTZRedEnvelope.
        presenter.postData("api/blockchain_red_envelope/open_single_red_envelope.html", new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("sid", sid).buildParams(), BaseVo.class);
    }

    /**
     * 领取群聊通证红包
     */
    final void getTzOpenGroupRedEnvelope() {
        // Called by OpenGroupRedEnvelopeClickListener for any type other than 0; success leads
        // back to clickTZGroupRedEnvelope.
        presenter.postData("api/blockchain_red_envelope/open_group_red_envelope.html", new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("sid", sid).buildParams(), BaseVo.class);
    }

    /**
     * 发送单聊红包请求
     */
    private void clickRedEnvelope() {
        // Serves both a tap on an envelope message and a successful open, so the same real-name
        // check and detail request decide what is shown next.
        jump_type = TYPE_OPEN_RED_ENVELOPE;
        getWhetherRealName();
    }

    /**
     * 发送单聊通证红包请求
     */
    private void clickTZRedEnvelope() {
        jump_type = TYPE_OPEN_TZ_RED_ENVELOPE;
        getWhetherRealName();
    }

    /**
     * 发送群聊红包请求
     */
    private void clickGroupRedEnvelope() {
        jump_type = TYPE_OPEN_GROUP_RED_ENVELOPE;
        getWhetherRealName();
    }

    private void clickTZGroupRedEnvelope() {
        jump_type = TYPE_OPEN_TZ_GROUP_RED_ENVELOPE;
        getWhetherRealName();
    }

    @Override
    public void showContentView(String url, BaseVo vo) {
        // Routes each successful reply by a substring of its URL. The red_envelope and
        // blockchain_red_envelope paths never match each other, because the first needs "api/"
        // directly before "red_envelope". Each open reply leads back to its click method, which
        // fetches details again.
        if (url.contains("api/common/get_filter_keywords.html")) {
            KeywordsVo vo1 = (KeywordsVo) vo;
            inputLayout.setKeyWords(vo1.keywords);
        } else if (url.contains("api/red_envelope/get_single_red_envelope_detail.html")) {
            RedEnvelopeDetailVo vo1 = (RedEnvelopeDetailVo) vo;
            // detail_page opens the details screen. expired and open_red_envelope both open the
            // dialog, which hides its open button when expired. Any other value does nothing.
            switch (vo1.next_page) {
                case "detail_page"://红包领取详情页
                    startActivity(SingleChatRedEnvelopeDetailsActivity.getIntent(_mActivity, vo1, 0));
                    break;
                case "expired": //红包过期
                case "open_red_envelope"://打开红包
                    showOpenRedEnvelopeDialog(vo1, 0);
                    break;
            }
        } else if (url.contains("api/red_envelope/open_single_red_envelope.html")) {
            clickRedEnvelope();
        } else if (url.contains("api/red_envelope/get_group_red_envelope_click.html")) {
            GroupRedEnvelopeDetailsVo vo1 = (GroupRedEnvelopeDetailsVo) vo;
            // For group envelopes, expired shows nothing, detail_info opens the details screen for
            // sid, and fixed_info opens the open dialog.
            switch (vo1.next_page) {
                case "expired"://红包过期
                    break;
                case "detail_info"://群聊红包详情页
                    startActivity(GroupRedEnvelopeDetailsActivity.getIntent(_mActivity, sid, 0));
                    break;
                case "fixed_info"://打开红包弹窗
                    showGroupOpenRedEnvelopeDialog(vo1, 0);
                    break;
            }
        } else if (url.contains("api/red_envelope/open_group_red_envelope.html")) {
            clickGroupRedEnvelope();
        } else if (url.contains("api/blockchain_red_envelope/get_single_red_envelope_detail.html")) {//通证红包
            RedEnvelopeDetailVo vo1 = (RedEnvelopeDetailVo) vo;
            switch (vo1.next_page) {
                case "detail_page"://红包领取详情页
                    startActivity(SingleChatRedEnvelopeDetailsActivity.getIntent(_mActivity, vo1, 1));
                    break;
                case "expired": //红包过期
                case "open_red_envelope"://打开红包
                    showOpenRedEnvelopeDialog(vo1, 1);
                    break;
            }
        } else if (url.contains("api/blockchain_red_envelope/open_single_red_envelope.html")) {//通证红包
            clickTZRedEnvelope();
        } else if (url.contains("api/blockchain_red_envelope/get_group_red_envelope_click.html")) {//通证红包
            GroupRedEnvelopeDetailsVo vo1 = (GroupRedEnvelopeDetailsVo) vo;
            switch (vo1.next_page) {
                case "expired"://红包过期
                    break;
                case "detail_info"://群聊红包详情页
                    startActivity(GroupRedEnvelopeDetailsActivity.getIntent(_mActivity, sid, 1));
                    break;
                case "fixed_info"://打开红包弹窗
                    showGroupOpenRedEnvelopeDialog(vo1, 1);
                    break;
            }
        } else if (url.contains("api/blockchain_red_envelope/open_group_red_envelope.html")) {//通证红包
            clickTZGroupRedEnvelope();
        }
    }

    @Override
    public void onError(ApiResult responseInfo) {
        super.onError(responseInfo);
        if (responseInfo != null) {
            responseInfo.getMessage();
        }
    }

    @Subscribe
    public void onImGroupEvent(ImGroupEvent imGroupEvent) {
        switch (imGroupEvent.imGroup_state) {
            // Only OPEN_GALLERY is handled; it starts the kit's photo sender.
            case ImGroupEventImi.OPEN_GALLERY:
                inputLayout.startSendPhoto();
                break;
        }
    }

    @Subscribe
    public void onImCustomEvent(ImCustomEvent imCustomEvent) {
        this.imCustomEvent = imCustomEvent;
        // The four send_* states store the envelope id and go to the matching detail flow.
        // red_envelop and tx_red_envelop use the detail flow only in C2C chats and open the group
        // details screen (0 or 1) otherwise. transfer_details goes through the real-name gate.
        String state = imCustomEvent.custom_state;
        if (state == "send_single_small_change_red_envelope") {
            // sid must be set before the click method, because the request that follows reads it.
            sid = imCustomEvent.sid;
            clickRedEnvelope();
        } else if (state == "send_group_small_change_red_envelope") {
            sid = imCustomEvent.sid;
            clickGroupRedEnvelope();
        } else if (state == "send_single_block_chain_red_envelope") {
            sid = imCustomEvent.sid;
            clickTZRedEnvelope();
        } else if (state == "send_group_block_chain_red_envelope") {
            sid = imCustomEvent.sid;
            clickTZGroupRedEnvelope();
        } else if (state == "red_envelop") {
            sid = imCustomEvent.sid;
            if (mChatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
                clickRedEnvelope();
            } else {
                startActivity(GroupRedEnvelopeDetailsActivity.getIntent(_mActivity, sid, 0));
            }
        } else if (state == "tx_red_envelop") {
            sid = imCustomEvent.sid;
            if (mChatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
                clickTZRedEnvelope();
            } else {
                startActivity(GroupRedEnvelopeDetailsActivity.getIntent(_mActivity, sid, 1));
            }
        } else if (state == "transfer_details") {
            jump_type = TYPE_RECEIVE_TRANSFER;
            getWhetherRealName();
        }
    }


    /**
     * 打开发红包弹窗
     */
    private void showRedEnvelopeDialog() {
        BaseDialog dialog = new BaseDialog(getActivity()) {
            @Override
            public void help(DialogViewHelper viewHelper) {
                // Each option is shown only when its switch pair is on. Choice 0 (tv_red_bao) or 1
                // (tv_through_red_envelopes) opens the single or group send screen, depending on
                // the chat type.
                boolean through = redEnvelopeVo.lq_open_qianbao.value == 1 && redEnvelopeVo.lq_open_hongbao.value == 1;
                boolean throughTz = (redEnvelopeVo.tz_open_qianbao.value == 1 && redEnvelopeVo.tz_open_hongbao.value == 1);
                viewHelper.setVisible(R.id.tv_red_bao, through);
                viewHelper.setVisible(R.id.tv_through_red_envelopes, throughTz);

                viewHelper.setOnClickListener(new View.OnClickListener() {//自定义监听器，用于Dialog内部的点击事件处理
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_red_bao:
                                if (mChatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
                                    startActivity(SingleChatRedEnvelopeActivity.getIntent(getActivity(), mChatInfo, 0));
                                } else {
                                    startActivity(GroupRedEnvelopeActivity.getIntent(getActivity(), mChatInfo, 0));
                                }
                                dismiss();
                                break;
                            case R.id.tv_through_red_envelopes:
                                if (mChatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
                                    startActivity(SingleChatRedEnvelopeActivity.getIntent(getActivity(), mChatInfo, 1));
                                } else {
                                    startActivity(GroupRedEnvelopeActivity.getIntent(getActivity(), mChatInfo, 1));
                                }
                                dismiss();
                                break;
                            case R.id.tv_cancel:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_red_bao, R.id.tv_through_red_envelopes, R.id.tv_cancel);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                // A touch outside does not close this dialog, unlike the transfer dialog.
                dialog.setCanceledOnTouchOutside(false);
                setDialogParams(dialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_red_envelope;
            }
        };
        dialog.show();
    }

    public static boolean isDestroy(Activity mActivity) {
        // Treats a null, finishing or (from API 17) destroyed activity as gone;
        // showPermissionDialog checks this before showing.
        if (mActivity == null || mActivity.isFinishing() ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 打开单聊转账弹窗
     */
    private void showThroughRedEnvelopeDialog() {
        BaseDialog dialog = new BaseDialog(getActivity()) {
            @Override
            public void help(DialogViewHelper viewHelper) {
                // tv_change_transfer opens ChangeTransferActivity with 0 and tv_through_transfer
                // with 1; each is shown only when its switch pair is on.
                helper.setVisible(R.id.tv_change_transfer, (redEnvelopeVo.lq_open_qianbao.value == 1 && redEnvelopeVo.lq_open_hongbao.value == 1));
                helper.setVisible(R.id.tv_through_transfer, (redEnvelopeVo.tz_open_qianbao.value == 1 && redEnvelopeVo.tz_open_hongbao.value == 1));
                helper.setOnClickListener(new View.OnClickListener() {//自定义监听器，用于Dialog内部的点击事件处理
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_change_transfer:
                                startActivity(ChangeTransferActivity.getIntent(getActivity(), mChatInfo, 0));
                                dismiss();
                                break;
                            case R.id.tv_through_transfer:
                                startActivity(ChangeTransferActivity.getIntent(getActivity(), mChatInfo, 1));
                                dismiss();
                                break;
                            case R.id.tv_cancel:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_change_transfer, R.id.tv_through_transfer, R.id.tv_cancel);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                setDialogParams(dialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_through_red_envelope;
            }
        };
        dialog.show();
    }

    /**
     * 单聊红包打开显示弹框
     */
    private void showOpenRedEnvelopeDialog(RedEnvelopeDetailVo vo, int type) {
        // Passes this fragment so the dialog and its listener can fill its view fields and call
        // its open methods; type 0 or 1 picks the endpoints and images.
        OpenRedEnvelopeDialog dialog = new OpenRedEnvelopeDialog(this, getActivity(), vo, type);
        dialog.show();
    }

    /**
     * 群聊红包打开显示弹框
     */
    private void showGroupOpenRedEnvelopeDialog(GroupRedEnvelopeDetailsVo vo, int type) {
        OpenGroupRedEnvelopeDialog dialog = new OpenGroupRedEnvelopeDialog(this, getActivity(), vo, type);
        dialog.show();
    }


    private void showOpenRedEnvelopeV2Dialog() {
        BaseDialog dialog = new BaseDialog(getActivity()) {
            @Override
            public void help(DialogViewHelper viewHelper) {
                viewHelper.setOnClickListener(new View.OnClickListener() {//自定义监听器，用于Dialog内部的点击事件处理
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_open_red:
                                break;
                            // The close icon dismisses the dialog, while collection details opens
                            // RedEnvelopeGetDetailsActivityV2 and leaves the dialog open.
                            case R.id.iv_close:
                                dismiss();
                                break;
                            case R.id.ll_collection_details:
                                startActivity(RedEnvelopeGetDetailsActivityV2.getIntent(getActivity()));
                                break;
                        }
                    }
                }, R.id.tv_open_red, R.id.ll_collection_details, R.id.iv_close);
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(true);
                // Size values are passed through ScreenUtils as in the other dialogs.
                setDialogParams(dialog, ui.screen.adapt.common.utils.ScreenUtils.scaleWidth(610), ui.screen.adapt.common.utils.ScreenUtils.scaleHeight(1090), Gravity.CENTER);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_open_red_envelope_v2;
            }
        };
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops any audio playback; the open dialogs' close icons call onPause() directly for the
        // same effect.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // exitChat is skipped when initView() never ran, e.g. with no chat info. Unregistering
        // stops the @Subscribe handlers, and clearing the static dialog lets the next instance
        // build a fresh one.
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
        EventBus.getDefault().unregister(this);
        mPermissionDialog = null;
    }

    /**
     * 设置@消息及被@成员的id
     *
     * @param atMsg 消息前缀的"@XXX"字段
     */
    public void setAtData(String atMsg, List<String> atUserList) {
        // Relies on mChatLayout, which only initView() sets.
        mChatLayout.getInputLayout().setAtMsg(atMsg, atUserList);
    }

    public void sendMsg(String text) {
        // Calls made before inputLayout exists are ignored, as is null or empty text.
        if (inputLayout != null) {
            if (!TextUtils.isEmpty(text)) {
                inputLayout.sendMsg(text);
            }

        }


    }

    @Subscribe
    public void onImEvent(ImEvent imEvent) {
        // Event type 17 reruns initView() to rebuild the layout and its actions.
        if (imEvent.type == 17)
            initView();

    }


    @Override
    public void permissionStatus(boolean statues) {
        // Type 3 selects the recording message if audio is denied. When audio is already granted,
        // capture starts at once; otherwise audio is requested with code 100.
        permissionType = 3;
        PackageManager pm = getActivity().getPackageManager();
        boolean permission = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission("android.permission.RECORD_AUDIO", "com.zallenex.zallenex"));
        if (permission) {
            inputLayout.startCapture();
        } else {
            String[] per = new String[]{Manifest.permission.RECORD_AUDIO};//需要检测的权限
            new PermissionUtils();
            PermissionUtils.requestPermissions(getActivity(), per, 100);//检测权限
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as on a cancelled request, counts as all granted. The
        // request code is not checked, so permissionType alone picks the follow-up.
        boolean hasAllGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                hasAllGranted = false;
                break;
            }
        }
        if (hasAllGranted) {
            // 1 resumes the photo picker and 2 starts capture; 0 and 3 have nothing to resume
            // here.
            switch (permissionType) {
                case 0:
                    break;
                case 1:
                    inputLayout.startSendPhoto();
                    break;
                case 2:
                    inputLayout.startCapture();
                    break;
            }
        } else {
            // Any denial shows the settings dialog with a message chosen by permissionType.
            showPermissionDialog(getActivity());
        }
    }

    private void showPermissionDialog(final Context context) {
        String s = "";
        switch (permissionType) {
            case 1:
                s = "您已禁止媒体权限,需要使用该功能，请手动设置开启权限";
                break;
            case 2:
                s = "您已禁止拍摄权限,需要使用该功能，请手动设置开启权限";
                break;
            case 3:
                s = "您已禁止录音权限,需要使用该功能，请手动设置开启权限";
                break;
            default:
                s = "您已禁止存储权限,需要使用该功能，请手动设置开启权限";
                break;
        }
        // An existing dialog is reused with only its message replaced.
        if (mPermissionDialog != null) {
            mPermissionDialog.setMessage(s);
        } else {
            mPermissionDialog = new AlertDialog.Builder(context).setMessage(s).setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mPermissionDialog.cancel();
                    // The "设置" button opens this app's details page in system settings through a
                    // "package:" URI.
                    Uri packageUri = Uri.parse("package:" + context.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                    context.startActivity(intent);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mPermissionDialog.cancel();
                }
            }).create();
        }
        // Shown only while the host activity is still alive.
        if (!isDestroy(getActivity()) && !getActivity().isFinishing()) {
            mPermissionDialog.show();
        }
    }

    /**
     * 更新聊天信息
     */
    public void setNewChatInfo(ChatInfo chatInfo) {
        // Replaces the arguments and reruns initView(Bundle) with no saved state, which re-reads
        // the chat info and switches and rebuilds the layout.
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatInfo", chatInfo);
        setArguments(bundle);
        initView(null);
    }
    /**
     * maxFileSize (MB) is the largest file offered; the picture action passes 90. The result comes
     * back through onActivityResult() with code 188.
     */
    public void showPictureSelector(float maxFileSize) {
        // maxFileSize is multiplied by 1024 before it reaches the size filter, so 90 becomes
        // 92160; all media types are offered in four columns, with a single selection.
        PictureSelector
                .create(_mActivity)
                .openGallery(SelectMimeType.ofAll())
                .setImageEngine(PictureSelectorEngine.create())
                .setImageSpanCount(4)
                .setMaxSelectNum(1)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setFilterMaxFileSize((long) (maxFileSize * 1024))
                .forResult(188);//结果在onActivityResult中回调
    }

}
