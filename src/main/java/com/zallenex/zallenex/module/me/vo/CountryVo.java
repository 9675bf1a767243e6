/*
 * List response of countries. elementType names DataBean as the row class and setDataList stores
 * the list unchecked. The rows are Serializable, so one can go into an Intent.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

/**
 * Countries an address can be in.
 */
public class CountryVo extends BaseVo {

    public List<DataBean> data;

    @Override
    public Class<?> elementType() {
        return DataBean.class;
    }

    @Override
    public void setDataList(List<?> list) {
        data = (List<DataBean>) list;
    }

    public static class DataBean implements Serializable {
        public String id;
        public String name;
    }
}
