/*
 * One page of balance-change entries with an int next_id cursor and an int has_more_data flag.
 * Each entry carries monthly out and in totals, title, amount, dates, an int change_mode and a
 * boolean expanded flag.
 */
package com.zallenex.zallenex.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class LiveChangeDetailsVo extends BaseVo {

    /**
     * Unlike GetGiftListVo, next_id is an int here.
     */
    public int next_id;
    public int has_more_data;
    public List<ListDTO> list;

    public static class ListDTO {
        public String month_total_out;
        public String month_total_inner;
        public String image;
        public String cid;
        public String create_time;
        public String title;
        public String brief;
        public String amount;
        public String create_date;
        public int change_mode;
        public boolean expanded;
    }
}
