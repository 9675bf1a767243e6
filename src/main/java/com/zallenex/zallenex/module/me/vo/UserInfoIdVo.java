/*
 * Serializable BaseVo model with an int auth_status, plus a user name and idcard kept as strings.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;

public class UserInfoIdVo extends BaseVo implements Serializable {


    /**
     * auth_status : 3
     */

    public int auth_status;
    public String user_name;
    public String idcard;

}
