/*
 * BaseVo model with a single public usersig string.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class UserSigVo extends BaseVo{

    public String usersig;

}
