/*
 * BaseVo model of fee details where every value, including fee and withdraw_money, is a String.
 * Amounts like 3.00 therefore need parsing before arithmetic.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class WallVo extends BaseVo {

    /**
     * msg :
     * code : 1
     * fee_unit : %
     * cee_count_factor : 0.00
     * fee : 3.00
     * withdraw_money : 100.00
     * fee_factor : 3
     */

    public String fee_unit;
    public String cee_count_factor;
    public String fee;
    public String withdraw_money;
    public String fee_factor;

}
