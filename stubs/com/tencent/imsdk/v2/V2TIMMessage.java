// Stand-in for the Tencent IM SDK message (com.tencent.imsdk.v2.V2TIMMessage). Each party of a
// conversation holds its own copy; the fields are filled by ImStore when the message is sent.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_PRIORITY_HIGH = 1;
    public static final int V2TIM_PRIORITY_NORMAL = 2;
    public static final int V2TIM_PRIORITY_LOW = 3;

    public static final int V2TIM_RECEIVE_MESSAGE = 0;
    public static final int V2TIM_NOT_RECEIVE_MESSAGE = 1;
    public static final int V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE = 2;

    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;

    String msgID;
    String sender;
    String nickName;
    String faceUrl;
    String friendRemark;
    String userID;
    String groupID;
    long timestamp;
    boolean self;
    int elemType;
    String text;
    V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;
    V2TIMVideoElem videoElem;
    V2TIMOfflinePushInfo offlinePushInfo;

    V2TIMMessage(int elemType) {
        this.elemType = elemType;
    }

    /**
     * Stub-only helper with no SDK counterpart. The copy shares msgID, sender, timestamp, text and
     * the element objects, but nickName, faceUrl, friendRemark, userID, groupID and self start
     * unset, so whoever copies a message for a party must fill these in.
     */
    V2TIMMessage copy() {
        V2TIMMessage m = new V2TIMMessage(elemType);
        m.msgID = msgID;
        m.sender = sender;
        m.timestamp = timestamp;
        m.text = text;
        m.customElem = customElem;
        m.imageElem = imageElem;
        m.videoElem = videoElem;
        m.offlinePushInfo = offlinePushInfo;
        return m;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    /** The other party of a one-to-one message; null for a group message. */
    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    /** Seconds since the epoch; 0 until sent. */
    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return self;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return elemType == V2TIM_ELEM_TYPE_TEXT ? new V2TIMTextElem(text) : null;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMVideoElem getVideoElem() {
        return videoElem;
    }

    public V2TIMOfflinePushInfo getOfflinePushInfo() {
        return offlinePushInfo;
    }
}
