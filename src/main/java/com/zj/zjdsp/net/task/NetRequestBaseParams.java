/*
 * getParams builds a new map on every call from the app's common parameters and then the device's.
 */
package com.zj.zjdsp.net.task;

import java.util.HashMap;
import java.util.Map;

import app.device.AppInfo;
import app.device.DeviceParams;

/**
 * The app and device parameters sent with every ad service GET request.
 */
public class NetRequestBaseParams {

    public static final NetRequestBaseParams INSTANCE = new NetRequestBaseParams();

    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.putAll(AppInfo.getCommonParams());
        // Added second, so a device parameter overwrites an app parameter that has the same key.
        params.putAll(DeviceParams.getCommonParams());
        return params;
    }
}
