// Stand-in for Tencent SafeCloud's device-fingerprint SDK (com.tencent.safecloud.device.SCInterface), a native
// device/vendor-server SDK. Plain: the token is made on this machine from the app id and device;
// setting system property "safecloud.fail" to an error code makes token generation fail with it.
package com.tencent.safecloud.device;

import android.content.Context;
import android.provider.Settings;

import com.tencent.safecloud.device.openlib.SCCallback;

import java.util.UUID;

public class SCInterface {
    public static final SCInterface instance = new SCInterface();

    private boolean logEnable;
    private String serverUrl;
    private String appId;
    private String token;

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /** Returns 0 when started, -1 for a missing app id. */
    public int startWithAppId(Context context, String appId) {
        if (context == null || appId == null || appId.isEmpty()) {
            return -1;
        }
        this.appId = appId;
        return 0;
    }

    public void generatorToken(Context context, SCCallback callback) {
        String fail = System.getProperty("safecloud.fail");
        if (fail != null) {
            int code;
            try {
                code = Integer.parseInt(fail);
            } catch (NumberFormatException e) {
                code = -1;
            }
            callback.onFail(code);
            return;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        token = UUID.nameUUIDFromBytes((appId + ":" + androidId).getBytes()).toString();
        callback.onSuccess();
    }

    public String getToken() {
        return token;
    }

    /**
     * This stub always returns one fixed text, whereas the real SDK reports its own version
     * string.
     */
    public String getSDKVersion() {
        return "stand-in";
    }
}
