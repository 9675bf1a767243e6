// Stand-in for the Alibaba biometrics SDK's state base (com.alibaba.security.biometrics.service.build.StateBase).
package com.alibaba.security.biometrics.service.build;

public abstract class StateBase {
    public void onEnter() {
    }

    public void onExit() {
    }
}
