/*
 * BaseVo model pairing a model String with a nested config of gift_count and ratio. Both are
 * doubles, so a sample ratio of 10 reads as 10.0.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class WithdrawalConfigVo  extends BaseVo{

    /**
     * config : {"gift_count":0,"ratio":10}
     * model : 5
     */

    public ConfigDTO config;
    public String model;

    public static class ConfigDTO {
        /**
         * gift_count : 0
         * ratio : 10
         */

        public double gift_count;
        public double ratio;
    }
}
