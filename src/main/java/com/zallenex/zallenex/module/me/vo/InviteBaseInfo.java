/*
 * Response that wraps one DataBean in data instead of a list, so values are read as data.field.
 * The counts arrive as strings, and parent_user nests the inviter's id, nickname and avatar.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

/**
 * Invitation code, counts, share texts and the inviter of the user.
 */
public class InviteBaseInfo extends BaseVo {

    public DataBean data;

    public static class DataBean {
        public String id;
        public String invitation_code;
        public String invited_count;
        public String invite_max_count;
        public String share_title;
        public String share_image;
        public String share_url;
        public String share_description;
        public ParentUserBean parent_user;

        public static class ParentUserBean {
            public String user_id;
            public String nick_name;
            public String header_image;
        }
    }
}
