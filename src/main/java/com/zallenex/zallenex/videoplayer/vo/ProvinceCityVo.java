/*
 * Two-level region list. Each entry has a city_name and adcode, plus a childrens list whose
 * entries have only those two fields and no deeper level.
 */
package com.zallenex.zallenex.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

/**
 * 省市区
 */
public class ProvinceCityVo extends BaseVo {

    /**
     * city_name : 北京市
     * adcode : 110000
     */

    public List<ListBean> list;

    public static class ListBean {
        public String city_name;
        public String adcode;
        public List<ChildrensBean> childrens;

        public static class ChildrensBean {
            public String city_name;
            public String adcode;
        }
    }
}
