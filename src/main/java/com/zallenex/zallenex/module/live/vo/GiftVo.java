/*
 * Holds gift and package choices together with a balance, price unit, agreement text and an int
 * must_user_auth flag. The class and both nested types implement Serializable, which Java
 * serialization needs for the list elements as well as the outer object. Each gift and each
 * package has its own boolean isSel flag.
 */
package com.zallenex.zallenex.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class GiftVo extends BaseVo implements Serializable {

    public int must_user_auth;
    public String recharge_agreement;
    public String balance_gift;
    public String price_unit;
    public List<GiftListDTO> gift_list;
    public List<SetMealLsitDTO> set_meal_lsit;

    public static class GiftListDTO implements Serializable {
        public String name;
        public String price;
        public String picture;
        public String gid;
        public boolean isSel;
    }

    public static class SetMealLsitDTO implements Serializable {
        public String smid;
        public String price;
        /**
         * Each package keeps separate iOS and Android amounts next to its price.
         */
        public String ios_amount;
        public String android_amount;
        public boolean isSel;
    }
}
