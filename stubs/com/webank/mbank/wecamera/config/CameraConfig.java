// Stand-in for WeBank's camera library settings of an opened camera (com.webank.mbank.wecamera.config.CameraConfig).
// Keeps the ProGuard-renamed member the app calls: l() the preview size.
package com.webank.mbank.wecamera.config;

import com.webank.mbank.wecamera.config.feature.Size;

public class CameraConfig {
    private final Size previewSize;
    private final Size pictureSize;

    public CameraConfig(Size previewSize, Size pictureSize) {
        this.previewSize = previewSize;
        this.pictureSize = pictureSize;
    }

    /** Preview size. */
    public Size l() {
        return previewSize;
    }

    @Override
    public String toString() {
        return "CameraConfig{preview=" + previewSize + ", picture=" + pictureSize + "}";
    }
}
