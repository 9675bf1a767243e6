/*
 * Serializable holder of picker state. The constructor sets only type; the wheel positions start
 * at 0 and both country codes start null until a picker fills them.
 */
package com.zallenex.zallenex.module.me.vo;

import java.io.Serializable;

/**
 * State of the phone-number pickers: which number is edited and the country chosen for each.
 */
public class BindingMobileVo implements Serializable {

    public int type;
    public int userPhoneWheelViewSelectedPosition;
    public int inviterPhoneWheelViewSelectedPosition;
    public String userPhoneSelectedCountryCode;
    public String inviterPhoneSelectedCountryCode;

    public BindingMobileVo(int type) {
        this.type = type;
    }
}
