/*
 * Response carrying one string, check_secret, from the reply.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * Token returned when the old payment password checks out.
 */
public class CheckOldPaymentPwdVo extends BaseVo {

    public String check_secret;
}
