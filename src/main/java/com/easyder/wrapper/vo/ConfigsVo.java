/*
 * Holds the app-wide settings parsed from one JSON object by fastjson, which fills each public
 * field from the member of the same name, so the snake_case names must match the response exactly.
 * Flags and counts are ints; keys, colours and addresses are strings. Nested platform and link
 * entries are small Serializable holders.
 */
package com.easyder.wrapper.vo;

import com.easyder.wrapper.core.model.BaseVo;

import java.io.Serializable;
import java.util.List;

/**
 * App settings from api/common/get_app_configs.html: theme, enabled features, ad slots and their
 * daily limits, version update, the location last chosen (local_*), and the platforms.
 */
public class ConfigsVo extends BaseVo {

    public String app_label;
    public String app_theme_color;
    public String app_menu_bg;
    public String app_menu_selected;
    public String app_menu_un_selected;
    public int app_theme_icon_shape;
    public int app_home_mode;

    public int android_app_version;
    public String android_app_download_url;
    public int is_mandatory;

    public int im_open_status;
    public int im_sdkappid;
    public int open_invite;
    public int invite_must;
    public int open_live;
    public int open_qianbao;
    public int open_submit_video;
    public int destroy_account;
    public int system_auth_must;
    public String customer_service;
    public String hot_search;

    /**
     * Each ad slot comes as a status, a key and a per-day count. Index, find and qb also carry a
     * next_time gap, news has only a key, and video adds a play key and an address.
     */
    public String ad_media_id;
    public int ad_app_start_status;
    public String ad_app_start_key;
    public int ad_app_start_one_day_times;
    public int ad_app_index_status;
    public String ad_app_index_key;
    public int ad_app_index_one_day_times;
    /** Seconds between two interstitials on the home screen. */
    public int ad_app_index_next_time;
    public int ad_app_find_status;
    public String ad_app_find_key;
    public int ad_app_find_one_day_times;
    /** Seconds. */
    public int ad_app_find_next_time;
    public int ad_app_qb_status;
    public String ad_app_qb_key;
    public int ad_app_qb_one_day_times;
    /** Seconds. */
    public int ad_app_qb_next_time;
    public String ad_app_news_key;
    public int ad_app_video_status;
    public String ad_app_video_play_key;
    public String ad_app_video_url;

    /**
     * Each chosen place is kept twice, as a display name and as its code.
     */
    public String local_province;
    public String local_province_code;
    public String local_city;
    public String local_city_code;

    public int platform_count;
    /** The only platform, when platform_count is 1. */
    public PlatformBaseVo platform_data;
    public int open_default_platform;
    public PlatformDataBean default_platform_info;
    /** Entries of the start page (AdvertisingActivity); empty goes straight to the main screen. */
    public List<LinkBean> links;

    /**
     * The nested holders implement Serializable because serialising a ConfigsVo also writes them,
     * and a field object that is not serialisable would make that fail.
     */
    public static class PlatformDataBean implements Serializable {
        public String platform_num;
        public String platform_name;
        public String platform_web_url;
        public String platform_picture;
    }

    public static class LinkBean implements Serializable {
        public String title;
        public String url;
    }
}
