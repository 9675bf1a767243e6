/*
 * Holds the card text and style of an ad, built from the card_info object of an ad item.
 */
package com.zj.zjdsp.adCore.model;

import java.io.Serializable;

import app.ad.parse.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ZjDspAdCardData extends JsonUtils implements Serializable {
    public String title;
    public String desc;
    public String image_log;
    public String button_text;
    public int show_time;

    public String title_Size;
    public String title_Color;
    public String desc_Size;
    public String desc_Color;

    public ZjDspAdCardData(){}
    public ZjDspAdCardData(JSONObject object) {
        try {
            // The first four fields use JSONObject.getString, which throws JSONException when a
            // key is missing or null. The empty catch swallows it, so every field after the
            // failing one stays null and the caller sees no error. The four style fields use
            // getStringFrom instead.
            this.title = object.getString("title");
            this.desc = object.getString("desc");
            this.image_log = object.getString("image_log");
            this.button_text = object.getString("button_text");
            this.title_Size = getStringFrom(object,"title_Size");
            this.title_Color = getStringFrom(object,"title_Color");
            this.desc_Size = getStringFrom(object,"desc_Size");
            this.desc_Color = getStringFrom(object,"desc_Color");
        }catch (JSONException e){ }
    }
}
