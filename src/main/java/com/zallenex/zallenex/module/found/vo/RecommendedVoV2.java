/*
 * Like RecommendedVo but Serializable, and it adds a list of banner strings and a show_type string
 * beside the items.
 */
package com.zallenex.zallenex.module.found.vo;

import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.PlatformBaseVo;

import java.io.Serializable;
import java.util.List;

public class RecommendedVoV2 extends BaseVo implements Serializable{
    public List<PlatformBaseVo> list;
    public int page_limi;
    public List<String> banner_list;
    public String show_type;
}
