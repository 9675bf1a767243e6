/*
 * Response model that adds a single int is_show field to BaseVo.
 */
package com.zallenex.zallenex.module.im.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class CheckAuthModalVo extends BaseVo {
    public int is_show;
}
