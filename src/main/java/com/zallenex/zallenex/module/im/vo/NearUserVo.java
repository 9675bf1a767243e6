/*
 * Response model listing users by id, nickname, avatar, int gender code and a distance kept as a
 * string.
 */
package com.zallenex.zallenex.module.im.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class NearUserVo extends BaseVo {
    public List<ListBean> list;

    public static class ListBean {

        public String user_id;
        public String nick_name;
        public String header_image;
        public int gender;
        public String distance;
    }
}
