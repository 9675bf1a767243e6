// Stand-in for the crash reporter bundled in WeBank's SDKs (com.tencent.bugly.webank.crashreport.CrashReport):
// keeps the settings and user data it is given and reports nothing anywhere.
package com.tencent.bugly.webank.crashreport;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CrashReport {

    public static class UserStrategy {
        private String appChannel;
        private String appPackageName;
        private String appVersion;

        public UserStrategy(Context context) {
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }
    }

    private static final Map<String, String> USER_DATA = new HashMap<>();
    private static String appId;

    public static void setSdkExtraData(Context context, String sdkAppId, String sdkVersion) {
        USER_DATA.put("sdk:" + sdkAppId, sdkVersion);
    }

    public static void putUserData(Context context, String key, String value) {
        USER_DATA.put(key, value);
    }

    /**
     * Only the id is kept here; debug and the strategy's channel, package and version go unused,
     * while the real reporter applies them.
     */
    public static void initCrashReport(Context context, String id, boolean debug, UserStrategy strategy) {
        appId = id;
    }
}
