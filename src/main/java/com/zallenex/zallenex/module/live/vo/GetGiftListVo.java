/*
 * One page of gift records with a String next_id cursor and an int has_more_data flag; each record
 * holds nickname, picture, gift name, quantity, coin total and time as strings.
 */
package com.zallenex.zallenex.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class GetGiftListVo extends BaseVo {

    public String next_id;
    public int has_more_data;
    public List<ListDTO> list;

    public static class ListDTO {
        public String id;
        public String nick_name;
        public String picture;
        public String gift_name;
        public String gift_qty;
        public String gift_total_coin;
        public String create_time;
        public String util;
    }
}
