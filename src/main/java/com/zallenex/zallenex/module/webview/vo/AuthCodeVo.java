/*
 * Holds an authorization-code response: user and platform identity, the code, an app label and an
 * integer show_confirm.
 */
package com.zallenex.zallenex.module.webview.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class AuthCodeVo extends BaseVo {

    public String user_id; // "string",
    public String platform_num; // "string",
    public String platform_name; // "string",
    public String platform_picture; // "string",
    public String code ; // "string",
    public String app_label ; // "string"
    public int show_confirm;
}
