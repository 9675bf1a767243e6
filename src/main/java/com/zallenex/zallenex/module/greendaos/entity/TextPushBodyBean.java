/*
 * A greenDAO entity row for one title/value line of a platform text message, grouped under its
 * message by TextPushBodyID.
 */
package com.zallenex.zallenex.module.greendaos.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A title/value line of a platform text message; TextPushBodyID is its MsgListBean's id.
 */
@Entity
public class TextPushBodyBean implements EntityIml {
    @Id(autoincrement = true)
    public Long id;
    /**
     * All lines of one message share this value, so the message row must have its own id before
     * these lines are saved.
     */
    public Long TextPushBodyID;
    public String title;
    public String value;

    public TextPushBodyBean() {
    }

    public TextPushBodyBean(Long id, Long TextPushBodyID, String title, String value) {
        this.id = id;
        this.TextPushBodyID = TextPushBodyID;
        this.title = title;
        this.value = value;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
