/*
 * Response model that adds a single token string to BaseVo.
 */
package com.zallenex.zallenex.module.found.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class CpsTokenVo extends BaseVo {
    public String token;
}
