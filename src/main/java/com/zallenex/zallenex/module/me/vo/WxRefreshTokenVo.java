/*
 * Same fields as WxAccessTokenVo minus unionid: tokens, openid and scope as strings, and
 * expires_in as an int.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class WxRefreshTokenVo  extends BaseVo {


    /**
     * access_token : accesstoken
     * expires_in : 7200
     * refresh_token : refreshToken
     * scope : isnsapi_userinfo
     */

    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;

}
