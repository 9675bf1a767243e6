/*
 * Holds the SDK's process-wide settings as mutable statics that the init code fills in. init
 * stores the context and loads the saved token into xToken, while setToken writes the token field
 * and persists it, so a newly saved token reaches xToken only on a later init.
 */
package app.config;

import android.content.Context;

public class AppConfig {

    public static String appIdZj = "00000000";
    public static String sdkVersionZj = "0.0.0";
    public static String appIdAd = "111";// 广告服务分配的广告 ID
    public static String pluginVersion = "0.0.0";

    public static String token;
    public static String xToken = "";
    public static String extraConfig;

    public static Context context;

    public static void init(Context context){
        AppConfig.context = context;
        xToken = PrefsStore.getString(context,"token");
    }

    /**
     * context must already be set by init, because the write goes through PrefsStore with
     * AppConfig.context.
     */
    public static void setToken(String token){
        AppConfig.token = token;
        PrefsStore.putString(context,"token",token);
    }
}
