// Stand-in for the Tencent IM SDK V1 friend (com.tencent.imsdk.friendship.TIMFriend).
package com.tencent.imsdk.friendship;

import com.tencent.imsdk.TIMUserProfile;

public class TIMFriend {
    private final String identifier;
    private final String remark;
    private final TIMUserProfile timUserProfile;

    public TIMFriend(String identifier, String remark, TIMUserProfile timUserProfile) {
        this.identifier = identifier;
        this.remark = remark;
        this.timUserProfile = timUserProfile;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getRemark() {
        return remark;
    }

    public TIMUserProfile getTimUserProfile() {
        return timUserProfile;
    }
}
