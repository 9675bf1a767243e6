/*
 * Collects string parameters for requests. Callers add entries with put or putIfNotBlank, and
 * getParams then runs fillDefaults, which overwrites any same-named keys with token, device, user,
 * city and app values. getParams logs a copy with the token masked and returns the live map. The
 * static helpers derive a device identifier: an AndroidId-based UUID, or failing that, one hashed
 * from Build fields.
 */
package app.webview.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.easyder.wrapper.vo.ConfigsVo;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.me.vo.MemberVo;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import app.core.util.Logger;
import app.image.SpUtils;

public class RequestParams {
    /**
     * Public and mutable. A value put under a default key, e.g. put("token","x"), is replaced when
     * getParams calls fillDefaults.
     */
    public ArrayMap<String, String> params = new ArrayMap<>();

    /**
     * Returns "" while the app configs are not loaded.
     */
    private String getAppLabel() {
        ConfigsVo configsVo = WrapperApplication.getConfigs();
        if (configsVo != null) {
            return configsVo.app_label;
        }
        return "";
    }

    /**
     * 根据SDK版本获得客户端唯一标识
     *
     * @param context
     * @return
     */
    public static String getDeviceId4(Context context) {
        int sdkVersion;
        sdkVersion = context.getApplicationInfo().targetSdkVersion;
        // 目标版本和系统版本都高于 Android 9 时，使用 AndroidId 作为标识
        if (sdkVersion > 28 && Build.VERSION.SDK_INT > 28) {
            return getAndroidIdUuid(context);
        }
        return getTelephonyDeviceId(context);
    }

    /**
     * 通过Telephony Service获得设备号
     * 需要READ_PHONE_STATE权限
     *
     * @param context
     * @return
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getTelephonyDeviceId(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    /**
     * 通过Build类获得所有硬件信息来生成一个序列号
     *
     * @return 硬件序列号
     */
    private static String buildSerialId() {
        // Yields "35" plus one digit (length mod 10) for each of 13 Build fields, i.e. 15
        // characters. For example, BRAND "google" contributes 6.
        StringBuilder builder = new StringBuilder();
        builder.append("35");
        //主板
        builder.append(Build.BOARD.length() % 10);
        //Android 系统定制商
        builder.append(Build.BRAND.length() % 10);
        //CPU 指令集，可能为 null
        builder.append((Build.CPU_ABI != null ? Build.CPU_ABI.length() : 0) % 10);
        //设备名
        builder.append(Build.DEVICE.length() % 10);
        //显示的版本号
        builder.append(Build.DISPLAY.length() % 10);
        //编译主机
        builder.append(Build.HOST.length() % 10);
        //修订版本号
        builder.append(Build.ID.length() % 10);
        //硬件制造商
        builder.append(Build.MANUFACTURER.length() % 10);
        //型号
        builder.append(Build.MODEL.length() % 10);
        //产品名
        builder.append(Build.PRODUCT.length() % 10);
        //描述Build的标签
        builder.append(Build.TAGS.length() % 10);
        //Builder类型
        builder.append(Build.TYPE.length() % 10);
        //USER
        builder.append(Build.USER.length() % 10);
        String serial = builder.toString();
        // On API 28 and below, the hardware serial's hash fills the UUID's low half. If reading it
        // throws, as getSerial can without permission, the constant "serial" is hashed instead.
        if (Build.VERSION.SDK_INT <= 28) {
            try {
                String serialNumber = "serial";
                serialNumber = Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL;
                // Each int hashCode is sign-extended to a long, so each UUID half has its top 32
                // bits all zeros or all ones.
                return new UUID(serial.hashCode(), serialNumber.hashCode()).toString();
            } catch (Exception exception) {
                return new UUID(serial.hashCode(), "serial".hashCode()).toString();
            }
        } else {
            //运行到此处也返回unknown
            return new UUID(serial.hashCode(), "unknown".hashCode()).toString();
        }
    }

