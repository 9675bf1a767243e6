/*
 * Response with last_month and a list of rows. Each row holds string times and month, double
 * amount, payout and income, int ifpay and record_type, and a long time.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

/**
 * Hosting records; record_type 1 rows are records, the others are month totals.
 */
public class HostingVo extends BaseVo {

    public String last_month;
    public List<ListBean> list;

    public static class ListBean {
        public String title;
        public String createtime;
        public String createtimeV2;
        public String month;
        public double amount;
        public double payout;
        public double income;
        public int ifpay;
        public int record_type;
        public long time;
        /**
         * Starts false unless the reply sets it.
         */
        public boolean expanded;
    }
}
