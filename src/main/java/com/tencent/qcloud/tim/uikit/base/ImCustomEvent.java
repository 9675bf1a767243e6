/*
 * Holds a custom-message event made of a state string plus an optional sid, type and isOneself
 * flag. Each constructor sets a larger subset, and unset fields stay null, 0 or false.
 * MessageCustomV2Holder posts these on EventBus with only the state and the sid set.
 */
package com.tencent.qcloud.tim.uikit.base;

public class ImCustomEvent {
    public String custom_state;
    public String sid;
    public int type;
    public boolean isOneself;

    public ImCustomEvent(String custom_state) {
        this.custom_state = custom_state;
    }

    public ImCustomEvent(String custom_state, String sid) {
        this.custom_state = custom_state;
        this.sid = sid;
    }

    public ImCustomEvent(String custom_state, int type, String sid, boolean isOneself) {
        this.custom_state = custom_state;
        this.type = type;
        this.sid = sid;
        this.isOneself = isOneself;
    }
}
