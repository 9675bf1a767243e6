// Stand-in for the app's web page parameters carried in TUIKit's vo package
// (com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo): the page a WebView screen opens.
package com.tencent.qcloud.tim.uikit.modules.vo;

import java.io.Serializable;

public class WebParameterVo implements Serializable {
    public String id;
    public String title;
    public String loadUrl;
    public String imgUrl;
    public String platform_num;
    public String platform_name;
    public String platform_picture;
    public int is_cps;
    public int is_system_platform;
}
