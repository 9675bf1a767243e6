// Stand-in for Tencent Youtu's light-reflection liveness engine (com.tencent.youtuface.YoutuFaceReflect), a JNI
// front-end over a native library. Plain: the pose check reports eyes open (0), or closed (1) when system
// property "youtu.eyes" is "closed". The reflection settings are kept; there is no best image without the engine.
package com.tencent.youtuface;

public class YoutuFaceReflect {
    private static final YoutuFaceReflect INSTANCE = new YoutuFaceReflect();

    public static final int TIME_REGULATION_LOOSE = 0;

    private int timeRegulation;
    private float isoBackup;
    private Timeval isoChangeTime;
    private boolean doingDelayCalc;

    public static YoutuFaceReflect getInstance() {
        return INSTANCE;
    }

    public int FRPoseCheck(byte[] data, int width, int height, int rotation) {
        return "closed".equals(System.getProperty("youtu.eyes")) ? 1 : 0;
    }

    public void FRSetTimeRegulationStrength(int strength) {
        timeRegulation = strength;
    }

    /** Starts a reflection run. */
    public void FRInit(boolean reset) {
        if (reset) {
            isoChangeTime = null;
            doingDelayCalc = false;
        }
    }

    public void FRSetISObackup(int exposure) {
        isoBackup = exposure;
    }

    public float FRGetISObackup() {
        return isoBackup;
    }

    public void FRSetISOchangeTime(Timeval time) {
        isoChangeTime = time;
    }

    public void FRSetDoingDelayCalc(boolean doing) {
        doingDelayCalc = doing;
    }

    /** The best face image of the run; null, as the stand-in sees no frames. */
    public android.graphics.Bitmap FRGetBestImg() {
        return null;
    }
}
