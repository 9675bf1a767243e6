package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so it can be passed between screens.
 */
public class WxUserInfoVo extends BaseVo implements Serializable {

    /**
     * sex : 1
     * language : zh_CN
     * city : Huangpu District
     * province : Shanghai
     * country : CN
     * privilege : ["ZY001","ZY113"]
     */

    public String openid;
    public String nickname;
    /**
     * Int code, e.g. 1 in the sample.
     */
    public int sex;
    public String language;
    public String city;
    public String province;
    public String country;
    public String headimgurl;
    public String unionid;
    /**
     * Element type left open; entries are strings in the sample.
     */
    public List<?> privilege;

}
