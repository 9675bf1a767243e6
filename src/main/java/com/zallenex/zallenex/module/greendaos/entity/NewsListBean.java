/*
 * A greenDAO entity row for one cached news entry, with its cover images held in one comma-joined
 * column. The category_ids and max_news_id values are stored with each row. The ad fields are all
 * transient, so an ad slot placed in the list is never written to the table.
 */
package com.zallenex.zallenex.module.greendaos.entity;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import com.zj.eltaro.ad.ZjNativeExpressAd;
import com.zj.eltaro.ad.ZjNativeExpressAdListener;

import java.util.List;

/**
 * A news list entry, cached per category (category_ids) with the page's max_news_id.
 */
@Entity
public class NewsListBean implements EntityIml {
    @Id(autoincrement = true)
    public Long id;
    public String news_id;
    public String title;
    public String name;
    /**
     * StringListConverter joins these with commas, so an image url that contained a comma would
     * read back as two items.
     */
    @Convert(converter = StringListConverter.class, columnType = String.class)
    public List<String> cover_image;
    public String create_time;
    public String reply_count_text;
    public String detail_url;
    public String category_ids;
    public String max_news_id;
    /**
     * is_ad, isShowAd, the ad object and its listener are all transient. Rows read back from the
     * table always have is_ad 0, isShowAd false, no ad and no listener.
     */
    @Transient
    public int is_ad;
    @Transient
    public boolean isShowAd;
    @Transient
    public ZjNativeExpressAd zjNativeExpressAd;
    @Transient
    public ZjNativeExpressAdListener zjNativeExpressAdListener;

    public NewsListBean() {
    }

    /**
     * Constructor over the persisted columns only; the transient ad fields keep their defaults.
     */
    public NewsListBean(Long id, String news_id, String title, String name, List<String> cover_image,
            String create_time, String reply_count_text, String detail_url, String category_ids,
            String max_news_id) {
        this.id = id;
        this.news_id = news_id;
        this.title = title;
        this.name = name;
        this.cover_image = cover_image;
        this.create_time = create_time;
        this.reply_count_text = reply_count_text;
        this.detail_url = detail_url;
        this.category_ids = category_ids;
        this.max_news_id = max_news_id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
