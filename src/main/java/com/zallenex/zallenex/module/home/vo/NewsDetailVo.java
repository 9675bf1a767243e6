/*
 * Holds one news article's title, text, author and time, its view and reply counts, its sharing
 * title, image, link and description, and the viewer's agree and favorite flags as ints.
 */
package com.zallenex.zallenex.module.home.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class NewsDetailVo extends BaseVo {

    public int views_count;
    public int reply_count;
    public String share_title;
    public String share_image;
    public String share_url;
    public String share_desc;
    public String news_id;
    public String title;
    public String contents;
    public String create_time;

    public String author_name;
    public int is_agree;
    public int is_favorite;
}
