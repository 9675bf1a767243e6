// Stand-in for Tencent Map's MyLocationStyle (map SDK model): how the own position is drawn; records the values.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MyLocationStyle {

    private BitmapDescriptor mIcon;
    private int mStrokeWidth;
    private int mFillColor;

    public MyLocationStyle icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MyLocationStyle strokeWidth(int width) {
        mStrokeWidth = width;
        return this;
    }

    public MyLocationStyle fillColor(int color) {
        mFillColor = color;
        return this;
    }
}
