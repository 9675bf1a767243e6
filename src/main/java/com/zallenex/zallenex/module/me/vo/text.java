package com.zallenex.zallenex.module.me.vo;

import java.util.List;

/**
 * Not a BaseVo, so it is not handled by the wrapper's list callbacks.
 */
public class text {


    /**
     * code : 1
     * msg : null
     * links : [{"type":1,"title":"阿里","url":"www.baidu.com"},{"type":1,"title":"腾讯","url":"www.qq.com"}]
     */

    public List<LinksBean> links;

    public static class LinksBean {
        /**
         * type : 1
         * title : 阿里
         * url : www.baidu.com
         */

        public String type;
        public String title;
        public String url;
    }
}
