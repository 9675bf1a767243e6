// Stand-in for Umeng's UMConfigure (analytics/push service base): init succeeds and keeps the settings.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static String sAppKey;
    private static String sChannel;
    private static int sDeviceType;
    private static String sPushSecret;

    public static synchronized void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sAppKey = appKey;
        sChannel = channel;
        sDeviceType = deviceType;
        sPushSecret = pushSecret;
    }
}
