/*
 * Holds an int show_tip flag, brief, small and icon tip strings, and an agree_count kept as a
 * String.
 */
package com.zallenex.zallenex.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class GiveLikeVo extends BaseVo {

    public int show_tip;
    public String brief;
    public String small;
    public String icon;
    public String agree_count;
}
