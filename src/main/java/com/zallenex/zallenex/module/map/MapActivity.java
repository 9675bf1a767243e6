/*
 * Shows a Tencent map and feeds the device position from the Tencent location service into the
 * map's my-location layer. initView takes the map from the layout's map fragment, moves the camera
 * to a fixed start point and calls initLocation. initLocation sets up the location manager and
 * request and registers this activity as the map's LocationSource. The map then calls activate,
 * which starts updates, and deactivate, which stops them and clears the manager, request and
 * listener. Each good fix is converted to an android Location and handed to the map's listener. It
 * is also shown in a toast as JSON.
 */
package com.zallenex.zallenex.module.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.google.gson.Gson;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import java.util.List;

import me.winds.widget.usage.TitleView;

import pub.devrel.easypermissions.EasyPermissions;

public class MapActivity extends WrapperMvpActivity<CommonPresenter>    implements EasyPermissions.PermissionCallbacks,
        LocationSource,TencentLocationListener {
    /**
     * Fields from fm to supportMapFragment are set in initView; the location fields are set in
     * initLocation and activate and cleared in deactivate.
     */
    private FragmentManager fm;
    public UiSettings mapUiSettings;
    public TencentMap tencentMap; //Tencent Map 腾讯地图
    private SupportMapFragment supportMapFragment;

    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    /**
     * Listener the map supplies in activate; onLocationChanged forwards fixes to it only while it
     * is non-null.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private Toast locationToast;

    /**
     * Builds an explicit Intent for starting this screen; the caller must start it.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context,MapActivity.class);
        return intent;
    }



    // 将图片缩放为 55x55 像素
    private android.graphics.Bitmap getBitMap(int resId){
        // Scales each axis on its own, so the aspect ratio is not kept: a 110x220 source gives
        // scales 0.5 and 0.25 and a 55x55 result. resId must decode to a bitmap.
        int width= 55;
        Bitmap drawable= BitmapFactory.decodeResource(getResources(),resId);
        int bmpWidth=drawable.getWidth();
        int bmpHeight=drawable.getHeight();
        float scaleWidth=(float) width/bmpWidth;
        float scaleHeight=(float)width/bmpHeight;
        Matrix matrix=new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // Filtering is on (the final true) so the downscaled icon is smoothed.
        Bitmap bitmap=Bitmap.createBitmap(drawable, 0, 0, bmpWidth, bmpHeight,matrix,true);
        return bitmap;
    }



    private void initLocation() {
        // 设置坐标系为 腾讯地图坐标系
        locationManager = TencentLocationManager.getInstance(this);
        // GCJ-02 coordinates are requested so fixes match the coordinate system the Tencent map
        // draws in.
        locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
        locationRequest = TencentLocationRequest.create();
        // Asks for a fix every 3000 ms.
        locationRequest.setInterval(3000);

        // From here the map drives activate and deactivate, so the manager and request above must
        // already exist.
        tencentMap.setLocationSource(this);// 设置定位监听
        // 显示定位按钮并显示地图定位点
        tencentMap.setMyLocationEnabled(true);

        //自定义图标
        setLocMarkerStyle();
        tencentMap.setMyLocationStyle(locationStyle);
    }



    private MyLocationStyle locationStyle;

    private void setLocMarkerStyle() {
        // Uses tencentMap, so it must run after initView has taken the map from the fragment.
        locationStyle = new MyLocationStyle();
        BitmapDescriptor bitmapDes = BitmapDescriptorFactory
                .fromBitmap(getBitMap(R.mipmap.searchbar_icon_search_h));
        locationStyle.icon(bitmapDes); // 自定义定位相关的 icon
        locationStyle.strokeWidth(3);//定位精度圈的边框的宽度
        locationStyle.fillColor(ContextCompat.getColor(this, R.color.colorRedF8));//定位精度圈的填充颜色
        tencentMap.setMyLocationStyle(locationStyle);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is stored before updates start so the first fix can be forwarded.
        locationChangedListener = onLocationChangedListener;
        // Fixes arrive on the looper of the calling thread. The returned code is only checked in
        // the switch below.
        int error = this.locationManager.requestLocationUpdates(this.locationRequest,this, Looper.myLooper());
        // Any return value other than 1, 2 or 3 shows no message.
        switch (error) {//如果出现错误，可以参考error对应内容进行处理
            case 1:
                Toast.makeText(this,"设备缺少使用腾讯定位服务需要的基本条件",Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this,"manifest 中配置的 key 不正确",Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(this,"自动加载libtencentloc.so失败",Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void deactivate() {
        // Stops updates to this listener; the manager, request and map listener are then released.
        this.locationManager.removeUpdates(this);
        locationManager = null;
        locationRequest = null;
        locationChangedListener = null;
    }

    @Override
    public void onLocationChanged(final TencentLocation tencentLocation, int error, String reason) {
        // Fixes with an error, or that arrive after deactivate has cleared the listener, are
        // dropped.
        if (error == TencentLocation.ERROR_OK && locationChangedListener != null) {
            // The provider, latitude, longitude and accuracy are copied into a platform Location,
            // since the map's listener takes that type.
            final Location androidLocation = new Location(tencentLocation.getProvider());
            androidLocation.setLatitude(tencentLocation.getLatitude());
            androidLocation.setLongitude(tencentLocation.getLongitude());
            androidLocation.setAccuracy(tencentLocation.getAccuracy());
            locationChangedListener.onLocationChanged(androidLocation);
            // The toast work goes through runOnUiThread. It runs at once if already on the UI
            // thread and is posted otherwise.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String sb = tencentLocation.getLatitude() +
                            "//" +
                            tencentLocation.getLongitude();
                    // One long toast is reused and updated with the location as JSON on each fix.
                    String json = new Gson().toJson(androidLocation);
                    // Keeping one Toast means rapid fixes replace the text instead of queuing many
                    // toasts.
                    if (locationToast == null) {
                        locationToast = Toast.makeText(getApplicationContext(), json, Toast.LENGTH_LONG);
                    } else {
                        locationToast.setText(json);
                    }
                    locationToast.show();
                }
            });
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_map;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        fm = getSupportFragmentManager();
        // The layout must contain a SupportMapFragment with id map_frag; the cast and getMap
        // depend on it.
        supportMapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map_frag);
        tencentMap = supportMapFragment.getMap();
        mapUiSettings = tencentMap.getUiSettings();//获取地图UI

        /**
         * 设置地图初始相机位置
         * target 地图中心点坐标
         * zoom 地图缩放级别
         * bearing 地图中心点在屏幕中的方向
         * tilt 地图倾斜度
         */
        CameraPosition cameraSigma =
                new CameraPosition(new LatLng(39.984066, 116.307548),
                        15f,
                        0f, 0f);//初始定位
        // Start view: the given point at zoom 15, with no rotation and no tilt.
        CameraUpdate cameraUpdate =
                CameraUpdateFactory
                        .newCameraPosition(cameraSigma);
        // moveCamera jumps to the position without animation.
        tencentMap.moveCamera(cameraUpdate);

        mapUiSettings.setMyLocationButtonEnabled(true);//设置定位按钮触发定位
        // Called last because initLocation and setLocMarkerStyle use tencentMap.
        initLocation();
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }
}
