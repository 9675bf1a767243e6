// Stand-in for the Alibaba biometrics SDK's service (com.alibaba.security.biometrics.service.ALBiometricsService), a camera/device SDK: holds the params.
package com.alibaba.security.biometrics.service;

import com.alibaba.security.biometrics.service.model.params.ALBiometricsParams;

public class ALBiometricsService {
    private ALBiometricsParams params = new ALBiometricsParams();

    public ALBiometricsParams getParams() {
        return params;
    }

    public void setParams(ALBiometricsParams params) {
        this.params = params;
    }
}
