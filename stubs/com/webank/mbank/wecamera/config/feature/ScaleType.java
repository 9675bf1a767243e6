// Stand-in for WeBank's camera library preview scaling (com.webank.mbank.wecamera.config.feature.ScaleType).
package com.webank.mbank.wecamera.config.feature;

public enum ScaleType {
    CROP_CENTER, FIT_CENTER
}
