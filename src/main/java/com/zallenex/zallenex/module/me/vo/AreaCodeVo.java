/*
 * List response of phone-code rows. setDataList keeps the given list unchecked as DataBean, so
 * rows of another class fail only when read.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

/**
 * Country phone codes for the area-code picker.
 */
public class AreaCodeVo extends BaseVo {

    public List<DataBean> data;

    @Override
    public Class<?> elementType() {
        return DataBean.class;
    }

    @Override
    public void setDataList(List<?> list) {
        data = (List<DataBean>) list;
    }

    public static class DataBean {
        public String phone_code;
    }
}
