// Stand-in for the GDT SDK's manager (com.qq.e.comm.managers.GDTADManager): remembers the start; no service is contacted.
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.managers.status.APPStatus;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private APPStatus appStatus;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean initWith(Context context, String appId) {
        if (context == null || appId == null) {
            return false;
        }
        appStatus = new APPStatus(appId);
        return true;
    }

    public synchronized boolean isInitialized() {
        return appStatus != null;
    }

    public synchronized APPStatus getAppStatus() {
        return appStatus;
    }
}
