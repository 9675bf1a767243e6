// Stand-in for TUIKit's chat description (com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo):
// who or which group a chat screen talks to; passed between screens as a Serializable extra.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private String id;
    private String chatName;
    /** V2TIMConversation.V2TIM_C2C or V2TIM_GROUP. */
    private int type;
    private String imgUrl;
    private String[] imgUrlList;
    private int groupFriendNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String[] getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(String[] imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public int getGroupFriendNumber() {
        return groupFriendNumber;
    }

    public void setGroupFriendNumber(int groupFriendNumber) {
        this.groupFriendNumber = groupFriendNumber;
    }
}
