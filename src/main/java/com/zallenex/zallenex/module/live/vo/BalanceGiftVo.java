/*
 * Carries a single balance_gift value as a String on a BaseVo subclass.
 */
package com.zallenex.zallenex.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class BalanceGiftVo extends BaseVo {

    public String balance_gift;
}
