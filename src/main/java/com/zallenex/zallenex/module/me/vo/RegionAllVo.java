/*
 * List model of regions, each a name paired with a code. elementType tells the caller to build
 * DataBean items, and setDataList stores the finished list in data.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class RegionAllVo extends BaseVo {
    /**
     * data : [{"area_name":"北京(选填)","area_code":"110100000"},{"area_name":"天津(选填)","area_code":"120100000"},{"area_name":"河北(选填)","area_code":"130000000"},{"area_name":"石家庄(选填)","area_code":"130100000"},{"area_name":"唐山(选填)","area_code":"130200000"},{"area_name":"秦皇岛(选填)","area_code":"130300000"},{"area_name":"邯郸(选填)","area_code":"130400000"},{"area_name":"邢台(选填)","area_code":"130500000"},{"area_name":"保定(选填)","area_code":"130600000"},{"area_name":"张家口(选填)","area_code":"130700000"}]
     * area_name : 北京(选填)
     * area_code : 110100000
     */

    public List<DataBean> data;

    @Override
    public Class<?> elementType() {
        return DataBean.class;
    }

    @Override
    public void setDataList(List<?> list) {
        // Unchecked cast: a list of another element type is stored here without error.
        data= (List<DataBean>) list;
    }

    public static class DataBean {
        public String area_name;
        /**
         * Kept as a String, so a nine-digit code like the sample keeps its exact digits as sent.
         */
        public String area_code;
    }
}
