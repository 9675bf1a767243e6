/*
 * Response of the balance as a double and a nested setting object with three int switches.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * Wallet balance and wallet switches.
 */
public class ChangeMoneyVo extends BaseVo {

    public double balance;
    public SettingBean setting;

    public static class SettingBean {
        public int wallet_switch;
        public int wallet_recharge_fun;
        public int wallet_withdraw_fun;
    }
}
