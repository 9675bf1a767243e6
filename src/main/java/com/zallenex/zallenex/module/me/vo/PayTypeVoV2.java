/*
 * List model like PayMentListVo whose DataDTO elements add an isSelected flag. A new DataDTO
 * starts with isSelected false.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class PayTypeVoV2  extends BaseVo {
    @Override
    public Class<?> elementType() {
        return DataDTO.class;
    }


    public List<DataDTO> data;

    @Override
    public void setDataList(List<?> list) {
        // Unchecked cast: the element type is only checked when an item is read as DataDTO.
        data= (List<DataDTO>) list;
    }

    public static class DataDTO {
        /**
         * name : 支付宝
         * pay_type : alipay
         */

        public String name;
        public String pay_type;
        public String icon;

        public boolean isSelected;
    }
}
