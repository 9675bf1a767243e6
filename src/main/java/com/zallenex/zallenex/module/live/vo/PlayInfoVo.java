/*
 * Room id, name and cover image, with a nested PlayUrlDTO that holds rtmp, flv, hls and udp
 * addresses as strings.
 */
package com.zallenex.zallenex.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class PlayInfoVo extends BaseVo {

    public String room_id;
    public String room_name;
    public String cover_image;
    public PlayUrlDTO play_url;

    public static class PlayUrlDTO {
        public String rtmp;
        public String flv;
        public String hls;
        public String udp;
    }
}
