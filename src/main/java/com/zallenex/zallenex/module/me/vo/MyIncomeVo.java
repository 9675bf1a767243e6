/*
 * Response with a list of income rows, each made of image, title, small title, nickname, brief and
 * creation-time strings.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

/**
 * Income records of the user.
 */
public class MyIncomeVo extends BaseVo {

    public List<ListDTO> list;

    public static class ListDTO {
        public String image;
        public String title;
        public String small_title;
        public String nick_name;
        public String brief;
        public String create_time;
    }
}
