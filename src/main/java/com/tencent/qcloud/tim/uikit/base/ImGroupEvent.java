/*
 * Carries a group event code plus an optional group ID, group name or QR data. Each constructor
 * sets the code and one set of the other fields, and leaves the rest null. The (int, String) and
 * (String, int) constructors differ only in argument order: the first stores qr_data, the second
 * stores groupID.
 */
package com.tencent.qcloud.tim.uikit.base;

public class ImGroupEvent {
    public int imGroup_state;
    public String groupID;
    public String groupName;
    public String qr_data;

    public ImGroupEvent(int imGroup_state) {
        this.imGroup_state = imGroup_state;
    }

    public ImGroupEvent(int imGroup_state, String qr_data) {
        this.imGroup_state = imGroup_state;
        this.qr_data = qr_data;
    }

    public ImGroupEvent(String groupID, int imGroup_state) {
        this.groupID = groupID;
        this.imGroup_state = imGroup_state;
    }

    public ImGroupEvent(String groupID, String groupName, int imGroup_state) {
        this.groupID = groupID;
        this.groupName = groupName;
        this.imGroup_state = imGroup_state;
    }
}
