// Stand-in for the Tencent IM SDK conversation (com.tencent.imsdk.v2.V2TIMConversation): a snapshot
// of a conversation of the logged-in user. The conversation ID is the peer user ID or the group ID.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    int type;
    String conversationID;
    String userID;
    String groupID;
    String showName;
    String faceUrl;
    int recvOpt;
    int unreadCount;
    V2TIMMessage lastMessage;

    public int getType() {
        return type;
    }

    /**
     * This stub returns the bare peer ID, unlike the SDK, which returns the ID with its c2c_ or
     * group_ prefix.
     */
    public String getConversationID() {
        return conversationID;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getRecvOpt() {
        return recvOpt;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
