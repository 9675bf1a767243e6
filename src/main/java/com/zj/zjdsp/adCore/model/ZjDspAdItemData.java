/*
 * Represents one ad parsed from JSON. Flat string fields are copied with getStringFrom, and the
 * nested card_info, video, click_action and layout objects are each handed to their own model
 * class. A nested model is built only when its object is found, so adCard, video, adAction and
 * adLayout can be null and readers must check them.
 */
package com.zj.zjdsp.adCore.model;

import java.io.Serializable;

import app.ad.parse.JsonUtils;

import org.json.JSONObject;

public class ZjDspAdItemData extends JsonUtils implements Serializable {

    public String ad_item_id;
    public String company_name;
    public String title;
    public String desc;
    public String logo;
    public String image;
    public String image_thumb;
    public String trade_id;
    public String zjad_id;
    public String ad_id;
    public String ad_type;

    public int valid_duration;
    public ZjDspAdCardData adCard;
    public ZjDspAdVideoData video;
    public ZjDspAdActionData adAction;
    public ZjDspAdLayoutData adLayout;


    public ZjDspAdItemData(){}

    public ZjDspAdItemData(JSONObject jsonObject) {
        this.ad_item_id = getStringFrom(jsonObject,"ad_item_id");
        this.company_name = getStringFrom(jsonObject,"company_name");

        this.title = getStringFrom(jsonObject,"title");
        this.desc = getStringFrom(jsonObject,"desc");

        this.logo = getStringFrom(jsonObject,"logo");
        this.image = getStringFrom(jsonObject,"image");
        this.image_thumb = getStringFrom(jsonObject,"image_thumb");
        // getIntFrom gets 5 as its third argument here, while ZjDspAdVideoData passes 0 for its
        // own valid_duration.
        this.valid_duration = getIntFrom(jsonObject,"valid_duration",5);

        // One local json is reused for each nested lookup, and each result is null-checked before
        // a model is built from it.
        JSONObject json = getJSONObjectFrom(jsonObject,"card_info");
        if (json!=null) {
            this.adCard = new ZjDspAdCardData(json);
        }

        json = getJSONObjectFrom(jsonObject,"video");
        if (json!=null) {
            this.video = new ZjDspAdVideoData(json);
        }
        json = getJSONObjectFrom(jsonObject,"click_action");
        if (json!=null) {
            this.adAction = new ZjDspAdActionData(json);
        }
        json = getJSONObjectFrom(jsonObject,"layout");
        if (json!=null) {
            this.adLayout = new ZjDspAdLayoutData(json);
        }
    }
}
