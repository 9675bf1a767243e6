/*
 * A greenDAO entity row for one entry in the new-friends list, holding the other user's id, face
 * url, nickname, application wording and three int flags.
 */
package com.zallenex.zallenex.module.greendaos.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A friend application or a newly added friend, kept for the new-friends list.
 */
@Entity
public class NewFriendVo implements EntityIml {
    /**
     * Autoincrement key: leave id null on insert and the database assigns one.
     */
    @Id(autoincrement = true)
    public Long id;
    public String user_id;
    public long addTime; // seconds
    public String faceUrl;
    public String nickName;
    public String addWording;
    public int type;
    public int isAdd;
    public int isFriend;
    // 0: within three days, 1: within a day, else earlier; set when the list is shown
    @Transient
    public int isWithinThreeDays;

    public NewFriendVo() {
    }

    /**
     * Full-field constructor. isWithinThreeDays is not among its arguments, so every row built
     * through it starts at 0 until the list code sets it.
     */
    public NewFriendVo(Long id, String user_id, long addTime, String faceUrl, String nickName,
            String addWording, int type, int isAdd, int isFriend) {
        this.id = id;
        this.user_id = user_id;
        this.addTime = addTime;
        this.faceUrl = faceUrl;
        this.nickName = nickName;
        this.addWording = addWording;
        this.type = type;
        this.isAdd = isAdd;
        this.isFriend = isFriend;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
