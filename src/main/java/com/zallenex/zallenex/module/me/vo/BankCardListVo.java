/*
 * List response of bound bank cards. elementType names DataBean as the row class, and setDataList
 * stores the list unchecked, so rows of any other class fail only when read.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

/**
 * Bank cards bound to the wallet.
 */
public class BankCardListVo extends BaseVo {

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
        public String id;
        public String bank_name;
        public String bank_card_no;
        public String icon;
    }
}
