// Stand-in for the Tencent IM SDK full user profile (com.tencent.imsdk.v2.V2TIMUserFullInfo).
// Fields left unset are not changed by setSelfInfo.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
    Integer allowType;
    int gender;
    String selfSignature = "";
    Map<String, byte[]> customInfo = new HashMap<>();

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    /**
     * Unlike the real class, this stub has no setters for gender, signature or custom info.
     */
    public void setAllowType(int allowType) {
        this.allowType = allowType;
    }

    public int getAllowType() {
        return allowType == null ? 0 : allowType;
    }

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
