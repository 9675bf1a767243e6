// Stand-in for the Tencent IM SDK message manager (com.tencent.imsdk.v2.V2TIMMessageManager): creates
// messages, sends them through ImStore, reads history and marks conversations read.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !ImStore.advancedMsgListeners.contains(listener)) {
            ImStore.advancedMsgListeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        ImStore.advancedMsgListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        m.text = text;
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage m = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        m.customElem = new V2TIMCustomElem(data);
        return m;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        m.imageElem = new V2TIMImageElem(imagePath);
        return m;
    }

    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        V2TIMMessage m = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO);
        m.videoElem = new V2TIMVideoElem(videoFilePath, type, duration, snapshotPath);
        return m;
    }

    /** Sends to the user receiver, or to the group groupID when that is not empty. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        if (message != null) message.offlinePushInfo = offlinePushInfo;
        // priority and onlineUserOnly are never passed on, so every send goes the same way, while
        // in the real SDK an onlineUserOnly message reaches only online receivers and is neither
        // stored nor pushed offline.
        ImStore.send(message, receiver, groupID, callback);
        return message == null ? null : message.getMsgID();
    }

    /** Messages before lastMsg (or the latest ones), the newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(V2TIMConversation.V2TIM_C2C, userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(V2TIMConversation.V2TIM_GROUP, groupID, count, lastMsg, callback);
    }

    private void history(int type, String peer, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        ImStore.User me = ImStore.me();
        if (me == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        ImStore.Conversation c = ImStore.conversationOf(me, type, peer, false);
        List<V2TIMMessage> result = new ArrayList<>();
        if (c != null) {
            int end = lastMsg == null ? c.messages.size() : c.messages.indexOf(lastMsg);
            if (end < 0) end = c.messages.size();
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                result.add(c.messages.get(i));
            }
        }
        ImStore.ok(callback, result);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead(V2TIMConversation.V2TIM_C2C, userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead(V2TIMConversation.V2TIM_GROUP, groupID, callback);
    }

    private void markRead(int type, String peer, V2TIMCallback callback) {
        ImStore.User me = ImStore.me();
        if (me == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        ImStore.Conversation c = ImStore.conversationOf(me, type, peer, false);
        if (c != null && c.unread != 0) {
            c.unread = 0;
            ImStore.conversationsChanged(me, Collections.singletonList(c));
        }
        ImStore.ok(callback);
    }
}
