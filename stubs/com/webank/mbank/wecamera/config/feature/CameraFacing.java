// Stand-in for WeBank's camera library facing (com.webank.mbank.wecamera.config.feature.CameraFacing).
package com.webank.mbank.wecamera.config.feature;

public enum CameraFacing {
    FRONT, BACK
}
