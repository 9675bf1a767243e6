package com.zallenex.zallenex.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * shortVideo 关注用户
 */
public class VpFocusUserVo extends BaseVo {


    /**
     * is_attention_user : 1
     */
    //是否关注(0否1是)
    public int is_attention_user;
}
