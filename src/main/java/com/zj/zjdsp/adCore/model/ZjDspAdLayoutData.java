/*
 * Holds layout hints for drawing an ad: content edge, image placement and size, and title and
 * description text style. They are read from the layout object of an ad item.
 */
package com.zj.zjdsp.adCore.model;

import java.io.Serializable;

import app.ad.parse.JsonUtils;

import org.json.JSONObject;

public class ZjDspAdLayoutData extends JsonUtils implements Serializable {

    public String content_edge;
    public String image_location;
    public String image_size;

    public String title_Size;
    public String title_Color;
    public String desc_Size;
    public String desc_Color;

    public ZjDspAdLayoutData(){}
    public ZjDspAdLayoutData(JSONObject jsonObject) {
        this.content_edge = getStringFrom(jsonObject,"content_edge");
        this.image_location = getStringFrom(jsonObject,"image_location");
        this.image_size = getStringFrom(jsonObject,"image_size");
        // The JSON keys here are lower case (title_size, title_color and so on) while the fields
        // keep the capital; ZjDspAdCardData reads the capitalised keys.
        this.title_Size = getStringFrom(jsonObject,"title_size");
        this.title_Color = getStringFrom(jsonObject,"title_color");
        this.desc_Size = getStringFrom(jsonObject,"desc_size");
        this.desc_Color = getStringFrom(jsonObject,"desc_color");
    }
}
