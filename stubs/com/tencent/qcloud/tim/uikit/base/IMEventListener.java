// Stand-in for TUIKit's IM event listener (com.tencent.qcloud.tim.uikit.base.IMEventListener).
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class IMEventListener {
    /** A message came in for the logged-in user. */
    public void onNewMessage(V2TIMMessage msg) {
    }
}
