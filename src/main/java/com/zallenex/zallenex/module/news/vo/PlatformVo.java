/*
 * Response object for a list of platform messages. elementType reports MsgListBean as the element
 * class, and setDataList stores the list it is given in data. The nested DataBean and
 * NewsPushBodyBean describe a message carrying pushed news entries, but nothing in this class uses
 * them.
 */
package com.zallenex.zallenex.module.news.vo;

import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.module.greendaos.entity.MsgListBean;

import java.util.List;

/**
 * packageName com.zallenex.zallenex.module.news.vo
 */
public class PlatformVo extends BaseVo {

    public List<MsgListBean> data;

    @Override
    public void setDataList(List<?> dataList) {
        // This is an unchecked cast, so the list must hold MsgListBean elements, matching
        // elementType.
        data = (List<MsgListBean>) dataList;
    }

    @Override
    public Class<?> elementType() {
        return MsgListBean.class;
    }

    public static class DataBean {
        public String create_time;
        public String type;
        public String title;
        public String platform_num;
        public String pid;

        public List<NewsPushBodyBean> news_push_body;

        public static class NewsPushBodyBean {
            public String title;
            public String cover_image;
            public String detail_url;
            public String news_id;
        }
    }
}
