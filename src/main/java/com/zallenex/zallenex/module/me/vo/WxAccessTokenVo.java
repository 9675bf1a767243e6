/*
 * BaseVo model of token data: string tokens and ids, plus expires_in as an int such as 7200.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class WxAccessTokenVo extends BaseVo {

    /**
     * expires_in : 7200
     * scope : snsapi_userinfo
     */
    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;


}
