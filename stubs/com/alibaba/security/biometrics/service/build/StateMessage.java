// Stand-in for the Alibaba biometrics SDK's state-addressed message (com.alibaba.security.biometrics.service.build.StateMessage).
package com.alibaba.security.biometrics.service.build;

public class StateMessage {
    public final int what;
    public final Object obj;

    public StateMessage(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }
}
