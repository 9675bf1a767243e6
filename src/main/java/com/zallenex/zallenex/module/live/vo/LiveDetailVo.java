/*
 * Holds live-room details: gift and attention flags, like count, share texts and links, promotion
 * and platform fields, an int status and a paihangban list typed with
 * LiveCustomMessageVo.PaihangbanDTO.
 */
package com.zallenex.zallenex.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class LiveDetailVo extends BaseVo {
    public int open_gift;
    public String agree_count;

    public String share_title;
    public String share_desc;
    public String share_image;
    public String share_url;
    public String platform_name;
    public String platform_num;
    public String platform_picture;
    public int extend_icon;
    public String extend_url;
    public String extend_title;
    public int is_attention;
    public int status;
    public List<LiveCustomMessageVo.PaihangbanDTO> paihangban;
}
