// Stand-in for the GDT SDK's multi-process flag (com.qq.e.ads.cfg.MultiProcessFlag).
package com.qq.e.ads.cfg;

public class MultiProcessFlag {
    private static boolean multiProcess;

    public static void setMultiProcess(boolean value) {
        multiProcess = value;
    }

    public static boolean isMultiProcess() {
        return multiProcess;
    }
}
