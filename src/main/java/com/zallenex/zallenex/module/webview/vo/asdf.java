/*
 * Holds a web page event message: an event name, a value payload and a callback name. ValueBean
 * carries share content, user and platform identity, per-channel callback names, the two button
 * lists and an integer is_collection state.
 */
package com.zallenex.zallenex.module.webview.vo;

import java.util.List;

public class asdf {

    public String event;
    public ValueBean value;
    public String callback;

    public static class ValueBean {
        public String id;
        public String user_id;
        public String platform_num;
        public String platform_name;
        public String platform_image;
        public String album;
        public String title;
        public String description;
        public String url;
        public String weixin_callback;
        public String weixin_pyq_callback;
        public String qq_callback;
        public String qzone_callback;
        public String type;
        public int is_collection; //  // 1-收藏   2-取消收藏 是否收藏过
        public List<String> show_btns; // 显示按钮
        public List<String> btns;
    }
}
