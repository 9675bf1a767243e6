/*
 * Response model that holds a single user_id string on top of BaseVo.
 */
package com.zallenex.zallenex.module.im.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class SearchImUserVo extends BaseVo {
    public String user_id;
}
