/*
 * BaseVo model holding a single withdraw_rate read as a double.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class PoundageVo extends BaseVo {

    /**
     * msg :
     * code :
     * withdraw_rate : 0.04
     */

    public double withdraw_rate;
}
