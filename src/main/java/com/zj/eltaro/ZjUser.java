/*
 * Data holder for a player. EltaRoManager.playGame copies it into Intent extras, and
 * ZjGameActivity rebuilds it for the JavaScript bridges. Fields are public and mutable, and ext,
 * deviceid and ptype start from defaults that only the five-argument constructor partly overrides.
 */
package com.zj.eltaro;

import java.util.HashMap;
import java.util.Map;

public class ZjUser {
    public String userID; // id
    public String userName; // 用户名称
    public String userAvatar; // 头像
    public int userIntegral; // 积分

    /**
     * These defaults apply under every constructor unless a field is assigned later: ext is empty
     * and ptype is 2.
     */
    public String ext = "";
    public String deviceid = "sdk_moren";
    public int ptype = 2;

    public ZjUser(String uid, String uName, String uAvatar, int uIntegral) {
        this.userID = uid;
        this.userName = uName;
        this.userAvatar = uAvatar;
        this.userIntegral = uIntegral;
    }

    public ZjUser(String uid, String uName, String uAvatar, int uIntegral, String deviceid) {
        this.userID = uid;
        this.userName = uName;
        this.userAvatar = uAvatar;
        this.userIntegral = uIntegral;
        // A null deviceid argument replaces the default with null.
        this.deviceid = deviceid;
    }

    /**
     * The no-argument form leaves userID, userName and userAvatar null and userIntegral at 0.
     */
    public ZjUser() {}

    /**
     * Returns all seven fields as strings; for example, userIntegral 30 and ptype 2 become "30"
     * and "2". Null fields map to null values, which HashMap allows.
     */
    public Map<String, String> getMas(){
        Map<String, String> result = new HashMap<>();
        result.put("userID", userID);
        result.put("userName", userName);
        result.put("userAvatar", userAvatar);
        result.put("userIntegral", userIntegral + "");
        result.put("ext", ext);
        result.put("deviceid", deviceid);
        result.put("ptype", ptype + "");
        return result;
    }
}
