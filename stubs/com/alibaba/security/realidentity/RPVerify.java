// Stand-in for the Alibaba real-person verification SDK entry (RPVerify): init only records the context and succeeds.
package com.alibaba.security.realidentity;

import android.content.Context;

public class RPVerify {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
