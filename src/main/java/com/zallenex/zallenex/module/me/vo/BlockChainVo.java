/*
 * Response with the white paper string, an update time, two double totals and a list of named
 * double balances.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

/**
 * Pass-card figures and their distribution.
 */
public class BlockChainVo extends BaseVo {

    public String white_book;
    public String update_time;
    public double issue_total_value;
    public double settle_value;
    public List<DistriPayout> distri_payout;

    public static class DistriPayout {
        public String name;
        public double balance;
    }
}
