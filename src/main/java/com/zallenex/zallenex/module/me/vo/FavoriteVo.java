/*
 * List response of favorite rows. elementType names DataBean as the row class, and setDataList
 * stores the list unchecked. Each row holds ids, title, author, time, a detail URL, a reply count
 * and a list of cover image strings.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

/**
 * Favorite articles of the user.
 */
public class FavoriteVo extends BaseVo {

    public List<DataBean> data;

    @Override
    public Class<?> elementType() {
        return DataBean.class;
    }

    @Override
    public void setDataList(List<?> list) {
        data = (List<DataBean>) list;
    }

    public static class DataBean {
        public String id;
        public String news_id;
        public String title;
        public String author_name;
        public String create_time;
        public String detail_url;
        public int reply_count;
        public List<String> cover_image;
    }
}
