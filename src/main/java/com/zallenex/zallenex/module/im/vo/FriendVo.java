/*
 * Friend record that holds profile fields, a selection flag and an index letter, and can be
 * serialized and sorted. compareTo looks only at headLetter, so sorted lists group friends by
 * letter and put '#' entries last. Friends that share a letter compare equal, which means a stable
 * sort leaves them in their earlier relative order. The getters and setters only read and write
 * the public fields of the same name.
 */
package com.zallenex.zallenex.module.im.vo;

import java.io.Serializable;

public class FriendVo implements Comparable, Serializable {

    public String appNo;
    public String nickName;
    public String faceUrl;
    public String remark;

    public int gender;
    public String identifier;
    public long JoinTime;
    public String Location;
    public boolean isNoCanSelected;
    public char headLetter;
    public String headLetterStr;
    public boolean isSelected;
    public String selfSignature;
    public int role;
    public int is_attention;

    public int show_btn;

    /**
     * Orders by the char code of headLetter, with '#' after everything else. Example: this 'B'
     * against 'A' returns 1, so B follows A. Lowercase codes are higher, so 'a' sorts after 'Z'.
     * Any non-FriendVo argument raises ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        if (o instanceof FriendVo) {
            FriendVo friendVo = (FriendVo) o;
            if (this.getHeadLetter() == '#') {
                if (friendVo.getHeadLetter() == '#') {
                    return 0;
                } else {
                    return 1;
                }
            } else if (friendVo.getHeadLetter() == '#') {
                return -1;
            } else if (friendVo.getHeadLetter() > this.getHeadLetter()) {
                return -1;
            } else if (friendVo.getHeadLetter() == this.getHeadLetter()) {
                return 0;
            } else {
                return 1;
            }
        }
        throw new ClassCastException();
    }


    public String getAppNo() {
        return appNo;
    }

    public void setAppNo(String appNo) {
        this.appNo = appNo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }


    public char getHeadLetter() {
        return headLetter;
    }

    public void setHeadLetter(char headLetter) {
        this.headLetter = headLetter;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getHeadLetterStr() {
        return headLetterStr;
    }

    public void setHeadLetterStr(String headLetterStr) {
        this.headLetterStr = headLetterStr;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature;
    }
}
