/*
 * Serializable BaseVo model of wallet balances as doubles, plus int settings and a unit string.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;

public class UserWalletVo extends BaseVo implements Serializable {

    /**
     * Defaults to -1 rather than 0, so an unassigned value can be told apart from 0.
     */
    public int is_exist_orgin = -1;
    /**
     * origin_wallet : 0.00
     * sys_wallet : 0.00
     * pay_password : 0
     * wallet_unit : 积分
     * is_open_bc_wallet : 0
     * wallet_fun : 2
     */

    public double origin_wallet;
    public double sys_wallet;
    public int pay_password;
    public String wallet_unit;
    public int is_open_bc_wallet;
    public int wallet_fun;
}
