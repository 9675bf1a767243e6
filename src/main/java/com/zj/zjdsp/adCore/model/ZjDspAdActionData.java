/*
 * Holds an ad's click action, copied field by field from a JSON object through the inherited
 * getStringFrom helper. It is Serializable so it can travel inside the ad item that owns it.
 */
package com.zj.zjdsp.adCore.model;

import java.io.Serializable;

import app.ad.parse.JsonUtils;

import org.json.JSONObject;

public class ZjDspAdActionData extends JsonUtils implements Serializable {
    /**
     * Candidate values for type; nothing in this class compares type against them, and the
     * constructor copies type unchecked.
     */
    public static final String Action_App = "App";
    public static final String Action_H5 = "H5";

    public String type;
    public String schema;
    public String universal_link;
    public String app_store;
    public String page;
    public String apk_url;
    public String apk_file_name;
    public String package_name;

    public ZjDspAdActionData(){}
    public ZjDspAdActionData(JSONObject object) {
        this.type = getStringFrom(object,"type");
        this.schema = getStringFrom(object,"schema");
        this.universal_link = getStringFrom(object,"universal_link");
        this.app_store = getStringFrom(object,"app_store");
        this.page = getStringFrom(object,"page");
        this.apk_url = getStringFrom(object,"apk_url");
        this.apk_file_name = getStringFrom(object,"apk_file_name");
        this.package_name = getStringFrom(object,"package_name");
    }
}
