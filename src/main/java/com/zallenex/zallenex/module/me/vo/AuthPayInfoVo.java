/*
 * Response carrying one amount, pay_money, as a double.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * Fee of the real-name authentication.
 */
public class AuthPayInfoVo extends BaseVo {

    public double pay_money;
}
