/*
 * Holds a platform's public profile: enterprise and platform names, a contact phone kept apart
 * from its area code, a description and a list of picture strings.
 */
package com.zallenex.zallenex.module.news.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

/**
 * packageName com.zallenex.zallenex.module.news.vo
 */
public class PlatformDetailsVo extends BaseVo {

    public String platform_num;
    public String enterprise_name;
    public String platform_name;
    public String contact_phone;
    public String contact_phone_area_code;
    public String description;
    public List<String> picture_list;
}
