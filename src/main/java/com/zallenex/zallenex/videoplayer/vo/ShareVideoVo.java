/*
 * Carries brief, icon and small strings plus an int show_tip flag, with no logic of its own.
 */
package com.zallenex.zallenex.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * 分享视频次数
 */

public class ShareVideoVo extends BaseVo {

    public String brief;
    public String icon;
    public int show_tip;
    public String small;
}
