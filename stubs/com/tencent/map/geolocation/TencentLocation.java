// Stand-in for Tencent Location's TencentLocation (location SDK, device): one position fix.
package com.tencent.map.geolocation;

public interface TencentLocation {

    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    float getAccuracy();

    String getProvider();

    String getProvince();

    String getCity();

    String getCityCode();

    String getAddress();
}
