/*
 * Gathers facts about the host app from PackageManager, namely package name, label and version
 * name. It merges them with the SDK version and IDs from AppConfig into one map, which
 * SdkInitManager sends with its init request. The map is built once and cached, so the AppConfig
 * values read on the first call stay frozen afterwards. Each lookup falls back to a fixed
 * placeholder string when the package query throws.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

import app.dsp.plugin.SdkVersion;
import app.config.AppConfig;

// 手机应用的信息
public class AppInfo {

    /**
     * Shared cache filled on the first buildCommonParams call. It is never rebuilt and is not
     * guarded by a lock.
     */
    private static Map<String,String> commonParams;

	public static synchronized String getAppName(Context context){
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			// labelRes is 0 when the label is not a string resource, and that case returns the
			// placeholder.
			int labelRes = packageInfo.applicationInfo.labelRes;
			if(labelRes>0){
				return context.getResources().getString(labelRes);
			}else{
				return "appname";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "appname";
		}
	}

    public static Map<String, String> getCommonParams() {
        return buildCommonParams(AppConfig.context);
    }

    public static Map<String,String> buildCommonParams(Context context) {
        // The context passed on the first call decides the contents, and later contexts are
        // ignored.
        if (commonParams == null) {
            commonParams = new HashMap<>();

            commonParams.put("app_pkg_name", getPackageName(context));
            commonParams.put("app_name", getAppName(context));
            commonParams.put("app_ver", getVersionName(context));
            commonParams.put("sdk_ver", SdkVersion.getVersion());
            // AppConfig's sdkVersionZj, appIdAd and appIdZj must hold their final values before
            // the first call, or the old defaults stay cached.
            commonParams.put("sdk_ver_zj", AppConfig.sdkVersionZj);
            commonParams.put("app_id", AppConfig.appIdAd);
            commonParams.put("app_id_zj", AppConfig.appIdZj);
        }
        return commonParams;
    }

	public static synchronized String getPackageName(Context context){
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.packageName;
		} catch (Exception e) {
			e.printStackTrace();
			return "packagename";
		}
	}

	public static synchronized String getVersionName(Context context){
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			// versionName can be null when the manifest declares none, and that null is stored in
			// the map unchanged.
			return packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return "1";
		}
	}
	
}
