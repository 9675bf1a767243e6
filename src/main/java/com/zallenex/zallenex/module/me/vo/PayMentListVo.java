/*
 * Response model for a list of payment options. elementType names the element class, and
 * setDataList receives the built list into data.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class PayMentListVo extends BaseVo {
        @Override
        public Class<?> elementType() {
                return DataBean.class;
        }



        public List<DataBean> data;
        @Override
        public void setDataList(List<?> list) {
                // Unchecked cast: a list of another element type is accepted here and fails only
                // when an item is read as DataBean.
                data= (List<DataBean>) list;
        }
        public static class DataBean {
                /**
                 * name : 微信
                 * pay_type : wxpay
                 */

                public String name;
                public String pay_type;
                public String icon;
        }
}
