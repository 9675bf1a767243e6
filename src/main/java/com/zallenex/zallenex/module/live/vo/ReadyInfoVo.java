/*
 * Three strings, live id, cover image and room name, on a BaseVo subclass.
 */
package com.zallenex.zallenex.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * 直播前准备信息
 */
public class ReadyInfoVo extends BaseVo {
    public String live_id;//直播id
    public String cover_image;
    public String room_name;
}
