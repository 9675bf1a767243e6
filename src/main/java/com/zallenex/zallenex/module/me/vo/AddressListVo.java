/*
 * List response of address rows. elementType names DataBean as the row class, and setDataList
 * stores the given list through an unchecked cast, so rows of another class fail only when they
 * are read.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

/**
 * Shipping addresses of the user.
 */
public class AddressListVo extends BaseVo {

    public List<DataBean> data;

    @Override
    public Class<?> elementType() {
        return DataBean.class;
    }

    @Override
    public void setDataList(List<?> list) {
        data = (List<DataBean>) list;
    }

    /**
     * Serializable, so a row can be put in an Intent or a Bundle.
     */
    public static class DataBean implements Serializable {
        public int addr_id;
        public String user_name;
        public String phone;
        public String province_name;
        public String city_name;
        public String district_name;
        public String street_name;
        public String address;
        public int is_default;
    }
}
