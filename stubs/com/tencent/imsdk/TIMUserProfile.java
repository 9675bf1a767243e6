// Stand-in for the Tencent IM SDK V1 user profile (com.tencent.imsdk.TIMUserProfile).
package com.tencent.imsdk;

import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TIMUserProfile implements Serializable {
    private final String identifier;
    private final String nickName;
    private final String faceUrl;
    private final int gender;
    private final String selfSignature;
    private final HashMap<String, byte[]> customInfo;

    TIMUserProfile(V2TIMUserFullInfo info) {
        identifier = info.getUserID();
        nickName = info.getNickName();
        faceUrl = info.getFaceUrl();
        gender = info.getGender();
        selfSignature = info.getSelfSignature();
        customInfo = new HashMap<>(info.getCustomInfo());
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** 0 unknown, 1 male, 2 female. */
    public int getGender() {
        return gender;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
