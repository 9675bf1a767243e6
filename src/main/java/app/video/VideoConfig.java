/*
 * Shared video settings: the default MMKV store, a one-second delay, a page size of 20, and MMKV
 * key names for video and live watch timing. The request codes 11 and 22 tell video and live
 * results apart.
 */
package app.video;

import com.tencent.mmkv.MMKV;

public class VideoConfig {

    public static MMKV getDefaultStore() {
        // defaultMMKV needs MMKV to be initialised first.
        MMKV store = MMKV.defaultMMKV();
        return store;
    }

    public static final long delayMillis = 1000;

    public static final int pageSize = 20;

    public static final String lookVideoStartTimeKey = "this_look_video_start_time";
    public static final String lookRedTimeKey = "THIS_LOOK_RED_TIME";

    public static final String lookLiveStartTimeKey = "this_look_video_time_start_live";
    public static final String lookLiveTimeKey = "THIS_LOOK_live_TIME";
    public static final int videoRequestCode = 11;
    public static final int liveRequestCode = 22;
    //广告活动页的url
    public static final String adActivityUrl = "https://engine.tuiaaag.com/index/activity?appKey=YOUR_APP_KEY&adslotId=YOUR_ADSLOT_ID";

    //本地存储的key
    public static final String watchTimeKey = "Watch_time";
    public static final String watchDurationKey = "Watch_duration";
}
