/*
 * Holds one page of news: the items, the last news id, a more-data flag, and a separate list of ad
 * entries.
 */
package com.zallenex.zallenex.module.home.vo;

import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.module.greendaos.entity.NewsListBean;
import com.zj.eltaro.ad.ZjNativeExpressAd;
import com.zj.eltaro.ad.ZjNativeExpressAdListener;

import java.io.Serializable;
import java.util.List;

public class NewsVo extends BaseVo implements Serializable {

    public String max_news_id;
    public int has_more_data;
    public List<NewsListBean> list;

    public List<Ad> adList;

    /**
     * Pairs an int id with an untyped value, which readers must cast to its real type.
     */
    public static class NewsHelp {
        public int id;
        public Object value;
    }

    public static class Ad implements Serializable {
        /**
         * Each ad entry carries two separate show flags, the native express ad object and its
         * listener.
         */
        public int is_ad;
        public boolean isShowAd;
        public ZjNativeExpressAd zjNativeExpressAd;
        public ZjNativeExpressAdListener zjNativeExpressAdListener;
    }
}
