/*
 * Wraps a device fingerprint library behind a lazily created singleton. Before starting the
 * library it sets logging and the server address, then reports either the generated token or an
 * error code through WbSdfpResultCallback.
 */
package com.webank.mbank.sdfp;

import android.content.Context;

import com.tencent.safecloud.device.SCInterface;
import com.tencent.safecloud.device.openlib.SCCallback;

public class WbSecureDeviceFingerPrintSdk {
    private static WbSecureDeviceFingerPrintSdk instance = null;
    private static final String TAG = "WbSecureDeviceFingerPrintSdk";
    private WbSdfpResultCallback callback;

    private WbSecureDeviceFingerPrintSdk() {

    }

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public synchronized static WbSecureDeviceFingerPrintSdk getInstance() {
        if (instance == null) {
            instance = new WbSecureDeviceFingerPrintSdk();
        }
        return instance;
    }

    /**
     * A token is generated only if startWithAppId returns 0; any other result goes to onFail.
     */
    public void checkDeviceSecurity(Context context, final boolean logEnable, final WbSdfpResultCallback callback) {
        this.callback = callback;
        final SCInterface scInterface = SCInterface.instance;
        scInterface.setLogEnable(logEnable);
        scInterface.setServerUrl("https://dp.finsec.qq.com/f1");
        int result = scInterface.startWithAppId(context, "YOUR_APP_ID");
        // A non-zero start code is passed straight to onFail, so onFail receives either this code
        // or the error from token generation.
        if (result == 0) {
            scInterface.generatorToken(context, new SCCallback() {
                @Override
                public void onSuccess() {
                    // The token is fetched from the library instance after its success callback
                    // rather than passed in.
                    String token = SCInterface.instance.getToken();
                    callback.onSuccess(token);
                }

                @Override
                public void onFail(int error) {
                    callback.onFail(error);
                }
            });
        } else {
            callback.onFail(result);
        }
    }

    public String getSCISdkVersion() {
        return SCInterface.instance.getSDKVersion();
    }
}
