// Stand-in for Tencent Location's TencentLocationManager (location SDK, device): a request reports one position,
// read from system properties app.location.lat / .lng / .province / .city / .citycode / .address (defaults below),
// to the listener on the requesting looper (the main looper when there is none).
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class TencentLocationManager {

    public static final int COORDINATE_TYPE_WGS84 = 0;
    public static final int COORDINATE_TYPE_GCJ02 = 1;

    private static final String DEFAULT_LAT = "39.984066";
    private static final String DEFAULT_LNG = "116.307548";
    private static final String DEFAULT_PROVINCE = "北京市";
    private static final String DEFAULT_CITY = "北京市";
    private static final String DEFAULT_CITY_CODE = "110100";

    private static TencentLocationManager sInstance;

    private final List<TencentLocationListener> mListeners = new ArrayList<>();
    private int mCoordinateType = COORDINATE_TYPE_WGS84;

    private TencentLocationManager() {
    }

    /**
     * The context is ignored here, and one instance serves every caller.
     */
    public static synchronized TencentLocationManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TencentLocationManager();
        }
        return sInstance;
    }

    /**
     * Stored but never read, so fixes keep the coordinates from the properties as they are, while
     * the real manager returns coordinates in the type set here.
     */
    public void setCoordinateType(int coordinateType) {
        mCoordinateType = coordinateType;
    }

    /** Returns 0 (request accepted); the fix follows on the looper. */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        if (request == null || listener == null) {
            return 1;
        }
        synchronized (mListeners) {
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
        // The request's interval, level and GPS flag are not read: one fix with every name filled
        // in is posted, while the real manager repeats at the interval until removeUpdates.
        final TencentLocation fix = readFix();
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean active;
                synchronized (mListeners) {
                    active = mListeners.contains(listener);
                }
                if (active) {
                    listener.onLocationChanged(fix, TencentLocation.ERROR_OK, "OK");
                }
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        synchronized (mListeners) {
            mListeners.remove(listener);
        }
    }

    private static TencentLocation readFix() {
        double lat = Double.parseDouble(System.getProperty("app.location.lat", DEFAULT_LAT));
        double lng = Double.parseDouble(System.getProperty("app.location.lng", DEFAULT_LNG));
        return new Fix(lat, lng,
                System.getProperty("app.location.province", DEFAULT_PROVINCE),
                System.getProperty("app.location.city", DEFAULT_CITY),
                System.getProperty("app.location.citycode", DEFAULT_CITY_CODE),
                System.getProperty("app.location.address", ""));
    }

    private static final class Fix implements TencentLocation {
        private final double mLat;
        private final double mLng;
        private final String mProvince;
        private final String mCity;
        private final String mCityCode;
        private final String mAddress;

        Fix(double lat, double lng, String province, String city, String cityCode, String address) {
            mLat = lat;
            mLng = lng;
            mProvince = province;
            mCity = city;
            mCityCode = cityCode;
            mAddress = address;
        }

        @Override
        public double getLatitude() {
            return mLat;
        }

        @Override
        public double getLongitude() {
            return mLng;
        }

        @Override
        public float getAccuracy() {
            // Always 0 here, while the real fix reports its accuracy radius in meters.
            return 0f;
        }

        @Override
        public String getProvider() {
            return "network";
        }

        @Override
        public String getProvince() {
            return mProvince;
        }

        @Override
        public String getCity() {
            return mCity;
        }

        @Override
        public String getCityCode() {
            return mCityCode;
        }

        @Override
        public String getAddress() {
            return mAddress;
        }

        @Override
        public String toString() {
            return "TencentLocation{lat=" + mLat + ", lng=" + mLng + ", city=" + mCity + "}";
        }
    }
}
