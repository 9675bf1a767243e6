package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Derives a persistent device identifier. getDeviceIdHash returns a value cached in
 * SharedPreferences; otherwise it gathers the IMEI, a MAC address and the Android id, keeps the
 * valid ones and stores their MD5 hex. The static fields act as shared scratch state: getImei,
 * getMacAddress2 and getAndroidIdValue each write one, and getDeviceIdHash reads them right after
 * calling those three. Most lookups catch exceptions and leave the field at its earlier or empty
 * value.
 */
public class DeviceIdUtils {
    private static String imei = "";
    private static String macAddress = "";
    private static String androidId = "";
    private static String deviceIdHash = "";

    public static String getImei(Context context) {
        try {
            // When getDeviceId2 returns null, imei becomes null, which isValidImei later treats as
            // invalid.
            imei = DeviceUtils.getDeviceId2(context);
        } catch (Exception e) {
        }
        return imei;
    }

    /**
     * Reads to end of stream in chunks of 4096 characters; read returns -1 at the end, and a
     * zero-length read appends nothing.
     */
    private static String readAll(Reader rd) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] chars = new char[4096];
        while (true) {
            int cnt = rd.read(chars);
            if (cnt >= 0) {
                sb.append(chars, 0, cnt);
            } else {
                return sb.toString();
            }
        }
    }

    public static boolean isValidImei(String imei) {
        // Rejects null, empty, a fixed zero string and "null" in any letter case. Any other text
        // counts as valid, with no check on length or digits.
        return imei != null && !"".equals(imei) && !"000000000000000".equals(imei) && !"NULL".equals(imei.toUpperCase());
    }

    /**
     * Tries three sources in order, each only when the previous one gave an invalid address:
     * WifiManager's connection info, the wlan0 address printed by a shell cat, then the eth0 sysfs
     * file.
     */
    public static String getMacAddress2(Context context) {
        // Reset first so a value from an earlier call is never returned.
        macAddress = "";
        try {
            macAddress = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        } catch (Exception e) {
        }
        if (!isValidMac(macAddress)) {
            macAddress = "";

            try {
                // Only the first line of the command's output is used, trimmed.
                Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
                InputStreamReader ir = new InputStreamReader(pp.getInputStream());
                LineNumberReader input = new LineNumberReader(ir);
                String str = input.readLine();
                if (str != null) {
                    macAddress = str.trim();
                }
            } catch (Exception e) {
            }

            if (!isValidMac(macAddress)) {
                macAddress = "";
                FileReader fr = null;

                String file;
                try {
                    fr = new FileReader("/sys/class/net/eth0/address");
                    file = readAll(fr);
                    fr.close();
                    // Upper-cases the text and keeps 17 characters, the length of
                    // "AA:BB:CC:DD:EE:FF". A shorter file makes substring throw, and the address
                    // is left empty.
                    macAddress = file.toUpperCase().substring(0, 17);
                } catch (Exception e) {
                }
            }
        }

        return macAddress;
    }

    public static boolean isValidMac(String mac) {
        // Rejects the broadcast address in any letter case, the two zero-style addresses compared
        // exactly, empty, null and "null".
        return mac != null && !"".equals(mac) && !"FF:FF:FF:FF:FF:FF".equals(mac.toUpperCase()) && !"02:00:00:00:00:00".equals(mac) && !"00:00:00:00:00:00".equals(mac) && !"NULL".equals(mac.toUpperCase());
    }

    public static String getAndroidIdValue(Context context) {
        try {
            // Unlike DeviceUtils.getAndroidId, this keeps a null result from Settings as null.
            androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
        }
        return androidId;
    }

    /**
     * Returns the lowercase hex MD5 of the UTF-8 bytes, 32 characters on success. It returns an
     * empty string if MD5 or UTF-8 is unavailable.
     */
    private static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            return "";
        } catch (UnsupportedEncodingException e) {
            return "";
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        byte[] bytes = hash;
        int length = hash.length;

        for (int i = 0; i < length; ++i) {
            byte b = bytes[i];
            // b & 255 maps the signed byte to 0..255, so -1 becomes 255 ("ff"). Values below 16
            // give one hex digit, so 0x0a gets a leading zero and becomes "0a".
            if (Integer.toHexString(b & 255).length() == 1) {
                hex.append("0");
            }

            hex.append(Integer.toHexString(b & 255));
        }

        return hex.toString();
    }

    public static String getDeviceIdHash(Context context) {
        deviceIdHash = "";

        try {
            // A stored non-empty value wins, so the id is computed once and keeps that value until
            // the preference is cleared.
            SharedPreferences sp = context.getSharedPreferences("345764sgwery_abw_90219891", 0);
            deviceIdHash = sp.getString("ddd1.0.0", "");
            if (!"".equals(deviceIdHash)) {
                return deviceIdHash;
            }

            // These three calls matter for their side effect on the static fields, not for their
            // return values.
            getImei(context);
            getMacAddress2(context);
            getAndroidIdValue(context);
            boolean checkImei = isValidImei(imei);
            if (!checkImei) {
                imei = "";
            }

            boolean checkMac = isValidMac(macAddress);
            if (!checkMac) {
                macAddress = "";
            }

            // The Android id is used only when both IMEI and MAC are invalid; otherwise the two
            // are concatenated, with an invalid one reduced to empty. A null Android id makes md5
            // throw; the exception is caught below, so an empty result is returned and nothing is
            // stored.
            if (!checkImei && !checkMac) {
                deviceIdHash = md5(androidId);
            } else {
                deviceIdHash = md5(imei + macAddress);
            }

            SharedPreferences.Editor editor = context.getSharedPreferences("345764sgwery_abw_90219891", 0).edit();
            editor.putString("ddd1.0.0", deviceIdHash);
            // commit writes synchronously and blocks the calling thread; when called from
            // AnalyticsService, that thread is the worker.
            editor.commit();
        } catch (Exception e) {
        }

        return deviceIdHash;
    }
}
