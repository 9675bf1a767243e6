/*
 * Like reply: agree_count as text, the is_agree state, and the brief, icon, show_tip and small
 * fields also found on the share and comment replies.
 */
package com.zallenex.zallenex.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * shortVideo 赞
 */

public class VpGiveLikeVo extends BaseVo {

    public String brief;
    public String agree_count;
    public int is_agree;
    public String icon;
    public int show_tip;
    public String small;

}
