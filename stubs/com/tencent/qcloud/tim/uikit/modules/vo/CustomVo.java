// Stand-in for the red envelope / transfer notice sent in a custom IM message, kept in TUIKit's vo
// package (com.tencent.qcloud.tim.uikit.modules.vo.CustomVo); it travels as JSON.
package com.tencent.qcloud.tim.uikit.modules.vo;

import java.io.Serializable;

public class CustomVo implements Serializable {
    public String method;
    public String sid;
    public String title;
    public String send_user_id;
    public String send_user_nick_name;
    public String to_user_id;
    public String to_user_nick_name;
}
