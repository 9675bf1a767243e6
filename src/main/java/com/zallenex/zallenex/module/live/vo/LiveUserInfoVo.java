/*
 * Profile of one user with follow, fan and video counts kept as strings, is_friend as a String and
 * is_attention as an int.
 */
package com.zallenex.zallenex.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class LiveUserInfoVo extends BaseVo {

    public String user_id;
    public String is_friend;
    public String nick_name;
    public String header_image;
    public String attention_count;
    public String fans_count;
    public String video_count;
    public int is_attention;
    public String autograph;
}
