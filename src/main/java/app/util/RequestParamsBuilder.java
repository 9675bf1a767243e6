/*
 * Builds the string map of parameters sent with network requests. Callers add entries with put or
 * putIfNotEmpty. getParams then runs fillDefaults, which writes token, device, app, user and city
 * fields over any caller values under the same keys, logs the key set and returns the live map.
 * The device identity comes from getAndroidIdUuid, which falls back to a pseudo ID built from
 * Build fields. getDeviceId5 and getEquipmentId offer other ways to get an ID.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import app.core.util.Logger;
import app.image.SpUtils;

import com.easyder.wrapper.vo.ConfigsVo;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.me.vo.MemberVo;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class RequestParamsBuilder {
    /**
     * This field is public and getParams returns it directly, so any holder that changes it
     * changes the same map.
     */
    public ArrayMap<String, String> params;

    public RequestParamsBuilder() {
        params = new ArrayMap<>();
    }

    private String getAppLabel() {
        String label = "";
        // The label is an empty string when no configs are loaded, though vo.app_label itself may
        // be null.
        ConfigsVo vo = WrapperApplication.getConfigs();
        if (vo != null) {
            label = vo.app_label;
        }
        return label;
    }

    public static String getDeviceId5(Context context) {
        // The Android ID route is used only when both the app's target SDK and the device are
        // above API 28. Otherwise the telephony device ID is read.
        if (context.getApplicationInfo().targetSdkVersion > 28 && Build.VERSION.SDK_INT > 28) {
            return getAndroidIdUuid(context);
        } else {
            return getTelephonyDeviceId(context);
        }
    }

    private static String getTelephonyDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        //noinspection MissingPermission
        return telephonyManager.getDeviceId();
    }

    /**
     * 获取“Pseudo”ID值
     * 由机器的主板号等信息的长度及序列号生成UUID后返回
     *
     * @return UUID字符串
     */
    private static String buildPseudoDeviceId() {
        //主板号
        String board = Build.BOARD;
        //手机制造商
        String brand = Build.BRAND;
        String cpuAbi = Build.CPU_ABI;
        String device = Build.DEVICE;
        String displayID = Build.DISPLAY;
        String host = Build.HOST;
        String id = Build.ID;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        String tags = Build.TAGS;
        String type = Build.TYPE;
        String user = Build.USER;

        String ANDROID = "35";
        // The ID is the fixed prefix "35" followed by the last decimal digit of each of 13 Build
        // field lengths. For example, a BOARD of length 12 contributes "2", and a null CPU_ABI
        // contributes 0.
        String pseudoId = "" + ANDROID + board.length() % 10 + brand.length() % 10 + (cpuAbi != null ? cpuAbi.length() % 10 : 0) + device.length() % 10 + displayID.length() % 10 + host.length() % 10 + id.length() % 10 + manufacturer.length() % 10 + model.length() % 10 + product.length() % 10 + tags.length() % 10 + type.length() % 10 + user.length() % 10;

        String serial;
        // At API 28 and below the real serial is tried. If getSerial throws, the string "serial"
        // is hashed instead.
        if (Build.VERSION.SDK_INT <= 28) {
            serial = "serial";
            try {
                String deviceSerial = Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL;
                // The UUID's halves are the sign-extended 32-bit hash codes of the pseudo ID and
                // the serial, so the same device fields always give the same UUID.
                return new UUID(pseudoId.hashCode(), deviceSerial.hashCode()).toString();
            } catch (Exception e) {
            }
        } else {
            // Above API 28 the serial is not read, and the constant "unknown" is hashed.
            serial = "unknown";
        }
        return new UUID(pseudoId.hashCode(), serial.hashCode()).toString();
    }

    /**
     * 由 android id 生成UUID，无效时改用“Pseudo”ID，再不行则随机生成
     */

    private static String getAndroidIdUuid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String uniqueId = null;

        // An empty Android ID and one specific fixed value are rejected, and those devices fall
        // through to the pseudo ID.
        if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
            try {
                // A name-based UUID from the ID's UTF-8 bytes, so the same Android ID always maps
                // to the same UUID.
                UUID uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                uniqueId = uuid.toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = buildPseudoDeviceId();
        }

        // Random UUID as the last resort. It differs on every call.
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = UUID.randomUUID().toString();
        }

        return uniqueId;

    }

    public ArrayMap<String, String> getParams() {
        // Defaults are written after caller entries, so caller values for keys such as "token" or
        // "userid" are replaced.
        fillDefaults();


        StringBuilder st = new StringBuilder(params.toString());
        st.append("\n");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            st.append(entry.getKey());
            st.append("  ");
            st.append(entry.getValue());
            st.append("\n");

        }

        // Only the keys are logged, not their values.
        Logger.debug("--> " + params.keySet());
        return params;
    }

    public Serializable get(String key) {
        // Returns the String value typed as Serializable, or null when the key is absent.
        return params.get(key);
    }

    //设备唯一标识符
    public String getEquipmentId() {
        // A value stored under "equipmentidentify" comes first, then the telephony ID, then
        // Build.SERIAL, then a time-based value.
        String equipmentid = SpUtils.getString(WrapperApplication.getAppContext(), "equipmentidentify", "");
        if (TextUtils.isEmpty(equipmentid)) {
            try {
                equipmentid = ((TelephonyManager) WrapperApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (SecurityException e) {
                // 没有权限或系统不允许读取，使用后面的方式获取
            }
        }
        if (TextUtils.isEmpty(equipmentid)) {
            equipmentid = Build.SERIAL;
        }
        if (TextUtils.isEmpty(equipmentid)) {
            // The last resort is milliseconds, a comma and a random number from 0 to 99999. It is
            // not stored here, so each call that reaches it returns a new value.
            int randomNumber = (new Random()).nextInt(100000);
            equipmentid = System.currentTimeMillis() + "," + randomNumber;
        }
        return equipmentid;
    }


    public RequestParamsBuilder put(String key, String val) {
        params.put(key, val);
        return this;
    }

    public RequestParamsBuilder fillDefaults() {
        // The token is read from preference key "Token" but sent as "token". Both branches store
        // an empty string when it is missing.
        String token = SpUtils.getString(WrapperApplication.getAppContext(), "Token", "");
        if (TextUtils.isEmpty(token)) {
            params.put("token", "");//TOKEN
        } else {
            params.put("token", TextUtils.isEmpty(token) ? "" : token);//TOKEN
        }
        params.put("equipmentbrand", "android");//设备品牌
        // "equipmentmodel" carries Build.BRAND. "equipmentsystem" joins the model name directly to
        // the SDK string, so model "X1" with SDK "30" gives "X130".
        params.put("equipmentmodel", Build.BRAND);//设备型号
        params.put("equipmentsystem", Build.MODEL + Build.VERSION.SDK);//设备操作系统

        // The ID is recomputed on every call, not cached.
        params.put("equipmentidentify", getAndroidIdUuid(WrapperApplication.getAppContext()));//设备唯一标识符

        String appLabel = getAppLabel();
        params.put("applabel", appLabel);//应用标识
        // Both coordinates are always sent as "0".
        params.put("longitude", "0");//经度
        params.put("latitude", "0");//纬度

        MemberVo vo = WrapperApplication.getMemberInfo();
        if (vo == null) {
            params.put("userid", "");
            params.put("usersign", "");
        } else {

            if (TextUtils.isEmpty(vo.user_id)) {
                params.put("userid", "");
            } else {
                params.put("userid", vo.user_id);
            }
            // user_sign is copied as it is and may be null. ArrayMap accepts null values.
            params.put("usersign", vo.user_sign);
        }

        ConfigsVo configsVo = WrapperApplication.getConfigs();
        if (configsVo != null) {
            if (TextUtils.isEmpty(configsVo.local_city_code)) {
                params.put("citycode", "");
            } else {
                params.put("citycode", configsVo.local_city_code);
            }
        } else {
            params.put("citycode", "");
        }


        // A fixed version string sent with every request.
        params.put("androidversion", "1.7.5");

        return this;
    }

    public RequestParamsBuilder putIfNotEmpty(String key, String val) {
        if (val != null) {
            // Whitespace-only values are skipped, but other values are stored untrimmed.
            if (val instanceof String && val.trim().length() == 0) {
                return this;
            }

            params.put(key, val);
        }
        return this;
    }

}
