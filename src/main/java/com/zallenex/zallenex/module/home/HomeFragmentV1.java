/*
 * Runs the home screen: two tabs, headlines and small video, shown in a pager with a title
 * indicator, plus a search bar showing a hot-search hint, a city and weather label, and entries
 * for watching live and for releasing content. initView builds the tabs and indicator, registers a
 * connectivity receiver, takes the map from a child SupportMapFragment and starts location after a
 * 1000 ms delay. The map then calls activate, which sends location updates to onLocationChanged. A
 * usable fix saves the city into the shared configs and MMKV, fills Latitude and Longitude for the
 * weather request, and stops updates through deactivate. The weather reply comes back through
 * showContentView, which updates the label and caches city and temperature for the next
 * initConfigsVo.
 */
package com.zallenex.zallenex.module.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.adapter.TabAdapter;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.zallenex.zallenex.LoginActivity;
import com.zallenex.zallenex.NetBroadcastReceiver;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.home.ui.HeadlinesFragment;
import com.zallenex.zallenex.module.home.ui.SearchActivity;
import com.zallenex.zallenex.module.home.ui.SelLiveOrVideoDialog;
import com.zallenex.zallenex.module.home.ui.SmallVideoFragment;
import com.zallenex.zallenex.module.home.vo.WeatherVo;
import com.zallenex.zallenex.module.live.LookLiveActivity;
import com.zallenex.zallenex.videoplayer.vo.VideoConfigVo;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mmkv.MMKV;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import java.util.ArrayList;
import java.util.List;

import com.gyf.immersionbar.ImmersionBar;
import app.bridge.event.model.ChannelEvent;
import app.bridge.event.model.ReleasedVideoEvent;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import app.image.PhoneUtils;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ui.theme.skin.color.ThemeColors;
import ui.screen.adapt.common.utils.ScreenUtils;

/**
 * Implements three callback sets: netContent for connectivity changes (left empty), the Tencent
 * location listener (onLocationChanged and onStatusUpdate), and LocationSource, whose activate and
 * deactivate the map calls once my-location is enabled.
 */
