// Stand-in for the GDT SDK's app status (com.qq.e.comm.managers.status.APPStatus): the app id it was started with.
package com.qq.e.comm.managers.status;

public class APPStatus {
    private final String appId;

    public APPStatus(String appId) {
        this.appId = appId;
    }

    public String getAPPID() {
        return appId;
    }
}
