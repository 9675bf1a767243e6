// Stand-in for TUIKit's message helpers (com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil).
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.vo.CustomVo;
import com.tencent.qcloud.tim.uikit.modules.vo.ShareFriendVo;

import java.io.File;

public class MessageInfoUtil {

    /** A custom message carrying a group tip (a MessageCustom as JSON). */
    public static V2TIMMessage buildGroupCustomMessage(String data) {
        return V2TIMManager.getMessageManager().createCustomMessage(data.getBytes());
    }

    /** The tip text of a group tip message, or null when the message is no group tip. */
    static MessageCustom groupTip(V2TIMMessage message) {
        if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM || message.getCustomElem().getData() == null) {
            return null;
        }
        try {
            MessageCustom custom = new Gson().fromJson(new String(message.getCustomElem().getData()), MessageCustom.class);
            return custom != null && MessageCustom.BUSINESS_ID_GROUP_CREATE.equals(custom.businessID) ? custom : null;
        } catch (JsonSyntaxException | IllegalStateException e) {
            return null;
        }
    }

    /** The red envelope / transfer notice a custom message carries, or null. */
    public static CustomVo notice(V2TIMMessage message) {
        if (message == null || message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM || message.getCustomElem().getData() == null) {
            return null;
        }
        try {
            CustomVo vo = new Gson().fromJson(new String(message.getCustomElem().getData()), CustomVo.class);
            return vo != null && vo.method != null && vo.sid != null ? vo : null;
        } catch (JsonSyntaxException | IllegalStateException e) {
            return null;
        }
    }

    /** The shared-link card a custom message carries (marked as the app builds it, or by its platform as the notifier reads it), or null. */
    public static ShareFriendVo shareCard(V2TIMMessage message) {
        if (message == null || message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM || message.getCustomElem().getData() == null) {
            return null;
        }
        try {
            ShareFriendVo vo = new Gson().fromJson(new String(message.getCustomElem().getData()), ShareFriendVo.class);
            return vo != null && ("sharePlatform".equals(vo.messageType) || vo.method == null && vo.platform_number != null) ? vo : null;
        } catch (JsonSyntaxException | IllegalStateException e) {
            return null;
        }
    }

    /** The text a notice shows in the chat. */
    static String noticeText(CustomVo vo) {
        String title = vo.title == null ? "" : vo.title;
        if (vo.method.startsWith("send_") && vo.method.endsWith("_red_envelope")) {
            return (vo.method.contains("block_chain") ? "[通证红包] " : "[红包] ") + title;
        } else if (vo.method.startsWith("open_")) {
            return vo.send_user_nick_name + "领取了" + vo.to_user_nick_name + "的红包";
        } else if (vo.method.startsWith("send_")) {
            return "[转账] " + title;
        } else if (vo.method.startsWith("confirm_")) {
            return "[转账] 已收款";
        } else if (vo.method.startsWith("return_")) {
            return "[转账] 已退还";
        }
        return "[自定义消息]";
    }

    public static boolean isGroupTip(V2TIMMessage message) {
        return groupTip(message) != null;
    }

    /** The view model of an SDK message, or null for a message of no kind the chat shows. */
    public static MessageInfo createMessageInfo(V2TIMMessage message) {
        if (message == null) return null;
        MessageInfo info = new MessageInfo();
        info.setTimMessage(message);
        info.setFromUser(message.getSender());
        info.setSelf(message.isSelf());
        info.setMsgTime(message.getTimestamp());
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                info.setExtra(message.getTextElem().getText());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
                info.setDataPath(message.getImageElem().getPath());
                info.setExtra("[图片]");
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                info.setMsgType(MessageInfo.MSG_TYPE_VIDEO);
                info.setDataPath(message.getVideoElem().getSnapshotPath());
                if (message.getVideoElem().getVideoPath() != null) {
                    info.setDataUri(Uri.fromFile(new File(message.getVideoElem().getVideoPath())));
                }
                info.setExtra("[视频]");
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                MessageCustom tip = groupTip(message);
                CustomVo notice = tip == null ? notice(message) : null;
                info.setExtra(tip != null ? tip.content : notice != null ? noticeText(notice) : "[自定义消息]");
                break;
            default:
                // Sound, file, location, face and SDK group-tip elements all land here and give
                // null in this stub, whereas TUIKit's MessageInfoUtil turns those into view models
                // too.
                return null;
        }
        return info;
    }
}
