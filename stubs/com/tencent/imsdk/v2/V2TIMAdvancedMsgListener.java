// Stand-in for the Tencent IM SDK message listener (com.tencent.imsdk.v2.V2TIMAdvancedMsgListener),
// used by the TUIKit stand-in to hear new messages.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
