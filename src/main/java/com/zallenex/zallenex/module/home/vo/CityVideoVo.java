/*
 * Holds one page of city videos. max_vid and has_more_data describe the page, and each ListBean
 * carries a video's media, author, platform, extension link and the viewer's agree, favorite and
 * follow states.
 */
package com.zallenex.zallenex.module.home.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class CityVideoVo extends BaseVo {

    public int max_vid;
    public int has_more_data;
    public List<ListBean> list;

    public static class ListBean {

        public int vid;
        /**
         * Counts, sizes, the duration and the viewer flags below are kept as strings, so callers
         * must parse them before doing arithmetic.
         */
        public String agree_count;
        public String reply_count;
        public String share_count;
        public String video_width;
        public String video_height;
        public String video_duration;
        public String video_url;
        public String cover_image;
        public String nick_name;
        public String header_image;
        public String description;
        public String platform_picture;
        public String platform_name;
        public String platform_num;
        public String extend_icon;
        public String extend_title;
        public String extend_url;
        public String share_url;
        public String user_id;
        public String is_attention_user;
        public String is_agree;
        public String is_favorite;
    }
}
