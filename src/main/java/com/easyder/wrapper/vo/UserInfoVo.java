/*
 * Profile fields filled by name from the user info response. LoginActivity stores it and reuses
 * phone to prefill the form, and RealNameAuthenticationDialog passes auth_status on.
 */
package com.easyder.wrapper.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * The logged-in user's profile.
 */
public class UserInfoVo extends BaseVo {

    public String user_id;
    public String app_number;
    public String nick_name;
    public String header_image;
    public String autograph;
    public int gender;
    public String province;
    public String city;
    public String phone;
    public int auth_status;
    public int collection_count;
    public int live_agreement;
    public int was_set_login_pwd;
    public int was_set_payment_pwd;
}
