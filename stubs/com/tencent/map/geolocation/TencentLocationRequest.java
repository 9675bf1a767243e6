// Stand-in for Tencent Location's TencentLocationRequest (location SDK, device): records the request settings.
package com.tencent.map.geolocation;

public final class TencentLocationRequest {

    public static final int REQUEST_LEVEL_GEO = 0;
    public static final int REQUEST_LEVEL_NAME = 1;
    public static final int REQUEST_LEVEL_ADMIN_AREA = 3;
    public static final int REQUEST_LEVEL_POI = 4;

    private long mInterval = 10000;
    private int mRequestLevel = REQUEST_LEVEL_GEO;
    private boolean mAllowGPS = true;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        mInterval = interval;
        return this;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        mRequestLevel = requestLevel;
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allowGPS) {
        mAllowGPS = allowGPS;
        return this;
    }
}
