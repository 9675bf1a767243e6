// Stand-in for the Alibaba biometrics SDK's detection context (com.alibaba.security.biometrics.service.model.ABDetectContext).
package com.alibaba.security.biometrics.service.model;

import com.alibaba.security.biometrics.service.build.DetectPhase;
import com.alibaba.security.biometrics.service.build.FaceResult;

public class ABDetectContext {
    private static final ABDetectContext INSTANCE = new ABDetectContext();

    private final Result result = new Result();
    private volatile DetectPhase currentPhase = DetectPhase.INIT;

    public static ABDetectContext getInstance() {
        return INSTANCE;
    }

    public Result getResult() {
        return result;
    }

    public DetectPhase getCurrentPhase() {
        return currentPhase;
    }

    public void setCurrentPhase(DetectPhase phase) {
        currentPhase = phase;
    }

    public static class Result {
        private volatile FaceResult faceResult;

        public FaceResult getFaceResult() {
            return faceResult;
        }

        public void setFaceResult(FaceResult faceResult) {
            this.faceResult = faceResult;
        }
    }
}
