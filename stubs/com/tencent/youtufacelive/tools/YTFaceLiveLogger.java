// Stand-in for Tencent Youtu's log switch (com.tencent.youtufacelive.tools.YTFaceLiveLogger): keeps the switch and
// the logger; the liveness stand-in has no log lines of its own.
package com.tencent.youtufacelive.tools;

public class YTFaceLiveLogger {

    public interface IFaceLiveLogger {
        void d(String tag, String message);

        void e(String tag, String message);

        void i(String tag, String message);

        void v(String tag, String message);

        void w(String tag, String message);
    }

    private static volatile boolean enabled;
    private static volatile IFaceLiveLogger logger;

    public static void enableLog() {
        enabled = true;
    }

    public static void setLog(IFaceLiveLogger log) {
        logger = log;
    }
}
