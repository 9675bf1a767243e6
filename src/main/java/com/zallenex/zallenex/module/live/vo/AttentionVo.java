/*
 * Holds a list of user entries, each with an int is_attention flag, user id, nickname, header
 * image and an int show_btn flag.
 */
package com.zallenex.zallenex.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class AttentionVo extends BaseVo {

    public List<ListDTO> list;

    public static class ListDTO {
        public int is_attention;
        public String user_id;
        public String nick_name;
        public String header_image;
        public int show_btn;
    }
}
