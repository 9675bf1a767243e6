/*
 * Holds a ranked list of users with coin totals, plus a separate entry for the current user; both
 * entry types share fields, but only list entries carry is_attention.
 */
package com.zallenex.zallenex.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class ContributionVo extends BaseVo {

    public CurUserDTO cur_user;
    public List<ListDTO> list;

    public static class CurUserDTO {
        public String user_id;
        public String total_coin;
        public String header_image;
        public String nick_name;
        public String util;
        public int ranking;
    }

    public static class ListDTO {
        public String user_id;
        public String total_coin;
        public String header_image;
        public String nick_name;
        public String util;
        public int ranking;
        public int is_attention;
    }
}
