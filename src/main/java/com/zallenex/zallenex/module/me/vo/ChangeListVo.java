/*
 * Page of change records with page_size. Each row carries its month's totals and the record's own
 * title, brief, amount, times and change_mode.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

/**
 * Wallet change records, by month.
 */
public class ChangeListVo extends BaseVo {

    public int page_size;
    public List<ListBean> list;

    public static class ListBean {
        public int cid;
        public String create_date;
        public String month_total_inner;
        public String month_total_out;
        public String image;
        public String title;
        public String brief;
        public String amount;
        public String create_time;
        public int change_mode;
    }
}
