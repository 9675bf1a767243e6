/*
 * BaseVo model whose list holds ListDTO accounts. Every field is a String except the isSelected
 * flag.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class WithdrawalAccountVo extends BaseVo {

    /**
     * code : 1
     * msg : 成功
     * list : [{"bank":"0","id":"3","bank_name":"jfjhh","scene":"hg","icon":"https://pic4.zhimg.com/v2-817cb975b23527c09ee42cd8ffc4b419_r.jpg","isSelected":false}]
     */
    public List<ListDTO> list;

    public static class ListDTO {
        /**
         * bank : 0
         * id : 3
         * bank_name : jfjhh
         * scene : hg
         * icon : https://pic4.zhimg.com/v2-817cb975b23527c09ee42cd8ffc4b419_r.jpg
         * isSelected : false
         */

        public String bank;
        public String id;
        public String bank_name;
        public String scene;
        public String icon;
        /**
         * Starts false on each new ListDTO.
         */
        public boolean isSelected;
        /**
         * Not in the sample record above, so it stays null unless assigned.
         */
        public String bank_card_no;
    }
}
