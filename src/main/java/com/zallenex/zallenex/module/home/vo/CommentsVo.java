/*
 * Holds a list of comments, each with an id, its author's id, name and avatar, the content and the
 * creation time. elementType reports DataBean as the element class, and setDataList stores a list
 * of such items as data.
 */
package com.zallenex.zallenex.module.home.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class CommentsVo extends BaseVo {

    public List<DataBean> data;

    @Override
    public Class<?> elementType() {
        return DataBean.class;
    }

    @Override
    public void setDataList(List<?> dataList) {
        data = (List<DataBean>) dataList;
    }

    public static class DataBean {

        public String cid;
        public String user_id;
        public String content;
        public String nick_name;
        public String header_image;
        public String create_time;
    }
}
