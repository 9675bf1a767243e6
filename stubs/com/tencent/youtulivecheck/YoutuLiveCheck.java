// Stand-in for Tencent Youtu's liveness detector (com.tencent.youtulivecheck.YoutuLiveCheck), a JNI front-end over a
// native face model that cannot load here. Plain: a frame yields a frontal face centred in it, unless system
// property "youtu.face" is "none" (no face). The action checks (eye, mouth, head) report passed unless
// "youtu.liveness" is "fail".
package com.tencent.youtulivecheck;

import android.graphics.Bitmap;

public class YoutuLiveCheck {

    public static class FaceStatus {
        public int x;
        public int y;
        public int w;
        public int h;
        public float pitch;
        public float yaw;
        public float roll;
        public float illumination_score;
        public float blur_score;
        public float[] pointsVis = new float[90];
        public int liveness_eye;
        public int liveness_mouth;
        public int liveness_head;
    }

    private static int safetyLevel;

    private boolean liveChecking;
    private int lastWidth;
    private int lastHeight;
    private Bitmap resultImage;

    public static void setSafetyLevel(int level) {
        safetyLevel = level;
    }

    public static int getSafetyLevel() {
        return safetyLevel;
    }

    public void DoDetectionInit() {
        liveChecking = false;
        resultImage = null;
    }

    public FaceStatus DoDetectionProcessWithRotation(byte[] data, int width, int height, boolean isFront,
                                                     int rotation, float[] quality) {
        if (rotation == 90 || rotation == 270) {
            int t = width;
            width = height;
            height = t;
        }
        lastWidth = width;
        lastHeight = height;
        if ("none".equals(System.getProperty("youtu.face")) || data == null) {
            return null;
        }
        FaceStatus status = new FaceStatus();
        int side = Math.min(width, height) / 2;
        status.w = side;
        status.h = side;
        status.x = (width - side) / 2;
        status.y = (height - side) / 2;
        status.illumination_score = 1f;
        status.blur_score = 0f;
        for (int i = 0; i < status.pointsVis.length; i++) {
            status.pointsVis[i] = 1f;
        }
        int passed = "fail".equals(System.getProperty("youtu.liveness")) ? 0 : 1;
        status.liveness_eye = passed;
        status.liveness_mouth = passed;
        status.liveness_head = passed;
        if (quality != null && quality.length > 0) {
            quality[0] = 1f;
        }
        if (liveChecking && lastWidth > 0 && lastHeight > 0) {
            resultImage = Bitmap.createBitmap(lastWidth, lastHeight, Bitmap.Config.ARGB_8888);
        }
        return status;
    }

    public void StartLiveCheck() {
        liveChecking = true;
    }

    public void EndLiveCheck() {
        liveChecking = false;
    }

    public Bitmap GetResultLiveCheckImage() {
        return resultImage;
    }
}
