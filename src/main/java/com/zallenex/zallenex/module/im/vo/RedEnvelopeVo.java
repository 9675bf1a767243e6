/*
 * Response model with a shared tz_symbol string and a set of settings. Each setting is a BaseBean
 * that pairs a brief text with a numeric value.
 */
package com.zallenex.zallenex.module.im.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class RedEnvelopeVo extends BaseVo {

    public String tz_symbol;
    public BaseBean lq_hongbao_one_max;
    public BaseBean lq_day_max_amount;
    public BaseBean tz_service_charge_rate;
    public BaseBean tz_open_service_charge;
    public BaseBean tz_open_hongbao;
    public BaseBean lq_open_hongbao;
    public BaseBean tz_open_qianbao;
    public BaseBean lq_transfer_one_max;
    public BaseBean lq_open_qianbao;

    public static class BaseBean {
        public String brief;
        /**
         * A double, so fractional values such as rates keep their decimals when parsed.
         */
        public double value;
    }
}
