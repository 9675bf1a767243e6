// Stand-in for the Alibaba biometrics SDK's state message handler (com.alibaba.security.biometrics.service.build.StateHandler).
package com.alibaba.security.biometrics.service.build;

import android.os.Message;

public interface StateHandler {
    boolean processMessage(Message msg);
}
