/*
 * Wraps a NativeAdDataAdapter and forwards each call to it, so platform-specific ad data is
 * exposed through one type. Every method checks the wrapped adapter for null first. With no
 * adapter, void methods do nothing, numeric getters return 0, text and list getters return null,
 * and isAppAd returns false.
 */
package com.zj.eltaro.ad.natives;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import sdk.internal.ad.base.natives.NativeAdDataAdapter;

public class ZjNativeAdData implements NativeAdDataAdapter {

    private NativeAdDataAdapter dataAdapter;

    /**
     * A null adapter is accepted; the object then acts as an empty ad whose calls all fall back to
     * their defaults.
     */
    public ZjNativeAdData(NativeAdDataAdapter dataAdapter){
        this.dataAdapter = dataAdapter;
    }

    @Override
    public void bindAdToView(Context context, ZjNativeAdContainer container, FrameLayout.LayoutParams layoutParams, List<View> clickableViews) {
        if(dataAdapter != null)
            dataAdapter.bindAdToView(context,container,layoutParams,clickableViews);

    }

    @Override
    public void bindMediaView(ZjMediaView mediaView, ZjNativeAdMediaListener adMediaListener) {
        if(dataAdapter != null)
            dataAdapter.bindMediaView(mediaView,adMediaListener);

    }

    @Override
    public void destroy() {
        if(dataAdapter != null)
            dataAdapter.destroy();
    }

    @Override
    public int getAdPatternType() {
        // A return of 0 cannot be told apart from an adapter that really reports 0.
        return dataAdapter != null?dataAdapter.getAdPatternType():0;
    }

    @Override
    public double getAppPrice() {
        return dataAdapter != null?dataAdapter.getAppPrice():0;
    }

    @Override
    public int getAppScore() {
        return dataAdapter != null?dataAdapter.getAppScore():0;
    }

    @Override
    public int getAppStatus() {
        return dataAdapter != null?dataAdapter.getAppStatus():0;
    }

    @Override
    public String getCTAText() {
        return dataAdapter != null?dataAdapter.getCTAText():null;
    }

    @Override
    public String getDesc() {
        return dataAdapter != null?dataAdapter.getDesc():null;
    }

    @Override
    public long getDownloadCount() {
        return dataAdapter != null?dataAdapter.getDownloadCount():0;
    }

    @Override
    public int getECPM() {
        return dataAdapter != null?dataAdapter.getECPM():0;
    }

    @Override
    public String getECPMLevel() {
        return dataAdapter != null?dataAdapter.getECPMLevel():null;
    }

    @Override
    public String getIconUrl() {
        return dataAdapter != null?dataAdapter.getIconUrl():null;
    }

    @Override
    public List<String> getImgList() {
        // Returns null rather than an empty list when there is no adapter, so callers must check
        // before iterating.
        return dataAdapter != null?dataAdapter.getImgList():null;
    }

    @Override
    public String getImgUrl() {
        return dataAdapter != null?dataAdapter.getImgUrl():null;
    }

    @Override
    public int getPictureHeight() {
        return dataAdapter != null?dataAdapter.getPictureHeight():0;
    }

    @Override
    public int getPictureWidth() {
        return dataAdapter != null?dataAdapter.getPictureWidth():0;
    }

    @Override
    public int getProgress() {
        return dataAdapter != null?dataAdapter.getProgress():0;
    }

    @Override
    public String getTitle() {
        return dataAdapter != null?dataAdapter.getTitle():null;
    }

    @Override
    public int getVideoDuration() {
        return dataAdapter != null?dataAdapter.getVideoDuration():0;
    }

    @Override
    public boolean isAppAd() {
        // The short-circuit && keeps the adapter from being called when it is null.
        return dataAdapter != null && dataAdapter.isAppAd();
    }

    @Override
    public void resume() {
        if(dataAdapter != null)
            dataAdapter.resume();
    }

    @Override
    public void setNativeAdEventListener(ZjNativeAdEventListener eventListener) {
        // The listener is handed to the adapter and not kept here, so with a null adapter it is
        // dropped.
        if(dataAdapter != null)
            dataAdapter.setNativeAdEventListener(eventListener);
    }
}
