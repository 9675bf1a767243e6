/*
 * Response model listing users with mail_name and phone; is_friend is held as a string, not a
 * boolean.
 */
package com.zallenex.zallenex.module.im.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class PhoneArrVo extends BaseVo {
    public List<ListBean> list;

    public static class ListBean {

        public String user_id;
        public String nick_name;
        public String header_image;
        public String mail_name;
        public String phone;

        public String is_friend;
    }
}
