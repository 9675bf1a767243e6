/*
 * Promotion title, URL and platform details; extend_icon is a String here but an int in PromoteVo.
 */
package com.zallenex.zallenex.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class PromoteBaseVo extends BaseVo {
    public String extend_title;
    public String extend_url;
    public String platform_picture;
    public String platform_name;
    public String platform_num;
    public String extend_icon;

}
