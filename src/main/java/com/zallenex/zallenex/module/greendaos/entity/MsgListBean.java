package com.zallenex.zallenex.module.greendaos.entity;

import com.zallenex.zallenex.dao.DaoSession;
import com.zallenex.zallenex.dao.MsgListBeanDao;
import com.zallenex.zallenex.dao.NewsPushBodyBeanDao;
import com.zallenex.zallenex.dao.TextPushBodyBeanDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

@Entity
public class MsgListBean implements EntityIml {
    @Id(autoincrement = true)
    public Long id;
    public Long MsgListID;
    public String pid;
    public String platform_num;
    public String platform_name;
    public String platform_picture;
    public int type;
    public String title;
    public String brief_description;
    public String create_time;
    public String link_url;
    public String platform_image;
    public String show_create_time;
    public Long time;
    public String brief_descriptionV2;

    @ToMany(referencedJoinProperty = "TextPushBodyID")
    public List<TextPushBodyBean> text_push_body;

    @ToMany(referencedJoinProperty = "NewsPushBodyID")
    public List<NewsPushBodyBean> news_push_body;

    @Generated(hash = 1043762825)
    public MsgListBean(Long id, Long MsgListID, String pid, String platform_num,
            String platform_name, String platform_picture, int type, String title,
            String brief_description, String create_time, String link_url,
            String platform_image, String show_create_time, Long time) {
        this.id = id;
        this.MsgListID = MsgListID;
        this.pid = pid;
        this.platform_num = platform_num;
        this.platform_name = platform_name;
        this.platform_picture = platform_picture;
        this.type = type;
        this.title = title;
        this.brief_description = brief_description;
        this.create_time = create_time;
        this.link_url = link_url;
        this.platform_image = platform_image;
        this.show_create_time = show_create_time;
        this.time = time;
    }

    @Generated(hash = 1080941523)
    public MsgListBean() {
    }
    public String getBrief_description() {
        return this.brief_description;
    }
    public String getBrief_descriptionV2() {
        return this.brief_descriptionV2;
    }
    public String getCreate_time() {
        return this.create_time;
    }
    public Long getId() {
        return this.id;
    }
    public String getLink_url() {
        return this.link_url;
    }
    public Long getMsgListID() {
        return this.MsgListID;
    }
    @Generated(hash = 509761954)
    public List<NewsPushBodyBean> getNews_push_body() {
        if (news_push_body == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            NewsPushBodyBeanDao targetDao = daoSession.getNewsPushBodyBeanDao();
            List<NewsPushBodyBean> news_push_bodyNew = targetDao._queryMsgListBean_News_push_body(id);
            synchronized (this) {
                if (news_push_body == null) {
                    news_push_body = news_push_bodyNew;
                }
            }
        }
        return news_push_body;
    }
    public String getPid() {
        return this.pid;
    }
    public String getPlatform_image() {
        return this.platform_image;
    }
    public String getPlatform_name() {
        return this.platform_name;
    }
    public String getPlatform_num() {
        return this.platform_num;
    }
    public String getPlatform_picture() {
        return this.platform_picture;
    }
    public String getShow_create_time() {
        return this.show_create_time;
    }
    @Generated(hash = 293840580)
    public List<TextPushBodyBean> getText_push_body() {
        if (text_push_body == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TextPushBodyBeanDao targetDao = daoSession.getTextPushBodyBeanDao();
            List<TextPushBodyBean> text_push_bodyNew = targetDao
                    ._queryMsgListBean_Text_push_body(id);
            synchronized (this) {
                if (text_push_body == null) {
                    text_push_body = text_push_bodyNew;
                }
            }
        }
        return text_push_body;
    }
    public Long getTime() {
        return this.time;
    }
    public String getTitle() {
        return this.title;
    }
    public int getType() {
        return this.type;
    }
    public void setBrief_description(String brief_description) {
        this.brief_description = brief_description;
    }
    public void setBrief_descriptionV2(String brief_descriptionV2) {
        this.brief_descriptionV2 = brief_descriptionV2;
    }
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }
    public void setMsgListID(Long MsgListID) {
        this.MsgListID = MsgListID;
    }
    public void setPid(String pid) {
        this.pid = pid;
    }
    public void setPlatform_image(String platform_image) {
        this.platform_image = platform_image;
    }
    public void setPlatform_name(String platform_name) {
        this.platform_name = platform_name;
    }
    public void setPlatform_num(String platform_num) {
        this.platform_num = platform_num;
    }
    public void setPlatform_picture(String platform_picture) {
        this.platform_picture = platform_picture;
    }
    public void setShow_create_time(String show_create_time) {
        this.show_create_time = show_create_time;
    }
    public void setTime(Long time) {
        this.time = time;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setType(int type) {
        this.type = type;
    }
    @Generated(hash = 1853688299)
    private transient MsgListBeanDao myDao;
    @Generated(hash = 1814750128)
    private transient DaoSession daoSession;
    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target
     * entity.
     */
    @Generated(hash = 1048124988)
    public synchronized void resetText_push_body() {
        text_push_body = null;
    }
    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target
     * entity.
     */
    @Generated(hash = 691914982)
    public synchronized void resetNews_push_body() {
        news_push_body = null;
    }
    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }
    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }
    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 2012075942)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMsgListBeanDao() : null;
    }
}
