/*
 * Response of the member's id, signature, nickname, avatar, app number, app label and phone, all
 * as strings.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * The logged-in member, cached by CacheStore.
 */
public class MemberVo extends BaseVo {

    public String user_id;
    public String user_sign;
    public String nick_name;
    public String header_image;
    public String app_number;
    public String app_label;
    public String phone;
}
