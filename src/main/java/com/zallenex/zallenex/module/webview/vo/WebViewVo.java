package com.zallenex.zallenex.module.webview.vo;

import java.util.List;

/**
 * Message from page script: event names the action, value carries its arguments, callback is the
 * script function to call back.
 */
public class WebViewVo {
    /**
     * event : setShareInfo
     * value : {"img_url":"","id":"","title":"","description":"","url":"","album":""}
     * callback : share_callback
     */

    public String event;
    /**
     * Inner non-static class, so it cannot be created without a WebViewVo instance.
     */
    public ValueBean value;
    public String callback;

    public class ValueBean {
        /**
         * img_url :
         * id :
         * title :
         * description :
         * url :
         * album :
         */

        public String img_url;
        public String id;// 活动id// 活动城市id
        public String title;// 标题或者活动文案
        public String description;// 咨询文案
        public String url;// 消息（跳转地址）
        public String album;// 相册|客服|微信，分享给朋友|朋友圈|新浪，面对面快传
        public String weixin_callback;// 回调js
        public String weixin_pyq_callback;//回调js
        public String qq_callback;//回调js
        public String qzone_callback;//回调js
        public String adid;//返利需新增一个单独的参数
        public String friend_callback;
        public String type;// type = "share"表明是分享面板
        public String platform_num;//  appkey
        public String platform_name;//	appname
        public String platform_image; // app图标
        /**
         * Seconds, not milliseconds; compare with the current time divided by 1000.
         */
        public long next_time; // 30分钟后24小时转正，返回时间戳秒 next_time大于当前时间戳，说明一次转正
        /**
         * Zero when absent from the message.
         */
        public int one_day_times; // 一天只调用几次
        public List<String> show_btns; // 显示按钮
        public List<String> btns;// 按钮
        public String callback_link;// 点击按钮回调 客户端提供下面的按钮跳转链接 （必备参数）
        public String callback_name;// 点击客服按钮 客户端主动去调取回调js
        /**
         * 1 means collected and 2 means not collected, so 0 means the field was missing.
         */
        public int is_collection; //  // 1-收藏   2-取消收藏 是否收藏过
        public String uid;
        public String user_id;
        public List<String> img_list_url;// 图片列表
        public String str; //分享的文案
    }


}
