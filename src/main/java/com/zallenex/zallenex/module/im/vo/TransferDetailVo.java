/*
 * Response model for one transfer: sender name, amount as a double with its symbol, timestamps and
 * status as strings, and int icon and show_* fields.
 */
package com.zallenex.zallenex.module.im.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class TransferDetailVo extends BaseVo {

    public String user_id;
    public String from_nick_name;
    public double amount;
    public String symbol;
    public String create_time;
    public String update_time;
    public String update_time_label;
    public int icon;
    public String status;
    public int show_return_tip;
    public int show_qianbao_link;
    public int show_confirm_btn;
}
