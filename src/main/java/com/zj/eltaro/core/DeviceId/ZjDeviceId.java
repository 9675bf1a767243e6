/*
 * Returns the mdId saved in PreferenceStore and never returns null.
 */
package com.zj.eltaro.core.DeviceId;

import android.content.Context;

import lib.sdk.core.base.PreferenceStore;

/**
 * Reads the vendor device id (mdId). No vendor id service is present here, so the last saved
 * value is kept, or "" when there is none.
 */
public class ZjDeviceId {
    public static String getMdId(Context context) {
        // A null context yields the empty string before the store is touched.
        if (context == null) {
            return "";
        }
        String saved = PreferenceStore.getInstance(context).getString("mdId");
        return saved == null ? "" : saved;
    }
}
