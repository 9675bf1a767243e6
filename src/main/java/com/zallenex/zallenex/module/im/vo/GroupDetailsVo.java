/*
 * Response model holding header strings, the viewer's own amount in self_open_info, and one
 * OpenListBean per entry in open_list; amounts are kept as strings.
 */
package com.zallenex.zallenex.module.im.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.util.List;

public class GroupDetailsVo extends BaseVo {

    public String update_icon_is_opened;
    public String update_is_white;
    public String update_brief;
    public String top_title;
    public String amount_tip;
    public String top_user_header_image;
    public String top_user_nick_name;
    public String sid;
    public int is_ping;
    public SelfOpenInfoBean self_open_info;
    public List<OpenListBean> open_list;

    public static class SelfOpenInfoBean {
        public String amount;
    }

    public static class OpenListBean {
        public String rid;
        public String header_image;
        public String nick_name;
        public String amount;
        /**
         * Declared as a double here, but as an int for the same name in RedEnvelopeDetailVo.
         */
        public double is_max;
        public String receive_time;
        public String timestamp;
    }
}
