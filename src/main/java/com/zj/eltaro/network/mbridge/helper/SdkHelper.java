/*
 * One shared instance records the app ID and key and whether init accepted them. init only checks
 * its arguments, stores them and calls the callback synchronously. createRewardVideoHandler builds
 * a new reward video handler for a placement and unit on every call.
 */
package com.zj.eltaro.network.mbridge.helper;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.out.MBRewardVideoHandler;

/**
 * Keeps the Mintegral SDK's start state and creates its ad handlers.
 */
public class SdkHelper {

    private static final SdkHelper INSTANCE = new SdkHelper();

    public String appId;
    public String appKey;
    public boolean initialized;

    public static SdkHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, String appId, InitCallback callback) {
        // A null context or an empty app ID marks the helper as not started, even if an earlier
        // call succeeded; the app key is never checked.
        if (context == null || appId == null || appId.isEmpty()) {
            initialized = false;
            if (callback != null) callback.onInitFail();
            return;
        }
        this.appId = appId;
        this.appKey = appKey;
        initialized = true;
        if (callback != null) callback.onInitSuccess();
    }

    public MBRewardVideoHandler createRewardVideoHandler(Activity activity, String placementId, String unitId) {
        return new MBRewardVideoHandler(activity, placementId, unitId);
    }
}