public class HomeFragmentV1 extends WrapperStatusFragment<CommonPresenter>
        implements NetBroadcastReceiver.NetConnectedListener, TencentLocationListener, LocationSource {
    private FragmentManager fm;

    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;

    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;
    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.tv_temperature)
    public TextView tvTemperature;
    @BindView(R.id.tv_search_title)
    public TextView tvSearchTitle;
    @BindView(R.id.ll_search_title)
    public LinearLayout llSearchTitle;

    @BindView(R.id.iv_release_v1)
    public ImageView ivReleaseV1;
    @BindView(R.id.tv_live)
    public TextView tvLice;

    //底部弹框
    public SelLiveOrVideoDialog fragment;

    private TabAdapter tabAdapter;

    public TencentMap tencentMap;

    private VideoConfigVo videoConfigVo;

    /**
     * Index of the visible tab, set by the page listener and passed to SearchActivity; starts at
     * 0, which matches the pager's first page.
     */
    private int thisSelectedPosition;

    private String[] titles;
    private String hotSearch;
    /**
     * Replaced by initFragment; index 0 is the headlines tab and index 1 the small-video tab,
     * which onActivityResult and onLocationChanged reach directly by index.
     */
    private ArrayList<WrapperMvpFragment> list = new ArrayList<>();

    private MMKV mmkv = WrapperApplication.getMmkv();

    /**
     * Taken when the fragment is created. initView reads its flags, onLocationChanged writes
     * location into it before saving it, and onReleasedVideoEvent replaces it.
     */
    private ConfigsVo configsVo = WrapperApplication.getConfigs();

    private TencentLocationManager locationManager;

    private SupportMapFragment supportMapFragment;

    private TencentLocationRequest locationRequest;

    private LocationSource.OnLocationChangedListener locationChangedListener;

    /**
     * Created lazily by showPositioningDialog and then reused, so its later show and dismiss calls
     * work on one instance.
     */
    private BaseDialog positioningDialog;

    private NetBroadcastReceiver netBroadcastReceiver;

    // double 类型的经纬度

    private double Latitude;
    /**
     * Both stay 0 until the first location callback, which writes them before getWeather sends
     * them as lat and lng.
     */
    private double Longitude;

    //天气
    private void getWeather() {
        presenter.setNeedDialog(false);
        // The reply is routed to showContentView, which picks it out by this same path string.
        presenter.postData("api/common/get_weather_info.html", new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("lat", Latitude).putParam("lng", Longitude).buildParams(), WeatherVo.class);
    }


    private void init() {
        tabAdapter = new TabAdapter(getChildFragmentManager(), initFragment());
        mViewPager.setAdapter(tabAdapter);
        // The limit equals the tab count, so with two titles both child fragments stay attached
        // while the user switches tabs.
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                thisSelectedPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initConfigsVo() {
        ConfigsVo configsVo = WrapperApplication.getConfigs();
        // An empty hint is used when no configs are loaded.
        hotSearch = (configsVo == null ? "" : configsVo.hot_search);
        tvSearchTitle.setText(hotSearch);
        String cityName = WrapperApplication.getMmkv().decodeString("city_name");
        String temperature = WrapperApplication.getMmkv().decodeString("temperature");
        // Shows only the city cached by an earlier weather reply, or an empty label if none exists
        // yet; the fresh weather reply later writes both city and temperature.
        tvTemperature.setText(!TextUtils.isEmpty(cityName) ? cityName : "");
    }

    private List<WrapperMvpFragment> initFragment() {
        // Order must match titles: the headlines tab first, then small video.
        list = new ArrayList<>();
        list.add(HeadlinesFragment.newInstance());
        list.add(SmallVideoFragment.newInstance());
        return list;
    }


    //定位
    private void initLocation() {
        locationManager = TencentLocationManager.getInstance(_mActivity);
        locationManager.setCoordinateType(1);
        locationRequest = TencentLocationRequest.create();
        locationRequest.setRequestLevel(4);
        locationRequest.setAllowGPS(true);
        locationRequest.setInterval(3000);
        // Setting the source before enabling my-location makes the map call activate, which needs
        // locationManager and locationRequest to exist, so both are created first.
        tencentMap.setLocationSource(this);
        tencentMap.setMyLocationEnabled(true);
    }

    private void initTitleIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // titles must be set before this adapter is used; initView assigns it before
                // calling initTitleIndicator.
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(ScreenUtils.dp(30));
                indicator.setYOffset(ScreenUtils.dp(8));
                indicator.setColors(Color.parseColor(ThemeColors.getThemeColor()));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles[position]);
                colorTransitionPagerTitleView.setPadding(20, 0, 20, 0);
                colorTransitionPagerTitleView.setTextAppearance(_mActivity, R.style.text);
                // ScreenUtils.sp already returns pixels, so the PX unit keeps the size from being
                // scaled a second time.
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.sp(35));
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.colorBack));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorFore));
                colorTransitionPagerTitleView.setText(titles[position]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches pages; the final position captured for each
                        // title view picks the page.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the pager so swipes move the line and title colours.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    public static HomeFragmentV1 newInstance() {
        return new HomeFragmentV1();
    }

    private void showSelectedLiveOrVideoDialog() {
        fragment = SelLiveOrVideoDialog.newInstance();
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        fragment.show(getChildFragmentManager(), "HomeFragmentV3");
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        // Updates arrive on the calling thread's looper, with this fragment as the listener, and
        // keep coming until deactivate removes them.
        locationManager.requestLocationUpdates(locationRequest, this, Looper.myLooper());
    }

    @Override
    public void deactivate() {
        // Nulling the manager turns a second deactivate into a no-op; both a good fix and the
        // dialog's cancel button call this method.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager = null;
        }
        locationRequest = null;
        locationChangedListener = null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The release button is hidden only when video submission and live are both switched off.
        ivReleaseV1.setVisibility(configsVo.open_submit_video == 0 && configsVo.open_live == 0 ? View.GONE: View.VISIBLE);
        titles = new String[]{"头条", "小视频"};
        init();
        initTitleIndicator();
        //设置搜索的栏透明
        llSearchTitle.getBackground().setAlpha(60);
        //初始化配置的数据
        initConfigsVo();
        netBroadcastReceiver = new NetBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the host activity; onDestroyView unregisters it, so the two calls come in
        // pairs.
        _mActivity.registerReceiver(netBroadcastReceiver, intentFilter);
        //网络监测
        netBroadcastReceiver.setNetConnectedListener(this);
        //定位信息
        fm = getChildFragmentManager();
        supportMapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map_frag);
        tencentMap = supportMapFragment.getMap();
        // The Handler binds to the current thread's looper, so initLocation runs on that thread
        // 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initLocation();
            }
        }, 1000);
        // The live entry shows only when open_live equals 1.
        tvLice.setVisibility(WrapperApplication.getConfigs().open_live == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        // The null check and nulling stop a second unregister, which the platform rejects with
        // IllegalArgumentException.
        if (netBroadcastReceiver != null) {
            _mActivity.unregisterReceiver(netBroadcastReceiver);
            netBroadcastReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * 判断网络是否可用
     *
     * @return 可用true;不可用false
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) _mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network this returns false; otherwise it returns whether that network is
        // available.
        if (activeNetworkInfo != null) {
            return activeNetworkInfo.isAvailable();
        }
        return false;
    }

    @Override
    public void onStatusUpdate(String provider, int status, String reason) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 reloads the hint and city label; code 20 goes to the small-video tab at
        // index 1.
        if (resultCode == 1) {
            initConfigsVo();
        } else if (resultCode == 20) {
            WrapperMvpFragment wrapperMvpFragment = list.get(1);
            wrapperMvpFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Success means city code, province and city are all non-empty, or GPS is enabled. On success
     * the city is saved (only when the error code reports success), the video tab is told with
     * resultCode 20, updates stop, and any positioning dialog closes. Otherwise the dialog asks
     * for permission.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int errorNo, String reason) {
        // Coordinates are stored before any check, so the fields hold the latest reading even when
        // the fix is rejected.
        Latitude = tencentLocation.getLatitude();
        Longitude = tencentLocation.getLongitude();
        String address = Latitude + "//" + Longitude + tencentLocation.getCity() + tencentLocation.getAddress();
        String locatCityCode = tencentLocation.getCityCode();
        String locatProvince = tencentLocation.getProvince();
        String locatCity = tencentLocation.getCity();
        //判断定位信息是否存在
        if ((!TextUtils.isEmpty(locatCityCode) && !TextUtils.isEmpty(locatProvince) && !TextUtils.isEmpty(locatCity)) || PhoneUtils.isProviderEnabled(_mActivity, "gps")) {
            // On this early return deactivate is not called, so updates keep coming and a later
            // callback can still succeed.
            if (errorNo != TencentLocation.ERROR_OK) {
                return;
            }
            configsVo.local_province_code = "";
            configsVo.local_province = locatProvince;
            configsVo.local_city = locatCity;
            configsVo.local_city_code = locatCityCode;
            WrapperApplication.saveConfigs(configsVo);
            WrapperApplication.getMmkv().encode("this_address_name", locatCity);
            WrapperApplication.getMmkv().encode("this_address_code", locatCityCode);
            getWeather();

            // Uses the same result code 20 that onActivityResult forwards, with request code 0 and
            // no data.
            list.get(1).onActivityResult(0, 20, null);
            deactivate();
            if (positioningDialog != null) {
                positioningDialog.dismiss();
            }

        } else {
            //没有经纬度弹框提示
            showPositioningDialog();
        }

    }

    @Subscribe
    public void onReleasedVideoEvent(ReleasedVideoEvent event) {
        // Reloads configs from the application and bases visibility on open_submit_video only,
        // unlike initView, which also looks at open_live.
        configsVo = WrapperApplication.getConfigs();
        ivReleaseV1.setVisibility(configsVo.open_submit_video == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Pads the status bar with statusBarView and uses light status-bar text; any exception
        // from the setup is swallowed so the fragment still shows.
        try {
            ImmersionBar.with(this)
                    .statusBarView(statusBarView).statusBarDarkFont(false)
                    .init();
        } catch (Exception ignored) {
        }

    }

    @OnClick({R.id.iv_release_v1, R.id.ll_search_title, R.id.iv_search, R.id.tv_temperature, R.id.tv_live})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_temperature:
                // Posts a ChannelEvent to EventBus subscribers, then clears the stored "channel"
                // value.
                EventBus.getDefault().post(new ChannelEvent());
                mmkv.encode("channel", "");
                break;
            case R.id.ll_search_title:
            case R.id.iv_search:
                // The search bar and the search icon open the same screen with 1 and the current
                // tab index.
                startActivity(SearchActivity.getIntent(_mActivity, 1, thisSelectedPosition));
                break;
            case R.id.tv_live:
                startActivity(LookLiveActivity.getIntent(_mActivity));
                // Passing 0 for both animations turns off the activity transition.
                _mActivity.overridePendingTransition(0, 0);
                break;
            case R.id.iv_release_v1:
                //跳转登录页面
                if (!WrapperApplication.isLoggedIn()) {
                    startActivity(LoginActivity.getIntent(_mActivity));
                } else {
                    showSelectedLiveOrVideoDialog();
                }
                break;

        }
    }

    @Override
    public void showContentView(String path, BaseVo data) {
        //显示天气状况
        if (path.contains("api/common/get_weather_info.html")) {
            WeatherVo weatherVo = (WeatherVo) data;
            // Puts city and temperature on two lines, e.g. city "CityA" and temperature "20" give
            // "CityA\n20".
            tvTemperature.setText(String.format("%1$s\n%2$s", weatherVo.city_name, weatherVo.temperature));
            // Cached in MMKV so initConfigsVo can show the city before the next fix arrives.
            mmkv.encode("city_name", weatherVo.city_name);
            mmkv.encode("temperature", weatherVo.temperature);
        }
    }

    public void showPositioningDialog() {
        // Returns early so repeated failed fixes do not stack dialogs while one is showing.
        if (positioningDialog != null && positioningDialog.isShowing()) {
            //当前对话框已经被实例化和显示
            return;
        }
        if (positioningDialog == null) {
            positioningDialog = new BaseDialog(_mActivity) {
                @Override
                public void help(DialogViewHelper dialogViewHelper) {

                    dialogViewHelper.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_cancel:
                                    // Cancel stops location updates and closes the dialog.
                                    deactivate();
                                    dismiss();
                                    break;

                                case R.id.tv_confirm:
                                    // Opens this app's system details page, where the user can
                                    // grant the location permission.
                                    Uri packageURI = Uri.parse("package:" + _mActivity.getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivity(intent);
                                    break;

                            }
                        }
                    }, R.id.tv_cancel, R.id.tv_confirm);

                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    dialog.setCanceledOnTouchOutside(true);
                    // The width is a fixed ScreenUtils.dp(620) and the height wraps its content;
                    // the dialog sits centred and closes on an outside touch.
                    setDialogParams(dialog, ScreenUtils.dp(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_show_positioning;
                }


            };
        }
        positioningDialog.show();

    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_home_v1;
    }

    @Override
    public void netContent(boolean isConnected) {

    }
}
