/*
 * BaseVo model of balance, op_balance and a nested setting block of limits and fee options. Both
 * balances start at 0.0.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class WithdrawalSettingVo  extends BaseVo {

    /**
     * balance : 0
     */

    public double balance =0.0;
    public double op_balance = 0.0;
    public SettingBean setting;

    public static class SettingBean {
        public String withdraw_rule;
        public String withdraw_fun;

        /**
         * The limits are doubles, while fee_count_rule and fee_fun are ints.
         */
        public double day_min_num;
        public int fee_count_rule;
        public double min_num;
        public int fee_fun;
        public double day_max_num;
        public double fee_count_factor;
        public double max_num;
    }
}
