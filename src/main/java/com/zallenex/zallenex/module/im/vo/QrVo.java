/*
 * Plain record of chat_id, app_label, type and end_time, which starts at 0.
 */
package com.zallenex.zallenex.module.im.vo;

public class QrVo {

    public String chat_id;
    public long end_time = 0L;
    public String app_label;

    public int type;
}
