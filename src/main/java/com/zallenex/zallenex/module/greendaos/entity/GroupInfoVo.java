/*
 * A greenDAO entity row for one group: its id, its name and a list of member avatar urls, with the
 * list kept in a single text column.
 */
package com.zallenex.zallenex.module.greendaos.entity;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.util.List;

/**
 * A group the user belongs to, with its members' avatar urls (stored URL-encoded).
 */
@Entity
public class GroupInfoVo implements EntityIml {
    @Id(autoincrement = true)
    public Long id;
    public String groupId;
    public String groupName;
    /**
     * StringListConverter joins this list with commas into one column, so no url may hold a raw
     * comma when it is saved.
     */
    @Convert(converter = StringListConverter.class, columnType = String.class)
    public List<String> groupUrl;
    /**
     * Transient, so the selection state lives only in memory and is false on every row loaded from
     * the database.
     */
    @Transient
    public boolean isSelected;

    public GroupInfoVo() {
    }

    public GroupInfoVo(Long id, String groupId, String groupName, List<String> groupUrl) {
        this.id = id;
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupUrl = groupUrl;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
