/*
 * Response carrying one int flag, show_auth.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * Whether registration shows the real-name step (1 shows it).
 */
public class AuthStatusVo extends BaseVo {

    public int show_auth;
}
