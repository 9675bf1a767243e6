/*
 * BaseVo model with one batchcode, held as a String rather than a number.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class VirtualRechargeOrderVo extends BaseVo {



    /**
     * batchcode : 2023070344286568981571413149
     */

    public String batchcode;
}
