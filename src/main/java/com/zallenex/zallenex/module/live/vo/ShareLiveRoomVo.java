/*
 * An int show_tip flag with brief, small and icon strings that describe a tip.
 */
package com.zallenex.zallenex.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class ShareLiveRoomVo extends BaseVo {
    public int show_tip;
    public String brief;
    public String small;
    public String icon;
}
