/*
 * Stores one ad event, named by the caller, as a row of the event_log table so it is kept locally.
 * The data constructor copies the ad identifiers, plus the SDK version and app id from AppConfig,
 * the current time and a random GUID, then writes the row at once. getParamMap turns the item into
 * signed request parameters, and reportSucceed deletes its row.
 */
package com.zj.zjdsp.adCore.report;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

import app.config.AppConfig;
import app.db.DbManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import sdk.core.ad.util.sign.SignUtils;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 简要描述：【广告】 【数据库对象】上报事件数据
 */
@Table(name = "event_log")
public class ZjDspReportItem implements Serializable {

    /**
     * Primary key generated by the database on save; it is not among the reported parameters.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    /**
     * Random UUID set per event by the data constructor; stored in the row but, like id, not sent
     * by getParamMap.
     */
    @Column(name = "guid")
    private String guid;

    @Column(name = "zj_id")
    private String zj_id;
    @Column(name = "zj_ad_id")
    private String zj_ad_id;
    @Column(name = "ad_item_id")
    private String ad_item_id;
    @Column(name = "trade_id")
    private String trade_id;


    @Column(name = "sdk_version")
    private String sdk_version;
    @Column(name = "ad_type")
    private String ad_type;
    @Column(name = "event")
    private String event;

    @Column(name = "message")
    private String message;

    /**
     * Event time in epoch milliseconds, sent as a decimal string.
     */
    @Column(name = "times")
    private long times;

    /**
     * Leaves every field unset and writes nothing, unlike the data constructor, which saves
     * immediately.
     */
    public ZjDspReportItem(){
    }
    /**
     * All setters run before save so the stored row is complete; data must be non-null because its
     * fields are read directly.
     */
    public ZjDspReportItem(ZjDspAdItemData data, String event, String message) {
        this.setSdk_version(AppConfig.pluginVersion);
        this.setZj_id(AppConfig.appIdAd);
        this.setTrade_id(data.trade_id);
        this.setZj_ad_id(data.ad_id);
        this.setAd_item_id(data.ad_item_id);
        this.setAd_type(data.ad_type);
        this.setEvent(event);
        this.setMessage(message);
        this.setTimes(System.currentTimeMillis());
        this.setGuid(UUID.randomUUID().toString());
        save();
    }
    public void setId(int id) {this.id = id;}
    public void setGuid(String guid) {this.guid = guid;}
    public void setZj_id(String zj_id) {this.zj_id = zj_id;}
    public void setZj_ad_id(String zj_ad_id) {this.zj_ad_id = zj_ad_id;}
    public void setAd_item_id(String ad_item_id) {this.ad_item_id = ad_item_id;}
    public void setTrade_id(String trade_id) {this.trade_id = trade_id;}
    public void setSdk_version(String sdk_version) {this.sdk_version = sdk_version;}
    public void setAd_type(String ad_type) {this.ad_type = ad_type;}
    public void setEvent(String event) {this.event = event;}
    public void setMessage(String message) {this.message = message;}
    public void setTimes(long times) {this.times = times;}


    private void save() {
        DbManager.getInstance().save(this);
    }

    public void reportSucceed() {
        DbManager.getInstance().delete(this);
    }

    public int getId() { return id; }
    public String getGuid() { return guid; }
    public String getZj_id() { return zj_id; }
    public String getZj_ad_id() { return zj_ad_id; }
    public String getAd_item_id() { return ad_item_id; }
    public String getTrade_id() { return trade_id; }
    public String getSdk_version() { return sdk_version; }
    public String getAd_type() { return ad_type; }
    public String getEvent() { return event; }
    public String getMessage() { return message; }
    public long getTimes() { return times; }


    /**
     * Puts the nine reported fields (all but id and guid) into a map, then signs it.
     */
    public Map<String, String> getParamMap(){
        Map<String, String> map = new HashMap<>();

        map.put("zj_id", this.getZj_id());
        map.put("zj_ad_id", this.getZj_ad_id());
        map.put("ad_item_id", this.getAd_item_id());
        map.put("sdk_version", this.getSdk_version());
        map.put("ad_type", this.getAd_type());
        map.put("event", this.getEvent());
        map.put("message", this.getMessage());
        map.put("trade_id", this.getTrade_id());
        map.put("times", ""+this.getTimes());

        // The map is joined by SignUtils.joinParams with both flags true, then encoded, then
        // signed. The signature is computed before the sign key is added, so it covers only the
        // nine fields; moving the put above this line would change what is signed.
        String sign = SignUtils.sign(SignUtils.encode(SignUtils.joinParams(map, true, true)));
        map.put("sign", sign);
        return map;
    }

    @Override
    public String toString() {
        return "====";
    }
}
