package com.zallenex.zallenex.module.webview.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * 功能描述：收藏状态
 */
public class FavoritesVo extends BaseVo {

    /**
     * is_favorite : 0
     */

    public int is_favorite;
}
