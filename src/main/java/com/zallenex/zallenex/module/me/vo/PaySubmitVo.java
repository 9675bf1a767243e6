/*
 * Same shape as PaySubmit: a BaseVo with one public batchcode string.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class PaySubmitVo extends BaseVo {

    public String batchcode;

}
