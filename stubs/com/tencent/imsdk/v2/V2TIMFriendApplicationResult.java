// Stand-in for the Tencent IM SDK friend application list (com.tencent.imsdk.v2.V2TIMFriendApplicationResult).
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMFriendApplicationResult {
    private final int unreadCount;
    private final List<V2TIMFriendApplication> friendApplicationList;

    V2TIMFriendApplicationResult(int unreadCount, List<V2TIMFriendApplication> friendApplicationList) {
        this.unreadCount = unreadCount;
        this.friendApplicationList = friendApplicationList;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public List<V2TIMFriendApplication> getFriendApplicationList() {
        return friendApplicationList;
    }
}
