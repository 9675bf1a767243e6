// Stand-in for TUIKit's custom group tip payload (com.tencent.qcloud.tim.uikit.modules.message.MessageCustom);
// it travels as JSON in a custom message.
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageCustom {
    public static final String BUSINESS_ID_GROUP_CREATE = "group_create";

    public int version;
    public String businessID;
    public String opUser;
    public String content;
}
