// Stand-in for the Alibaba biometrics SDK's face detection result (com.alibaba.security.biometrics.service.build.FaceResult).
package com.alibaba.security.biometrics.service.build;

import android.graphics.Rect;
import android.graphics.RectF;

public class FaceResult {
    public float textureRate;
    public float glassReflectRate;
    public float noiseRate;
    public int imageWidth;
    public int imageHeight;
    public int scaledWidth;
    public int scaledHeight;
    public float brightness;
    public float blurScore;
    public float faceQuality;
    public float yaw;
    public float pitch;
    public float roll;
    public int facesDetected;
    public RectF facePos;
    public Rect faceSize;
    public float centerCoverage;
    public boolean result;
    public byte[] imageData;
    public int[] errorCodes;

    public void setTextureRate(float v) { textureRate = v; }
    public void setGlassReflectRate(float v) { glassReflectRate = v; }
    public void setNoiseRate(float v) { noiseRate = v; }
    public void setImageWidth(int v) { imageWidth = v; }
    public void setImageHeight(int v) { imageHeight = v; }
    public void setScaledWidth(int v) { scaledWidth = v; }
    public void setScaledHeight(int v) { scaledHeight = v; }
    public void setBrightness(float v) { brightness = v; }
    public void setBlurScore(float v) { blurScore = v; }
    public void setFaceQuality(float v) { faceQuality = v; }
    public void setYaw(float v) { yaw = v; }
    public void setPitch(float v) { pitch = v; }
    public void setRoll(float v) { roll = v; }
    public void setFacesDetected(int v) { facesDetected = v; }
    public void setFacePos(RectF v) { facePos = v; }
    public void setFaceSize(Rect v) { faceSize = v; }
    public void setCenterCoverage(float v) { centerCoverage = v; }
    public void setResult(boolean v) { result = v; }
    public boolean getResult() { return result; }
    public void setImageData(byte[] v) { imageData = v; }
    public void setErrorCodes(int[] v) { errorCodes = v; }
}
