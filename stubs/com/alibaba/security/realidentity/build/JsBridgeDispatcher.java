// Stand-in for the Alibaba real-person SDK's JS bridge dispatcher (com.alibaba.security.realidentity.build.JsBridgeDispatcher).
// The SDK's own JS actions drive its camera flow, which is not here: no action is known, so every
// call answers "not handled".
package com.alibaba.security.realidentity.build;

import android.content.Context;

public class JsBridgeDispatcher {
    public static boolean dispatch(Context context, String action, String params, JsBridgeCallback callback) {
        return false;
    }
}
