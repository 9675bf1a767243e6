// Stand-in for the Tencent IM SDK conversation manager (com.tencent.imsdk.v2.V2TIMConversationManager).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    public void setConversationListener(V2TIMConversationListener listener) {
        ImStore.conversationListener = listener;
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !ImStore.conversationListeners.contains(listener)) {
            ImStore.conversationListeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        ImStore.conversationListeners.remove(listener);
    }

    /** Pages through the conversations, latest first; nextSeq is the index to go on from. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        ImStore.User me = ImStore.me();
        if (me == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> all = ImStore.conversations(me);
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = (int) Math.min(all.size(), (long) from + Math.max(count, 0));
        List<V2TIMConversation> page = new ArrayList<>(all.subList(from, to));
        ImStore.ok(callback, new V2TIMConversationResult(page, to, to >= all.size()));
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        ImStore.User me = ImStore.me();
        if (me == null) {
            ImStore.fail(callback, ImStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        // This stub takes the bare peer ID and adds the prefix itself, so an SDK-style ID such as
        // c2c_ plus a user ID finds nothing here.
        if (me.conversations.remove("c2c_" + conversationID) == null
                && me.conversations.remove("group_" + conversationID) == null) {
            ImStore.fail(callback, ImStore.ERR_CONVERSATION_NOT_FOUND, "conversation not found: " + conversationID);
            return;
        }
        ImStore.ok(callback);
    }
}
