package com.zallenex.zallenex.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * <p>
 * 5s后的获取金额
 */

public class SeeRewardVo extends BaseVo {

    /**
     * amonut : 0.02
     * brief : 赏0.02元
     * source : reward
     * unit : 元
     */

    public double amonut;
    /**
     * The amount field is spelled amonut, so renaming it changes which key it maps to.
     */
    public String brief;
    public String source;
    public String unit;
}
