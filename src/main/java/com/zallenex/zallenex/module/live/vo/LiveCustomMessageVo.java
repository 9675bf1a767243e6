/*
 * Custom live-room message made of a method string plus user, like count, gift, promotion and
 * platform fields and a paihangban list of user entries. The class and its nested type implement
 * Serializable. PaihangbanDTO is also the element type of the paihangban lists in LiveDetailVo and
 * PlayInfoListVo.ListDTO.
 */
package com.zallenex.zallenex.module.live.vo;

import java.io.Serializable;
import java.util.List;

public class LiveCustomMessageVo implements Serializable {

    public String user_id;
    public String nick_name;
    public String header_image;
    public String send_user_id;
    public String agree_count;
    public String gift_count;
    public int gift_qty;
    public String live_id;
    public String method;
    public String extend_title;
    public String extend_url;
    public String platform_picture;
    public String platform_name;
    public String platform_num;
    public int extend_icon;
    public String gift_name;

    public String gift_picture;

    public List<PaihangbanDTO> paihangban;

    public static class PaihangbanDTO implements Serializable {
        public String user_id;
        public String nick_name;
        public String header_image;
    }

}
