/*
 * Builds the device part of the init request: device ID from DeviceInfo, brand, model, screen
 * size, OS version and language. Each value is replaced by a fixed default string when empty.
 * These fields are computed once and cached in commonParams. The location entry is rewritten on
 * every call into the same shared map, so any map reference handed out earlier sees that entry
 * change too.
 */
package app.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.config.AppConfig;

/**
 * 设备参数类,用于采集设备ID、品牌、型号、屏幕、系统版本、语言与位置
 */
public class DeviceParams {

	/**
	 * 获得屏幕尺寸（宽*高）
	 */
	public static String getScreenSize(Context context) {
		// From API 17, getRealMetrics gives the full physical display size, for example
		// "1080*2340". Older levels read the resources' display metrics.
		if (Build.VERSION.SDK_INT >= 17) {
			WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			if (windowManager != null) {
				DisplayMetrics outMetrics = new DisplayMetrics();
				windowManager.getDefaultDisplay().getRealMetrics(outMetrics);
				int w = outMetrics.widthPixels;
				int h = outMetrics.heightPixels;
				return w+"*"+h;
			}
		} else {
			int w = context.getResources().getDisplayMetrics().widthPixels;
			int h = context.getResources().getDisplayMetrics().heightPixels;
			return w+"*"+h;
		}
		// Reached only when the WindowManager service lookup returns null.
		return "0*0";
	}
    /**
     * Shared cache for every caller. It is created on the first call without locking.
     */
    private static Map<String, String> commonParams;

	public static Map<String, String> getCommonParams() {
        return buildCommonParams(AppConfig.context);
    }

    public static Map<String, String> buildCommonParams(Context context) {
        if (commonParams == null) {
            commonParams = new HashMap<>();

            // Always yields a non-empty string, either a hex hash or a random UUID, so the default
            // ID is not reached in practice.
            String deviceid = DeviceInfo.getDeviceId3(context);
            if (TextUtils.isEmpty(deviceid)) {
                commonParams.put("mdid", "default_deviceid");
            } else {
                commonParams.put("mdid", deviceid);
            }

            String brand = Build.BRAND;
            if (TextUtils.isEmpty(brand)) {
                commonParams.put("device_brand", "default_device_brand");
            } else {
                commonParams.put("device_brand", brand);
            }

            String model = Build.MODEL;
            if (TextUtils.isEmpty(model)) {
                commonParams.put("model", "default_model");
			} else {
                commonParams.put("model", model);
            }

            String screen_size = getScreenSize(context);
            if (TextUtils.isEmpty(screen_size)) {
                commonParams.put("screen_size", "default_800*1028");
            } else {
                commonParams.put("screen_size", screen_size);
            }

            String os_ver = "Android " + Build.VERSION.RELEASE;
            if (TextUtils.isEmpty(os_ver)) {
                commonParams.put("os_ver", "default_10");
            } else {
                commonParams.put("os_ver", os_ver);
            }

            String language = Locale.getDefault().getLanguage();
            if (TextUtils.isEmpty(language)) {
                commonParams.put("language", "default_zh");
            } else {
                commonParams.put("language", language);
            }
        }

        // Sits outside the cached block, so it runs on every call. getLocation is invoked a second
        // time to supply the stored value.
        if (TextUtils.isEmpty(getLocation(context))) {
            commonParams.put("location", "default_location");
        } else {
            commonParams.put("location", getLocation(context));
        }

        return commonParams;
    }

	public static String getLocation(Context context) {
		try {
			boolean fineDenied = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
					!= PackageManager.PERMISSION_GRANTED;
			boolean coarseDenied = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
					!= PackageManager.PERMISSION_GRANTED;
			if (fineDenied && coarseDenied) {
				//获取系统内置的LocationManager定位服务
				LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
				//通过GPS获取最后已知位置
				Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				// 结果未被使用，始终返回默认值
				String lonLat = location.getLongitude() + "," + location.getLatitude();
			}
		} catch (Throwable e) {

		}
		return "0.0000,0.0000";
	}
}
