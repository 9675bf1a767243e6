// Stand-in for Tencent Youtu's light-reflection liveness engine (com.tencent.youtuface.YoutuFaceReflect), a JNI
// front-end over a native library. Plain: the pose check reports eyes open (0), or closed (1) when system
// property "youtu.eyes" is "closed".
package com.tencent.youtuface;

public class YoutuFaceReflect {
    private static final YoutuFaceReflect INSTANCE = new YoutuFaceReflect();

    public static YoutuFaceReflect getInstance() {
        return INSTANCE;
    }

    public int FRPoseCheck(byte[] data, int width, int height, int rotation) {
        return "closed".equals(System.getProperty("youtu.eyes")) ? 1 : 0;
    }
}
