/*
 * Holds one page of comments: has_more_data plus a list of top-level entries. Each entry carries
 * author fields, an open_reply switch and its own childrens list of replies.
 */
package com.zallenex.zallenex.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

/**
 * 评论
 */
public class CommentsVo extends BaseVo {
    public int has_more_data;
    public List<ListBean> list;

    public static class ListBean {
        public int cid;
        public int vid;
        public String user_id;
        public String reply_content;
        public String create_time;
        public int is_owner;
        public String nick_name;
        public String header_image;
        public List<ChildrensBean> childrens;
        //是否开启回复功能(1开启0关闭)
        public int open_reply;

        /**
         * Reply entries have the same fields as top-level ones but no further nesting or
         * open_reply, and they carry cid and vid as strings rather than ints.
         */
        public static class ChildrensBean {
            public String cid;
            public String vid;
            public String user_id;
            public String reply_content;
            public String create_time;
            public int is_owner;
            public String nick_name;
            public String header_image;
        }
    }
}
