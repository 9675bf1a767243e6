/*
 * Response carrying one string, pre_pay_data, from the reply.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * Order string for the Alipay payment of an order.
 */
public class AliPayVo extends BaseVo {

    public String pre_pay_data;
}
