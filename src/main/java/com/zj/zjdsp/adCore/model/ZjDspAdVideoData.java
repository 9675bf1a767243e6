/*
 * Describes an ad's video material: its URL, cover image, and integer duration, file size,
 * validity and skip values, read from the video object of an ad item.
 */
package com.zj.zjdsp.adCore.model;

import java.io.Serializable;

import app.ad.parse.JsonUtils;

import org.json.JSONObject;

public class ZjDspAdVideoData extends JsonUtils implements Serializable {
    public String url;
    public String cover;
    public int duration;
    public int file_size;
    public int valid_duration;
    public int skip_duration;

    public ZjDspAdVideoData(){}
    public ZjDspAdVideoData(JSONObject object){
        this.url = getStringFrom(object,"url");
        this.cover = getStringFrom(object,"cover");
        // Each integer read passes 0 as the third getIntFrom argument.
        this.duration = getIntFrom(object,"duration",0);
        this.file_size = getIntFrom(object,"file_size",0);
        this.valid_duration = getIntFrom(object,"valid_duration",0);
        this.skip_duration = getIntFrom(object,"skip_duration",0);
    }
}
