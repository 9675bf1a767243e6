/*
 * Response carrying one string, batchcode, from the reply.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * A created payment order.
 */
public class CreateOrderVo extends BaseVo {

    public String batchcode;
}
