/*
 * Carries a list of cities, each given by name and adcode.
 */
package com.zallenex.zallenex.module.home.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class CityListVo extends BaseVo {
    public List<ListBean> list;

    public static class ListBean{
        public String city_name;
        public String adcode;
    }
}
