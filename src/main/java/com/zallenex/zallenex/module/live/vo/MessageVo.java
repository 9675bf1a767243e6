/*
 * One chat line of group id, user id, nickname and text, all set by the constructor; it is
 * Serializable and is the element type of PlayInfoListVo.ListDTO.messageVoList.
 */
package com.zallenex.zallenex.module.live.vo;

import java.io.Serializable;

public class MessageVo implements Serializable{

    public MessageVo(String groupID, String userID,String nickName,String text) {
        this.groupID = groupID;
        this.userID = userID;
        this.nickName = nickName;
        this.text = text;
    }

    public String groupID;
    public String userID;
    public String nickName;
    public String text;
}
