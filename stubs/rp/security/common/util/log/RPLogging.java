// Stand-in for the Alibaba real-person SDK's logger (rp.security.common.util.log.RPLogging): writes to android.util.Log.
package rp.security.common.util.log;

import android.util.Log;

public class RPLogging {
    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