    /**
     * 获得设备的AndroidId
     *
     * @param context
     * @return 设备的AndroidId
     */
    private static String getAndroidIdUuid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String uniqueId = null;
        // An empty id and the literal compared here are both treated as invalid, which sends the
        // lookup to buildSerialId.
        if (TextUtils.isEmpty(androidId) || "9774d56d682e549c".equals(androidId)) {
            // 无效的 AndroidId
        } else {
            try {
                // nameUUIDFromBytes gives an MD5-based UUID, so the same AndroidId always maps to
                // the same identifier.
                uniqueId = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(uniqueId)) uniqueId = buildSerialId();
        if (TextUtils.isEmpty(uniqueId)) return UUID.randomUUID().toString();
        return uniqueId;
    }

    public ArrayMap<String, String> getParams() {
        fillDefaults();
        params.toString();
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> one : entrySet) {
            String k_v = one.getKey() + "  " + one.getValue();
        }
        // 日志中不输出 token
        ArrayMap<String, String> logParams = new ArrayMap<>(params);
        if (logParams.containsKey("token")) {
            logParams.put("token", "***");
        }
        Logger.log("--> " + logParams.toString());
        return params;
    }

    /**
     * Returns the stored String, or null when the key is absent.
     */
    public Serializable getParam(String key) {
        return params.get(key);
    }

    /**
     * Tries in order the cached preference, the telephony device id, Build.SERIAL, and finally
     * "<millis>,<0..99999>". The result is not saved, so the last fallback differs on every call.
     */
    public String getEquipmentIdentify() {
        String equipmentidentify = SpUtils.getString(WrapperApplication.getAppContext(), "equipmentidentify", "");

        if (TextUtils.isEmpty(equipmentidentify)) {
            try {
                equipmentidentify = ((TelephonyManager) WrapperApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (SecurityException e) {
                // 没有权限或系统不允许读取，使用后面的方式获取
            }
        }
        //第二次获取
        if (TextUtils.isEmpty(equipmentidentify)) {
            equipmentidentify = Build.SERIAL;
        }

        //第三次获取,使用时间戳和随机数
        if (TextUtils.isEmpty(equipmentidentify)) {
            int roundNum = new Random().nextInt(100000);
            equipmentidentify = System.currentTimeMillis() + "," + roundNum;
        }

        return equipmentidentify;

    }

    public RequestParams put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public RequestParams fillDefaults() {

        // Reads preference key "Token" but always sends "token", as an empty string when nothing
        // is stored.
        String token = SpUtils.getString(WrapperApplication.getAppContext(), "Token", "");
        if (TextUtils.isEmpty(token)) {
            params.put("token", "");
        } else {
            params.put("token", token);
        }

        params.put("equipment_brand", "android");
        params.put("equipment_model", Build.BRAND);
        // Model and SDK string are joined without a separator, e.g. "Pixel 7" and "33" become
        // "Pixel 733".
        params.put("equipment_system", Build.MODEL + Build.VERSION.SDK);
        // Recomputed on each call via the AndroidId path, not via getEquipmentIdentify.
        params.put("equipment_identify", RequestParams.getAndroidIdUuid(WrapperApplication.getAppContext()));
        params.put("app_label", getAppLabel());
        // Location is always sent as "0".
        params.put("longitude", "0");
        params.put("latitude", "0");

        MemberVo member = WrapperApplication.getMemberInfo();
        if (member == null) {
            params.put("user_id", "");
        } else {
            params.put("user_id", TextUtils.isEmpty(member.user_id) ? "" : member.user_id);
        }

        ConfigsVo configsVo = WrapperApplication.getConfigs();
        if (configsVo != null) {
            params.put("city_code", TextUtils.isEmpty(configsVo.local_city_code) ? "" : configsVo.local_city_code);
        } else {
            params.put("city_code", "");
        }

        // A fixed literal, not read from package info.
        params.put("android_version", "1.7.5");
        return this;
    }

    /**
     * Skips null and whitespace-only values. "  " is dropped, while " a " is stored untrimmed.
     */
    public RequestParams putIfNotBlank(String key, String value) {
        if (value == null) {
            return this;
        }
        if (value instanceof String && value.trim().length() == 0) {
            return this;
        }
        params.put(key, value);
        return this;
    }
}
