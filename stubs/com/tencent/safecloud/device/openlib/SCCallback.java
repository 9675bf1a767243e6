// Stand-in for Tencent SafeCloud's device-fingerprint callback (com.tencent.safecloud.device.openlib.SCCallback).
package com.tencent.safecloud.device.openlib;

public interface SCCallback {
    void onSuccess();

    void onFail(int error);
}
