// Stand-in for the Alibaba biometrics SDK's detection phases (com.alibaba.security.biometrics.service.build.DetectPhase).
package com.alibaba.security.biometrics.service.build;

public enum DetectPhase {
    INIT, FACE_DETECT, ACTION, FINISH
}
