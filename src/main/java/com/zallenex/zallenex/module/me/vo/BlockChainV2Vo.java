/*
 * Response with two int switches, issue_data_fun and whitepaper_fun.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * Switches of the pass-card page (1 on).
 */
public class BlockChainV2Vo extends BaseVo {

    public int issue_data_fun;
    public int whitepaper_fun;
}
