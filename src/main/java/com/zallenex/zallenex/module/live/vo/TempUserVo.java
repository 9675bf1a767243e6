/*
 * Holds usersig, tip and im_id strings on a BaseVo subclass.
 */
package com.zallenex.zallenex.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class TempUserVo extends BaseVo{

    public String usersig;
    public String tip;
    public String im_id;
}
