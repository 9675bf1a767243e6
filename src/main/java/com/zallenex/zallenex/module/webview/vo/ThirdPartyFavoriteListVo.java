/*
 * Holds a list of third-party favorites plus an integer has_more_data. Each entry carries the
 * user, the platform's number, name and picture, a favorite id, a title and a URL.
 */
package com.zallenex.zallenex.module.webview.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

public class ThirdPartyFavoriteListVo extends BaseVo {


    /**
     * list : [{"user_id":"string","platform_num":"string","platform_name":"string","platform_picture":"string","fid":0,"title":"string","url":"string"}]
     * has_more_data : 0
     */

    public int has_more_data;
    public List<ListBean> list;

    public static class ListBean {
        public String user_id;
        public String platform_num;
        public String platform_name;
        public String platform_picture;
        public String fid;
        public String title;
        public String url;

        /**
         * Initialized empty at construction, so links can be added without a null check.
         */
        public List<LinkBean> linkList = new ArrayList<>();

        /**
         * One link's id, title and URL, set together through the constructor.
         */
        public static class LinkBean {
            public String fid;
            public String title;
            public String url;

            public LinkBean(String fid, String title, String url) {
                this.fid = fid;
                this.title = title;
                this.url = url;
            }
        }
    }
}
