// Stand-in for the Tencent IM SDK add-friend request (com.tencent.imsdk.v2.V2TIMFriendAddApplication).
package com.tencent.imsdk.v2;

public class V2TIMFriendAddApplication {
    final String userID;
    String addWording = "";

    public V2TIMFriendAddApplication(String userID) {
        this.userID = userID;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording;
    }
}
