/*
 * Reply to a posted comment: brief, icon, show_tip and small, plus reply_count as text and row in
 * the CommentsVo.ListBean shape.
 */
package com.zallenex.zallenex.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * 提交评论
 */

public class SubmitCommentsVo extends BaseVo {

    public String brief;
    public String icon;

    public String reply_count;
    public int show_tip;
    public CommentsVo.ListBean row;
    public String small;
}
