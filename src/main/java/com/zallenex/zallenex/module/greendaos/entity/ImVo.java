package com.zallenex.zallenex.module.greendaos.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ImVo implements EntityIml {
    @Id(autoincrement = true)
    public Long id;
    public String groupId; // 会话ID
    public String userId; // 用户id
    public String platform_num;
    public int type; // 会话类型
    public int messageNoDisturb;// 信息免打扰设置
    public boolean placedTop; // 会话置顶
    public boolean saveBook;
    public long placedTopTime; // 置顶时间
    public boolean blackList; // 黑名单

    public ImVo() {
    }

    public boolean getBlackList() {
        return this.blackList;
    }
    public String getGroupId() {
        return this.groupId;
    }
    public Long getId() {
        return this.id;
    }
    public int getMessageNoDisturb() {
        return this.messageNoDisturb;
    }
    public boolean getPlacedTop() {
        return this.placedTop;
    }
    public long getPlacedTopTime() {
        return this.placedTopTime;
    }
    public String getPlatform_num() {
        return this.platform_num;
    }
    public boolean getSaveBook() {
        return this.saveBook;
    }
    public int getType() {
        return this.type;
    }
    public String getUserId() {
        return this.userId;
    }
    public void setBlackList(boolean blackList) {
        this.blackList = blackList;
    }
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setMessageNoDisturb(int messageNoDisturb) {
        this.messageNoDisturb = messageNoDisturb;
    }
    public void setPlacedTop(boolean placedTop) {
        this.placedTop = placedTop;
    }
    public void setPlacedTopTime(long placedTopTime) {
        this.placedTopTime = placedTopTime;
    }
    public void setPlatform_num(String platform_num) {
        this.platform_num = platform_num;
    }
    public void setSaveBook(boolean saveBook) {
        this.saveBook = saveBook;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Generated(hash = 166918559)
    public ImVo(Long id, String groupId, String userId, String platform_num,
            int type, int messageNoDisturb, boolean placedTop, boolean saveBook,
            boolean blackList) {
        this.id = id;
        this.groupId = groupId;
        this.userId = userId;
        this.platform_num = platform_num;
        this.type = type;
        this.messageNoDisturb = messageNoDisturb;
        this.placedTop = placedTop;
        this.saveBook = saveBook;
        this.blackList = blackList;
    }

}
