// Stand-in for Tencent Bugly (crash reporting and upgrade service): init succeeds and reports nothing anywhere.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    private static String sAppId;
    private static boolean sDebug;

    public static synchronized void init(Context context, String appId, boolean isDebug) {
        sAppId = appId;
        sDebug = isDebug;
    }
}
