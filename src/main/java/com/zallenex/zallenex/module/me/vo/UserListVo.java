/*
 * Paged user list. has_more_data is an int flag, and list holds ListBean entries with id, name,
 * header_image and an int is_attention.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class UserListVo extends BaseVo {

    /**
     * has_more_data : 1
     */

    public int has_more_data;
    public List<ListBean> list;

    public static class ListBean {
        /**
         * aid : 21
         * is_attention : 0
         */

        public int aid;
        public String user_id;
        public String nick_name;
        public String header_image;
        public int is_attention;
    }
}
