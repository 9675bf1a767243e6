/*
 * Holds the same tip fields as ShareLiveRoomVo plus a reply_reward string.
 */
package com.zallenex.zallenex.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class ReplyLiveVo extends BaseVo {

    public String reply_reward;
    public int show_tip;
    public String brief;
    public String small;
    public String icon;
}
