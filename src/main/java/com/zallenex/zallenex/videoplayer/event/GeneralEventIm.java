package com.zallenex.zallenex.videoplayer.event;

/**
 * 综合事件类型
 */
public interface GeneralEventIm {
    /**
     * 收藏事件
     */
    int TYPE_COLLECTION = 1;
    /**
     * 更新点赞数
     */
    int TYPE_UPDATA_GIVE = 2;
}
