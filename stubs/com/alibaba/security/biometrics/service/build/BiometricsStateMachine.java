// Stand-in for the Alibaba biometrics SDK's biometrics state machine (com.alibaba.security.biometrics.service.build.BiometricsStateMachine).
package com.alibaba.security.biometrics.service.build;

import android.os.Looper;

import com.alibaba.security.biometrics.service.ALBiometricsService;

public class BiometricsStateMachine extends StateMachine {
    public final ALBiometricsService service;
    public final FrameBuffer frameBuffer = new FrameBuffer();
    public final SharedData sharedData = new SharedData();

    public BiometricsStateMachine(ALBiometricsService service, Looper looper) {
        super(looper);
        this.service = service;
    }
}
