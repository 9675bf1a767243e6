package com.zallenex.zallenex.module.webview.vo;

/**
 * Message for third-party collection events; the reply goes to the named callback.
 */
public class WebVo {

    /**
     * event : getThirdPartyCollectionData
     * value : {}
     * callback : addThirdPartyCollectionCallback
     */

    public String event;
    public ValueBean value;
    public String callback;

    /**
     * All fields are optional strings and may be null.
     */
    public static class ValueBean {
        public String platform_num;//	appkey	false	String
        public String platform_name; //	appname	false	String
        public String platform_picture; //	app图标	false	String
        public String url;
    }
}
