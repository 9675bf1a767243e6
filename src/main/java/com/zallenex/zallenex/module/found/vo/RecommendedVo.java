/*
 * Response model shaped like FocusVo, with PlatformBaseVo items and a page_limi count.
 */
package com.zallenex.zallenex.module.found.vo;

import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.PlatformBaseVo;

import java.util.List;

public class RecommendedVo extends BaseVo {
    public List<PlatformBaseVo> list;
    public int page_limi;
}
