// Stand-in for Tencent Map's UiSettings (map SDK, native renderer): records the settings.
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {

    private boolean mMyLocationButtonEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButtonEnabled = enabled;
    }
}
