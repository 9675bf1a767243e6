// Stand-in for Tencent's card detector JNI front-end (com.tencent.fujikoli.recdetectdemo.Jni.ScanRecNative), whose
// native library cannot load here. Plain: the region handed to nativeYUV2RGB is the frame, its sharpness comes
// from system property "ocr.blur" (default 1.0), and a card is found filling it with a 5% margin unless
// "ocr.card" is "none" (then all corners are 0).
package com.tencent.fujikoli.recdetectdemo.Jni;

public class ScanRecNative {
    private static int regionWidth;
    private static int regionHeight;

    public static void nativeYUV2RGB(byte[] data, int width, int height, int left, int top, int right, int bottom) {
        regionWidth = right - left;
        regionHeight = bottom - top;
    }

    public static double nativeBlurDetect() {
        return Double.parseDouble(System.getProperty("ocr.blur", "1.0"));
    }

    public static void nativeIDCardDetect(int[] coordinates, double minRatio, double maxRatio) {
        detect(coordinates);
    }

    public static void nativeBankCardDetect(int[] coordinates, double minRatio, double maxRatio) {
        detect(coordinates);
    }

    private static void detect(int[] c) {
        if ("none".equals(System.getProperty("ocr.card")) || regionWidth <= 0 || regionHeight <= 0) {
            java.util.Arrays.fill(c, 0);
            return;
        }
        int mx = Math.max(1, regionWidth / 20);
        int my = Math.max(1, regionHeight / 20);
        int l = mx, t = my, r = regionWidth - mx, b = regionHeight - my;
        c[0] = l; c[1] = t;
        c[2] = r; c[3] = t;
        c[4] = r; c[5] = b;
        c[6] = l; c[7] = b;
    }
}
