/*
 * Response with the invitation code, the invited count as a string, and a list of posters, each a
 * picture and a URL string.
 */
package com.zallenex.zallenex.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

/**
 * Invitation posters with the user's invitation code.
 */
public class InviteAdListVo extends BaseVo {

    public String invitation_code;
    public String invited_count;
    public List<AdlistBean> adlist;

    public static class AdlistBean {
        public String picture;
        public String url;
    }
}
