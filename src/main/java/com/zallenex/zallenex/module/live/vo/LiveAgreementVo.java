/*
 * Wraps one content string on a BaseVo subclass.
 */
package com.zallenex.zallenex.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class LiveAgreementVo extends BaseVo {

    public String content;
}
