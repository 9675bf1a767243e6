// Stand-in for the shared-link card sent in a custom IM message, kept in TUIKit's vo package
// (com.tencent.qcloud.tim.uikit.modules.vo.ShareFriendVo); it travels as JSON.
package com.tencent.qcloud.tim.uikit.modules.vo;

import java.io.Serializable;

public class ShareFriendVo implements Serializable {
    public String id;
    public String title;
    public String describe;
    public String url;
    public String imgUrl;
    public String method;
    public String messageType;
    public String platform_number;
    public String platform_name;
    public String platform_img;
    public int is_cps;
}
