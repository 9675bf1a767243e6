/*
 * Serializable BaseVo model of per-user counts and flags. The counts are Strings, while the flags
 * are ints, except open_submit_video, which is a String.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;

public class UserIndexVo extends BaseVo implements Serializable {


    /**
     * attention_count : 1
     * is_attention : 1
     * fans_count : 0
     * video_count : 1
     * like_count : 0
     * agree_count : 0
     * live_id : 24
     * open_gift : 0
     * is_self : 1
     * open_submit_video : 0
     */
    public int is_friend;
    public String user_id;
    public String nick_name;
    public String header_image;
    /**
     * Kept as a String, so a count like 1 arrives as text and must be parsed before arithmetic.
     */
    public String attention_count;
    public int is_attention;
    public String fans_count;
    public String video_count;
    public String like_count;
    public String agree_count;
    public int live_id;
    public int open_gift;
    public int is_self;
    public String open_submit_video;
    public int is_liveing;

}
