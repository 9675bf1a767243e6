/*
 * Response carrying one int flag, is_attention_user.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * Result of following a user (1 followed).
 */
public class FocusUserVo extends BaseVo {

    public int is_attention_user;
}
