/*
 * Response carrying one string, request_id, from the reply.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * Request id of an ID-card verification.
 */
public class IdCardVerifyVo extends BaseVo {

    public String request_id;
}
