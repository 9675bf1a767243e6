/*
 * Holds a push URL, room id, number and name, share texts and links, like and gift counts, welcome
 * text, an int open_gift flag and promotion fields.
 */
package com.zallenex.zallenex.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class StartLiveVo extends BaseVo {

    public String share_title;
    public String share_desc;
    public String share_image;
    public String share_url;
    public String push_url;
    public String agree_count;
    public int open_gift;
    public String platform_name;
    public String platform_num;
    public String platform_picture;
    public int extend_icon;
    public String extend_title;
    public String extend_url;
    public String room_num;
    public String room_name;
    public String room_id;

    public String gift_count;
    public String welcom_info;
}
