/*
 * Serializable response model of header strings, sender info, next_page and int fields such as
 * show_open_btn; Serializable lets it travel as an Intent or Bundle extra.
 */
package com.zallenex.zallenex.module.im.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;

public class GroupRedEnvelopeDetailsVo extends BaseVo implements Serializable {

    public String update_icon_is_opened;
    public String update_is_white;
    public String update_brief;
    public String top_title;
    public String top_title_small;
    public String top_user_header_image;
    public String top_user_nick_name;
    public String sid;
    public int look_shouqi_detail;
    public int look_linqu_detail;
    public String next_page;
    public int show_open_btn;
}
