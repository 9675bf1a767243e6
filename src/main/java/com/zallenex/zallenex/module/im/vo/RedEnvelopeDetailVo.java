/*
 * Serializable response model of header text, sender, the viewer's own amount and one OpenListBean
 * per entry in open_list. The nested classes implement Serializable as well, because serializing
 * the outer object also writes these members and fails on any that are not serializable.
 */
package com.zallenex.zallenex.module.im.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class RedEnvelopeDetailVo extends BaseVo implements Serializable {

    public String top_title;
    public String amount_tip;
    public String top_user_header_image;
    public String top_user_nick_name;
    public String next_page;
    public selfOpenInfo self_open_info;

    public List<OpenListBean> open_list;

    public static class OpenListBean implements Serializable{
        public String header_image;
        public String nick_name;
        public String amount;
        public int is_max;
        public String receive_time;
    }

    public static class selfOpenInfo implements Serializable{
        public String amount;
    }
}
