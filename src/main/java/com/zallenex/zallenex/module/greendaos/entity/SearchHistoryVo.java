/*
 * A greenDAO entity row for one search-history entry, keyed by a Long the caller supplies rather
 * than by an autoincrement id.
 */
package com.zallenex.zallenex.module.greendaos.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One search-history entry; its id is the time it was saved, in ms.
 */
@Entity
public class SearchHistoryVo implements EntityIml {
    /**
     * No autoincrement: the caller must set historyId, and two saves with the same value address
     * the same row.
     */
    @Id
    public Long historyId;
    public String historyName;

    public SearchHistoryVo() {
    }

    public SearchHistoryVo(Long historyId, String historyName) {
        this.historyId = historyId;
        this.historyName = historyName;
    }
}
