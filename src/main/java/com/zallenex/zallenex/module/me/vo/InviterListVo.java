/*
 * Page of invited users with page_size. In each row, isAddFriend starts false unless the reply
 * sets it.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

/**
 * Users invited by the user, a page at a time.
 */
public class InviterListVo extends BaseVo {

    public int page_size;
    public List<ListBean> list;

    public static class ListBean {
        public int id;
        public String user_id;
        public String nick_name;
        public String header_image;
        public String create_time;
        public boolean isAddFriend;
    }
}
