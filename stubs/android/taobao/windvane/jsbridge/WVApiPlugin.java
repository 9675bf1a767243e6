// Stand-in for WindVane's JS API plugin base (android.taobao.windvane.jsbridge.WVApiPlugin), the JS bridge of
// Alibaba's hybrid web container, which is not served.
package android.taobao.windvane.jsbridge;

import android.content.Context;

public abstract class WVApiPlugin {
    protected Context mContext;

    public void initialize(Context context) {
        mContext = context;
    }

    public abstract boolean execute(String action, String params, WVCallBackContext callContext);
}
