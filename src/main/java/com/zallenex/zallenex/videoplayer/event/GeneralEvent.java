/*
 * Event carrying a GeneralEventIm type code and, for like updates, the video id, new like count
 * and like state.
 */
package com.zallenex.zallenex.videoplayer.event;

/**
 * 综合事件
 */
public class GeneralEvent {
    public int general_status;//事件状态 1收藏，2更新点赞数
    public String agree_count;//更新点赞数的数量
    public int vid;
    public int is_agree;

    /**
     * Used for the collection event; only the type is set and the other fields keep their
     * defaults.
     */
    public GeneralEvent(int typeCollection) {
        general_status = typeCollection;
    }

    public GeneralEvent(int typeCollection, int vid, String agree_count, int is_agree) {
        general_status = typeCollection;
        this.vid = vid;
        this.agree_count = agree_count;
        this.is_agree = is_agree;
    }
}
