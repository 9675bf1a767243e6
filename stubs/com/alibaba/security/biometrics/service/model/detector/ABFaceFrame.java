// Stand-in for the Alibaba biometrics SDK's camera face frame (com.alibaba.security.biometrics.service.model.detector.ABFaceFrame).
package com.alibaba.security.biometrics.service.model.detector;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

public class ABFaceFrame {
    private final byte[] imageData;
    private final int imageWidth;
    private final int imageHeight;
    private final DetectInfo detectInfo = new DetectInfo();
    private final Bundle exts = new Bundle();
    private int facesDetected;
    private RectF facePos;
    private Rect faceSize;

    public ABFaceFrame(byte[] imageData, int imageWidth, int imageHeight) {
        this.imageData = imageData;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public void setFace(RectF facePos, Rect faceSize) {
        this.facesDetected = facePos == null ? 0 : 1;
        this.facePos = facePos;
        this.faceSize = faceSize;
    }

    public boolean hasFace() { return facesDetected > 0; }
    public int facesDetected() { return facesDetected; }
    public RectF getFacePos() { return facePos; }
    public Rect getFaceSize() { return faceSize; }
    public byte[] getImageData() { return imageData; }
    public int getImageWidth() { return imageWidth; }
    public int getImageHeight() { return imageHeight; }
    public DetectInfo getDetectInfo() { return detectInfo; }
    public Bundle getExts() { return exts; }

    public static class DetectInfo {
        public float textureRate = -1;
        public float baseTextureRate = -1;
        public float glassReflectRate = -1;
        public float noiseRate = -1;
        public int scaledWidth;
        public int scaledHeight;
        public float brightness;
        public float blurScore;
        public float faceQuality;
        public float yaw;
        public float pitch;
        public float roll;
        public float centerCoverage;

        public float getTextureRate() { return textureRate; }
        public float getBaseTextureRate() { return baseTextureRate; }
        public float getGlassReflectRate() { return glassReflectRate; }
        public float getNoiseRate() { return noiseRate; }
        public int getScaledWidth() { return scaledWidth; }
        public int getScaledHeight() { return scaledHeight; }
        public float getBrightness() { return brightness; }
        public float getBlurScore() { return blurScore; }
        public float getFaceQuality() { return faceQuality; }
        public float getYaw() { return yaw; }
        public float getPitch() { return pitch; }
        public float getRoll() { return roll; }
        public float getCenterCoverage() { return centerCoverage; }
    }
}
