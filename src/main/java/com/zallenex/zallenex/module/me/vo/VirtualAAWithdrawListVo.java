/*
 * Paged record list using next_id together with has_more_data. Each ListDTO keeps every value,
 * including id and money, as a String.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class VirtualAAWithdrawListVo extends BaseVo {


    /**
     * next_id : 2
     * has_more_data : 1
     * list : [{"status":"1","create_date":"2023-03-16","create_time":"21:35:00","image":"http://127.0.0.1:8003/staffs/static/images/2023vir/b325b9351d87c776.png","title":"12月充值卡","id":"1","money":"3000.00"}]
     */

    public int next_id;
    public int has_more_data;
    public List<ListDTO> list;

    public static class ListDTO {
        /**
         * status : 1
         * create_date : 2023-03-16
         * create_time : 21:35:00
         * image : http://127.0.0.1:8003/staffs/static/images/2023vir/b325b9351d87c776.png
         * title : 12月充值卡
         * id : 1
         * money : 3000.00
         */

        public String status;
        public String create_date;
        public String create_time;
        public String image;
        public String title;
        public String id;
        /**
         * Not in the sample record above; as a String field it is null until assigned.
         */
        public String month_total_withdraw;
        /**
         * A String, so an amount like 3000.00 keeps its two decimals but must be parsed before
         * arithmetic.
         */
        public String money;
    }
}
