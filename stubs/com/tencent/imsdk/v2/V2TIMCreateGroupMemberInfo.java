// Stand-in for the Tencent IM SDK initial group member (com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo).
package com.tencent.imsdk.v2;

public class V2TIMCreateGroupMemberInfo {
    String userID;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }
}
