/*
 * BaseVo model with a single public pre_pay_data string.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class PaySubmitV2 extends BaseVo {
    public String pre_pay_data;
}
