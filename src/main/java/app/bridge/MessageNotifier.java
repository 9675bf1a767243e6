/*
 * Raises system notifications for incoming IM messages and keeps at most one ordinary message
 * notification and one call notification on screen. onNewMessage sends one-to-one messages
 * straight to showNotification. Group messages first pass through an asynchronous group-info
 * lookup that applies the live-group and do-not-disturb rules. showNotification picks the call or
 * ordinary channel, builds title and text from offline-push info, sender names and custom JSON
 * payloads, and attaches a tap intent for the chat or main screen. One eagerly created instance
 * owns a Handler; before Android O that Handler expires a ringing call notification after 30
 * seconds.
 */
package app.bridge;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zallenex.zallenex.MainActivity;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.greendaos.entity.ImVo;
import com.zallenex.zallenex.module.im.ui.ChatActivity;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.model.CallModel;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.vo.CustomVo;
import com.tencent.qcloud.tim.uikit.modules.vo.ShareFriendVo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitUtils;

import java.util.ArrayList;
import java.util.List;

import app.common.base.group.cache.GroupCacheUtils;

public class MessageNotifier {
    private static final String TAG = MessageNotifier.class.getSimpleName();
    
    /**
     * 30,000 ms. The pre-O call timeout uses this constant, while the O path passes the same value
     * as a literal.
     */
    private static final int CALL_TIMEOUT_MS = 30 *1000;
    /**
     * Each kind of notification reuses one fixed id with its channel id as tag, so a newer
     * notification replaces the older one of the same kind instead of stacking.
     */
    private static final int COMMON_NOTIFY_ID = 520;
    private static final String COMMON_CHANNEL_ID = "tuikit_common_msg";
    private static final int CALL_NOTIFY_ID = 521;
    private static final String CALL_CHANNEL_ID = "tuikit_call_msg";
    private Context context;
    private Handler handler;
    /**
     * Created when the class loads. The application context must already exist by then, and the
     * loading thread must have a Looper, because new Handler() binds to the current thread's
     * Looper.
     */
    private static MessageNotifier INSTANCE = new MessageNotifier();
    private NotificationManager notificationManager;
    
    private MessageNotifier() {
        handler = new Handler();
        context = WrapperApplication.getAppContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a NotificationManager no channels are created, and showNotification's own null
        // check then shows nothing.
        if (notificationManager == null){
            return;
        }
        createChannel(false);
        createChannel(true);
    }

