/*
 * BaseVo model of six public String fields with no logic. Every value, including sign, is read as
 * text.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class SubmitAuthInfoVo extends BaseVo {

    public String order_no;
    public String app_id;
    public String user_id;
    public String nonce_str;
    public String sign;
    public String face_id;
}
