// Stand-in for Tencent Map's TencentMap (map SDK, native renderer): draws nothing, records the camera and
// settings, and runs the location source while "my location" is enabled.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

public class TencentMap {

    private final UiSettings mUiSettings = new UiSettings();
    private CameraPosition mCameraPosition;
    private LocationSource mLocationSource;
    private boolean mMyLocationEnabled;
    private MyLocationStyle mMyLocationStyle;
    private Location mMyLocation;

    private final LocationSource.OnLocationChangedListener mLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Only the latest fix is kept, and only while my-location is on. Fixes that arrive
            // after it is turned off are dropped.
            if (mMyLocationEnabled) {
                mMyLocation = location;
            }
        }
    };

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update != null && update.mPosition != null) {
            mCameraPosition = update.mPosition;
        }
    }

    public void setLocationSource(LocationSource source) {
        if (mLocationSource != null && mMyLocationEnabled) {
            mLocationSource.deactivate();
        }
        mLocationSource = source;
        if (source != null && mMyLocationEnabled) {
            source.activate(mLocationListener);
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (mMyLocationEnabled == enabled) {
            return;
        }
        mMyLocationEnabled = enabled;
        if (mLocationSource != null) {
            if (enabled) {
                mLocationSource.activate(mLocationListener);
            } else {
                mLocationSource.deactivate();
            }
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
    }
}