    /**
     * 创建通知channel
     */
    private void createChannel(boolean isCallChannel) {
        if (notificationManager == null){
            return;
        }
        // Channels exist only from Android O. On older versions, sound, vibration and defaults are
        // set on each notification in showNotification instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = null;
            if (isCallChannel){
                notificationChannel = new NotificationChannel(CALL_CHANNEL_ID, "音视频邀请消息通知", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE), null);
                notificationChannel.setDescription("当程序处于后台时新的来电消息会通过通知栏提醒用户");
                // Durations in ms, alternating off and on: start at once, vibrate 1 s, pause 1 s,
                // vibrate 1 s, pause 1 s.
                notificationChannel.setVibrationPattern(new long[]{0, 1000, 1000, 1000, 1000});

            } else {
                notificationChannel = new NotificationChannel(COMMON_CHANNEL_ID, "新普通消息通知", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("当程序处于后台时新消息会通过通知栏提醒用户");
            }
            notificationChannel.enableVibration(true);
            // 闪光
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            // Android keeps the first settings of an existing channel id, so later changes to
            // sound, vibration or lights here do not reach devices where the channel already
            // exists.
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Looks up the message's group by id, then decides whether to notify; any notification is
     * posted from the SDK callback, not on the caller's path.
     */
    private void handleGroupMessage(V2TIMMessage msg) {
        List<String> groupList=new ArrayList<>();
        groupList.add(msg.getGroupID());
        WrapperApplication.getImManager();
        V2TIMManager.getGroupManager().getGroupsInfo(groupList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                // An empty result means no group info came back, so nothing is shown.
                if (v2TIMGroupInfoResults.size() == 0) {
                    return;
                }
                final V2TIMGroupInfo groupInfo = v2TIMGroupInfoResults.get(0).getGroupInfo();
                int recvOpt = groupInfo.getRecvOpt();
                ImVo imVo = GroupCacheUtils.getImVo(msg.getGroupID());
                String liveInfo;
                // live groups never raise a notification; the locally stored do-not-disturb flag
                // (-1 = not set) takes precedence over the server receive option
                if (groupInfo.getGroupID().startsWith("live_")){
                    liveInfo="获取群资料成功 直播群" + groupInfo.getGroupType();
                    return;
                }else if (imVo != null && imVo.messageNoDisturb != -1) {
                    if (imVo.messageNoDisturb == 1) {
                        liveInfo="获取群资料成功 是消息免打扰" + groupInfo.getRecvOpt();
                        return;
                    }
                    showNotification(msg, groupInfo.getGroupName());
                } else if (groupInfo.getRecvOpt() == 0) {
                    showNotification(msg, groupInfo.getGroupName());

                }
            }
            @Override
            public void onError(int code, String desc) {

            }
        });
    }



    public static MessageNotifier getInstance() {
        return INSTANCE;
    }

    /**
     * title is the group name for group messages and null for one-to-one ones. It chooses both the
     * title fallback and the text format below.
     */
    private void showNotification(V2TIMMessage message, String title) {
        if (notificationManager == null) {
            return;
        }
        // No notification is raised for a message the IM UI library says to ignore, one it cannot
        // convert, or one sent by the logged-in user.
        if (TUIKitUtils.ignoreNotification(message)){
            return;
        }
        MessageInfo msgInfo = MessageInfoUtil.createMessageInfo(message);
        if (msgInfo == null) {
            return;
        }
        if (msgInfo.getFromUser().equals(WrapperApplication.getImManager().getLoginUser())) {
            return;
        }
        // Clears any pending pre-O call-timeout runnable, so a newer message stops an earlier call
        // from being reposted as timed out.
        handler.removeCallbacksAndMessages(null);
        final Notification notification;
        CallModel model = CallModel.convert2VideoCallData(message);
        // Only a dialing action counts as a call. Any other call action, or a message with no call
        // data, takes the ordinary path.
        boolean isVideoCallMsg = model != null && model.action == CallModel.VIDEO_CALL_ACTION_DIALING;
        int notifyId = isVideoCallMsg ? CALL_NOTIFY_ID : COMMON_NOTIFY_ID;
        String channelId = isVideoCallMsg ? CALL_CHANNEL_ID : COMMON_CHANNEL_ID;
        final Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? (isVideoCallMsg ? new Notification.Builder(context, CALL_CHANNEL_ID) : new Notification.Builder(context, COMMON_CHANNEL_ID))
                : new Notification.Builder(context);
        if (isVideoCallMsg && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // On O and later the system removes the call notification after 30 s; older versions use
            // the handler timeout below.
            builder.setTimeoutAfter(30 * 1000);
        }
        builder.setTicker("收到一条新消息")
                .setWhen(System.currentTimeMillis());
        String contentTitle;
        String contentText;
        V2TIMOfflinePushInfo offlinePushInfo = message.getOfflinePushInfo();
        if (offlinePushInfo != null){
            contentTitle = offlinePushInfo.getTitle();
            contentText = offlinePushInfo.getDesc();
        } else {
            contentTitle = null;
            contentText = null;
        }
        // Title fallback: the offline-push title comes first. For one-to-one chats it falls back
        // to friend remark, then nickname, then user id; for groups, to the group name, then the
        // group id. E.g. no push title, an empty remark and nickname "Ann" give "Ann".
        if (TextUtils.isEmpty(contentTitle)){
            if (TextUtils.isEmpty(message.getGroupID())){
                if (!TextUtils.isEmpty(message.getFriendRemark())){
                    contentTitle = message.getFriendRemark();
                } else if (!TextUtils.isEmpty(message.getNickName())){
                    contentTitle = message.getNickName();
                } else {
                    contentTitle = message.getUserID();
                }
            } else {
                if (!TextUtils.isEmpty(title)) {
                    contentTitle = title;
                } else {
                    contentTitle = message.getGroupID();
                }
            }
        }
        builder.setContentTitle(contentTitle);
        // Text fallback when the push description is empty. A group message with a sender nickname
        // is prefixed "nickname:"; a one-to-one message is not, except for shared links. Custom
        // JSON with a method gets a typed label, JSON with platform_number gets the link label,
        // and anything else uses the message's extra text.
        if (TextUtils.isEmpty(contentText)) {
            if (!TextUtils.isEmpty(title)) {
                if (!TextUtils.isEmpty(message.getNickName())) {
                    if (null == msgInfo.getTimMessage().getCustomElem() || null == msgInfo.getTimMessage().getCustomElem().getData()) {
                        builder.setContentText(message.getNickName() + ":" + msgInfo.getExtra().toString());
                    } else {
                        String jsonStr = new String(msgInfo.getTimMessage().getCustomElem().getData());
                        CustomVo data = null;
                        ShareFriendVo data2 = null;
                        try {
                            // Both parses read the same JSON. Gson ignores fields a class lacks,
                            // so both may succeed, and the method check below is tried first. If
                            // the first parse fails, both stay null.
                            data = TextUtils.isEmpty(jsonStr) ? null : new Gson().fromJson(jsonStr, CustomVo.class);
                            data2 = TextUtils.isEmpty(jsonStr) ? null : new Gson().fromJson(jsonStr, ShareFriendVo.class);
                        } catch (JsonParseException e) {
                            // Malformed custom data is shown as the plain message text below.
                        }
                        if (data != null && !TextUtils.isEmpty(data.method)) {
                            String content = describeCustomMessage(data);
                            builder.setContentText(message.getNickName() + ":" + content);
                        } else if (data2 != null && !TextUtils.isEmpty(data2.platform_number)) {
                            String content = describeShareMessage(data2);
                            builder.setContentText(message.getNickName() + ":" + content);
                        } else {
                            builder.setContentText(message.getNickName() + ":" + msgInfo.getExtra().toString());
                        }
                    }
                } else {
                    // A group message without a sender nickname shows its extra text rendered as
                    // HTML.
                    builder.setContentText(Html.fromHtml(msgInfo.getExtra().toString()));
                }
            } else {
                if (null == msgInfo.getTimMessage().getCustomElem() || null == msgInfo.getTimMessage().getCustomElem().getData()) {
                    builder.setContentText(msgInfo.getExtra().toString());
                } else {
                    String jsonStr = new String(msgInfo.getTimMessage().getCustomElem().getData());
                    CustomVo data = null;
                    ShareFriendVo data2 = null;
                    try {
                        data = TextUtils.isEmpty(jsonStr) ? null : new Gson().fromJson(jsonStr, CustomVo.class);
                        data2 = TextUtils.isEmpty(jsonStr) ? null : new Gson().fromJson(jsonStr, ShareFriendVo.class);
                    } catch (JsonParseException e) {
                        // Malformed custom data is shown as the plain message text below.
                    }
                    if (data != null && !TextUtils.isEmpty(data.method)) {
                        String content = describeCustomMessage(data);
                        builder.setContentText(content);
                    } else if (data2 != null && !TextUtils.isEmpty(data2.platform_number)) {
                        String content = describeShareMessage(data2);
                        builder.setContentText(message.getNickName() + ":" + content);
                    } else {
                        builder.setContentText(msgInfo.getExtra().toString());
                    }
                }
            }
        }  else {
            builder.setContentText(contentText);
        }
        builder.setSmallIcon(R.mipmap.ic_launcher);
        Intent intent;
        if (isVideoCallMsg){
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("chatInfo", model);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            ChatInfo chatInfo = new ChatInfo();
            if (!TextUtils.isEmpty(message.getGroupID())){
                chatInfo.setId(message.getGroupID());
                chatInfo.setChatName(title);
                // group chat
                chatInfo.setType(2);
            } else {
                chatInfo.setId(message.getUserID());
                chatInfo.setChatName(message.getNickName());
                // one-to-one chat
                chatInfo.setType(1);
            }
            // The chat screen gets the same name that the notification shows as its title.
            chatInfo.setChatName(contentTitle);
            intent = new Intent(context, ChatActivity.class);
            intent.putExtra("chatInfo",chatInfo);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A request code taken from uptime gives each notification its own PendingIntent, so
        // FLAG_UPDATE_CURRENT does not replace the extras of an earlier notification's intent.
        PendingIntent contentIntent = PendingIntent.getActivity(
                context,
                (int) SystemClock.uptimeMillis(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        builder.setContentIntent(contentIntent);
        notification = builder.build();
        if (isVideoCallMsg){
            // FLAG_INSISTENT repeats the sound until the notification is cancelled or the shade is
            // opened. Assigning rather than or-ing replaces any flags the builder set.
            notification.flags = Notification.FLAG_INSISTENT;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
                // Before O there is no channel, so the ringtone and vibration are set on the
                // notification itself.
                notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                notification.vibrate = new long[]{0, 1000, 1000, 1000, 1000};
                // After 30,000 ms the call notification is cancelled and reposted once with the
                // timed-out text. It alerts with the default sound, vibration and lights, but does
                // not repeat.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notificationManager.cancel(CALL_CHANNEL_ID, CALL_NOTIFY_ID);
                        builder.setContentText("通话失去响应");
                        Notification notification = builder.build();
                        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
                        notification.defaults = Notification.DEFAULT_ALL;
                        notificationManager.notify(CALL_CHANNEL_ID, CALL_NOTIFY_ID, notification);
                    }
                }, CALL_TIMEOUT_MS);
            }
        } else {
            // An ordinary message removes any call notification still showing.
            notificationManager.cancel(CALL_CHANNEL_ID, CALL_NOTIFY_ID);
            notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
                // Before O, these defaults supply the sound, vibration and lights that the channel
                // gives on newer versions.
                notification.defaults = Notification.DEFAULT_ALL;
            }
        }
        notificationManager.notify(channelId, notifyId, notification);
    }

    /**
     * Maps a payload method to a bracketed label followed by the payload title, e.g.
     * send_group_small_change_red_envelope with title "Hi" gives "[零钱红包]Hi". An unknown method
     * gives an empty string. data.method must not be null, since a switch on a null String throws;
     * both callers check it first.
     */
    private String describeCustomMessage(CustomVo data) {
        String displayMsg = "";
        switch (data.method) {
            case "send_group_small_change_red_envelope":
            case "open_group_small_change_red_envelope":
            case "open_single_small_change_red_envelope":
            case "send_single_small_change_red_envelope"://显示零钱红包
                displayMsg = "[零钱红包]" + data.title;
                break;
            case "send_single_block_chain_red_envelope"://显示区块链红包
            case "send_group_block_chain_red_envelope":
                displayMsg = "[通证红包]" + data.title;
                break;
            case "send_small_change_transfer_accounts":
            case "confirm_small_change_transfer_accounts":
            case "return_small_change_transfer_accounts":
                displayMsg = "[零钱转账]" + data.title;
                break;
            case "send_block_chain_transfer_accounts":
            case "confirm_block_chain_transfer_accounts":
            case "return_block_chain_transfer_accounts":
                displayMsg = "[通证转账]" + data.title;
                break;
        }
        return displayMsg;
    }
    
    /**
     * Drops any pending pre-O call-timeout repost and leaves the call notification itself in
     * place.
     */
    public void cancelPending() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Entry point for each new message: group messages go through handleGroupMessage's
     * asynchronous checks, and one-to-one messages are shown at once with no group title.
     */
    public void onNewMessage(V2TIMMessage message) {
        if (!TextUtils.isEmpty(message.getGroupID())) {
            handleGroupMessage(message);
        } else {
            showNotification(message, null);
        }
    }

    /**
     * Returns the same link label for every share payload; the payload's contents are not read.
     */
    private String describeShareMessage(ShareFriendVo data) {
        String displayMsg = "[链接]";
        return displayMsg;
    }

}
