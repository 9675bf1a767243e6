/*
 * One page of live rooms with a max_rid cursor and a has_more_data flag, plus page-wide gift,
 * welcome and auth settings. Each ListDTO room, itself a BaseVo, holds room identity, status, push
 * and play URLs, counts, host details, share and promotion fields, a paihangban list and a boolean
 * live_end. Its messageVoList starts as an empty ArrayList, so messages can be added without a
 * null check.
 */
package com.zallenex.zallenex.module.live.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlayInfoListVo extends BaseVo  implements Serializable {


    public String max_rid;

    public List<ListDTO> list;
    public int has_more_data;
    /**
     * open_gift and must_user_auth are strings at page level, while each room's open_gift is an
     * int.
     */
    public String open_gift;

    public String welcome_info;
    public String must_user_auth;

    public static class ListDTO extends BaseVo implements Serializable {
        public String rid;
        public String room_id;
        public String user_id;
        public String room_num;
        public String room_name;
        public int status;
        public String live_id;
        public String cover_image;
        public int reply_reward;
        public String push_url;
        public String play_url;
        public String user_count;
        public String welcom_info;
        public String agree_count;
        public String gift_count;
        public String nick_name;
        public String header_image;
        public int is_attention;
        public List<LiveCustomMessageVo.PaihangbanDTO> paihangban;

        public int open_gift;
        public String extend_title;
        public String extend_url;
        public String platform_picture;
        public String platform_name;
        public String platform_num;
        public int extend_icon;
        public String share_title;
        public String share_desc;
        public String share_image;
        public String share_url;
        public boolean live_end;
        // Chat messages kept locally for this room
        public List<MessageVo> messageVoList = new ArrayList<>();
    }
}
