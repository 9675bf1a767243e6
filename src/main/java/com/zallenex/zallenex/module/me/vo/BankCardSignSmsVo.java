/*
 * Response carrying one string, order_no, from the reply.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * Order number of a bank-card signing sms.
 */
public class BankCardSignSmsVo extends BaseVo {

    public String order_no;
}
