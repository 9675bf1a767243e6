package com.zallenex.zallenex.module.greendaos.entity;

import android.graphics.Bitmap;

import com.zallenex.zallenex.dao.DaoSession;
import com.zallenex.zallenex.dao.MessageDataBeanDao;
import com.zallenex.zallenex.dao.MsgListBeanDao;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

@Entity
public class MessageDataBean implements EntityIml, Cloneable {
        @Id
    public Long id;
    public int msgType = 0;
    public int isNewMeg;
    public String platform_num;
    public String create_time;
    public String title;
    public String platform_picture;
    public String platform_name;
    public int new_msg_count;
    public int is_system_platform;
    public String show_create_time;
    public long time;

    public String ext_1;
    public String ext_2;
    public String ext_3;
    public String ext_4;
    public String ext_5;

    @ToMany(referencedJoinProperty = "MsgListID")
    public List<MsgListBean> msg_list;

    // 会话信息
    public String conversationID;
    /// 置顶信息
    public long placedTopTime;
    public int placedTop;
    public int messageNoDisturb;

    public String FaceUrl;
    public String ShowName;
    public int type;
    public int UnreadCount;
    public V2TIMMessage LastMessage;
    public int RecvOpt;
    /// 群相关
    public int groupRecvMsgOpt = 0;

    public boolean isSelected = false;
    public Bitmap bitmap;
    @Generated(hash = 1456420043)
    public MessageDataBean(Long id, int msgType, int isNewMeg, String platform_num, String create_time,
                           String title, String platform_picture, String platform_name, int new_msg_count,
                           int is_system_platform, String show_create_time, long time, String ext_1, String ext_2,
                           String ext_3, String ext_4, String ext_5) {
        this.id = id;
        this.msgType = msgType;
        this.isNewMeg = isNewMeg;
        this.platform_num = platform_num;
        this.create_time = create_time;
        this.title = title;
        this.platform_picture = platform_picture;
        this.platform_name = platform_name;
        this.new_msg_count = new_msg_count;
        this.is_system_platform = is_system_platform;
        this.show_create_time = show_create_time;
        this.time = time;
        this.ext_1 = ext_1;
        this.ext_2 = ext_2;
        this.ext_3 = ext_3;
        this.ext_4 = ext_4;
        this.ext_5 = ext_5;
    }

    @Generated(hash = 879097796)
    public MessageDataBean() {
    }
    public String getCreate_time() {
        return this.create_time;
    }
    public String getExt_1() {
        return this.ext_1;
    }
    public String getExt_2() {
        return this.ext_2;
    }
    public String getExt_3() {
        return this.ext_3;
    }
    public String getExt_4() {
        return this.ext_4;
    }
    public String getExt_5() {
        return this.ext_5;
    }
    public Long getId() {
        return this.id;
    }
    public int getIsNewMeg() {
        return this.isNewMeg;
    }
    public int getIs_system_platform() {
        return this.is_system_platform;
    }
    public int getMsgType() {
        return this.msgType;
    }
    @Generated(hash = 1615555078)
    public List<MsgListBean> getMsg_list() {
        if (msg_list == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MsgListBeanDao targetDao = daoSession.getMsgListBeanDao();
            List<MsgListBean> msg_listNew = targetDao._queryMessageDataBean_Msg_list(id);
            synchronized (this) {
                if (msg_list == null) {
                    msg_list = msg_listNew;
                }
            }
        }
        return msg_list;
    }
    public int getNew_msg_count() {
        return this.new_msg_count;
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
    public long getTime() {
        return this.time;
    }
    public String getTitle() {
        return this.title;
    }
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public void setExt_1(String ext_1) {
        this.ext_1 = ext_1;
    }
    public void setExt_2(String ext_2) {
        this.ext_2 = ext_2;
    }
    public void setExt_3(String ext_3) {
        this.ext_3 = ext_3;
    }
    public void setExt_4(String ext_4) {
        this.ext_4 = ext_4;
    }
    public void setExt_5(String ext_5) {
        this.ext_5 = ext_5;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setIsNewMeg(int isNewMeg) {
        this.isNewMeg = isNewMeg;
    }
    public void setIs_system_platform(int is_system_platform) {
        this.is_system_platform = is_system_platform;
    }
    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
    public void setNew_msg_count(int new_msg_count) {
        this.new_msg_count = new_msg_count;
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
    public void setTime(long time) {
        this.time = time;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    @Generated(hash = 1244237430)
    private transient MessageDataBeanDao myDao;
    @Generated(hash = 1814750128)
    private transient DaoSession daoSession;
    /**
    * To-many relationship, resolved on first access (and after reset).
    * Changes to to-many relations are not persisted, make changes to the target entity.
    */
   @Generated(hash = 1400355611)
   public synchronized void resetMsg_list() {
       msg_list = null;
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
   @Generated(hash = 30127892)
   public void __setDaoSession(DaoSession daoSession) {
       this.daoSession = daoSession;
       myDao = daoSession != null ? daoSession.getMessageDataBeanDao() : null;
   }

   @Override
   public MessageDataBean clone() throws CloneNotSupportedException {
       return (MessageDataBean) super.clone();
   }

}
