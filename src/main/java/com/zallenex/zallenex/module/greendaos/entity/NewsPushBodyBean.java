/*
 * A greenDAO entity row for one news item inside a platform news message. All rows that share a
 * NewsPushBodyID belong to the same message.
 */
package com.zallenex.zallenex.module.greendaos.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A news item of a platform news message; NewsPushBodyID is its MsgListBean's id.
 */
@Entity
public class NewsPushBodyBean implements EntityIml {
    @Id(autoincrement = true)
    public Long id;
    /**
     * Holds the parent message's id, so that message must already be inserted and have its id
     * before these rows are written.
     */
    public Long NewsPushBodyID;
    public String news_id;
    public String title;
    public String cover_image;
    public String detail_url;

    public NewsPushBodyBean() {
    }

    public NewsPushBodyBean(Long id, Long NewsPushBodyID, String news_id, String title,
            String cover_image, String detail_url) {
        this.id = id;
        this.NewsPushBodyID = NewsPushBodyID;
        this.news_id = news_id;
        this.title = title;
        this.cover_image = cover_image;
        this.detail_url = detail_url;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
