package com.zallenex.zallenex.videoplayer.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * 收藏
 */
public class FavoriteVo extends BaseVo {

    /**
     * 0未收藏，1已收藏
     */
    public int is_favorite;
}
