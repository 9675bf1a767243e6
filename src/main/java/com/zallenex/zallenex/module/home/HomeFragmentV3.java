/*
 * Runs a home screen of three swipeable pages: two VideoDetailsFragment pages and one CityFragment
 * page, shown under a scrolling tab indicator, with a search bar, a city/weather label, a release
 * button and a live entry around them. initView builds the titles, then the pager adapter, then
 * the indicator, because the indicator reads both. It also registers a connectivity receiver, and
 * one second later makes this fragment the map's location source. Location fixes, and result codes
 * arriving through onActivityResult, update the shared configs and MMKV keys, rebuild the third
 * tab title and forward calls to the child pages by index. Server responses come back through
 * showContentView and are routed by request path.
 */
package com.zallenex.zallenex.module.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.zallenex.zallenex.module.home.ui.CityFragment;
import com.zallenex.zallenex.module.home.ui.SearchActivity;
import com.zallenex.zallenex.module.home.ui.SelLiveOrVideoDialog;
import com.zallenex.zallenex.module.home.vo.WeatherVo;
import com.zallenex.zallenex.module.live.LookLiveActivity;
import com.zallenex.zallenex.videoplayer.activity.ReleasedVideoActivity;
import com.zallenex.zallenex.videoplayer.activity.VideoDetailsFragment;
import com.zallenex.zallenex.videoplayer.event.LoginSuccessEvent;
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
import app.util.RequestParamsBuilder;
import app.image.PhoneUtils;
import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;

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

import ui.screen.adapt.common.utils.ScreenUtils;

/**
 * Serves as its own map LocationSource, so the map drives activate and deactivate. As the SDK
 * listener it also receives each fix in onLocationChanged.
 */
public class HomeFragmentV3 extends WrapperStatusFragment<CommonPresenter> implements NetBroadcastReceiver.NetConnectedListener, TencentLocationListener, LocationSource {
    @BindView(R.id.tv_temperature)
    public TextView tvTemperature;
    @BindView(R.id.tv_search_title)
    public TextView tvSearchTitle;
    @BindView(R.id.ll_search_title)
    public LinearLayout llSearchTitle;
    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;
    @BindView(R.id.iv_release)
    public ImageView ivRelease;

    @BindView(R.id.tv_live)
    public TextView tvLive;

    /**
     * Hint text for the search bar. It is empty when no configs are loaded.
     */
    private String hotSearch;
    private TabAdapter tabAdapter;
    private CommonNavigator titleNavigator;
    /**
     * Holds three entries, one for each page in list. The third is the chosen or located city
     * name, or the generic local label, and every new navigator adapter reads it.
     */
    private String[] titles;
    /**
     * Child pages by fixed index: 0 and 1 are VideoDetailsFragment, 2 is CityFragment. Several
     * methods forward calls using these indices, so changing the order in initFragment changes
     * which page receives them.
     */
    private ArrayList<WrapperMvpFragment> list = new ArrayList<>();
    private FragmentManager fm;
    private SupportMapFragment supportMapFragment;
    public TencentMap tencentMap;
    /**
     * Read once when the fragment is constructed. This reference is changed and passed to
     * saveConfigs in showContentView and onLocationChanged, and onReleasedVideoEvent reloads it.
     */
    private ConfigsVo configsVo = WrapperApplication.getConfigs();
    private VideoConfigVo videoConfigVo;
    private MMKV mmkv = WrapperApplication.getMmkv();
    /**
     * Coordinates of the most recent fix, written in onLocationChanged.
     */
    private double Latitude;
    private double Longitude;
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    /**
     * Supplied by the map in activate and cleared in deactivate.
     */
    private OnLocationChangedListener locationChangedListener;
    private BaseDialog positioningDialog;
    /**
     * Index of the page last reported by onPageSelected. setUserVisibleHint uses it to choose
     * which video page receives the visibility flag.
     */
    private int thisSelectedPosition;
    private NetBroadcastReceiver netBroadcastReceiver;

    /**
     * 顶部切换适配器
     */
    private CommonNavigatorAdapter commonNavigatorAdapter() {
        // Returns a fresh adapter on every call, and that adapter reads titles when it builds
        // views. After replacing titles, callers set a new adapter so the third label changes.
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed scaled width of 30, whatever the
                // title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(ScreenUtils.scaleSize(30));
                linePagerIndicator.setYOffset(ScreenUtils.scaleSize(8));
                linePagerIndicator.setColors(getResources().getColor(R.color.colorFore));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[i]);
                simplePagerTitleView.setTextAppearance(_mActivity, R.style.text);
                simplePagerTitleView.setPadding(20, 0, 20, 0);
                // The size is set after setTextAppearance so that the scaled pixel size of 35
                // replaces any size the style carries.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleTextSize(35));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorBack));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorFore));
                simplePagerTitleView.setText(titles[i]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a title moves the pager, and the binding made in
                        // initTitleIndicator then moves the indicator to match.
                        mViewPager.setCurrentItem(i);
                    }
                });

                return simplePagerTitleView;
            }
        };
    }

    private void initTitleIndicator() {
        titleNavigator = new CommonNavigator(_mActivity);
        // With adjust mode off, tabs keep their natural widths and the bar scrolls, instead of the
        // tabs being stretched to fill it.
        titleNavigator.setAdjustMode(false);
        titleNavigator.setAdapter(commonNavigatorAdapter());
        mIndicator.setNavigator(titleNavigator);
        // Links indicator scrolling and selection to the pager's page changes. The pager already
        // has its adapter from init, which initView calls first.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    // 获取发布视频的配置
    private void getVideoData() {
        // The presenter is told to show a loading dialog for this request. The reply arrives in
        // showContentView under the same path.
        presenter.setNeedDialog(true);
        presenter.postData("api/video/get_post_config.html", new RequestParamsBuilder().getParams(), null, VideoConfigVo.class);
    }

    private void init() {
        List<WrapperMvpFragment> fragmentList = initFragment();
        // The child fragment manager ties the pages to this fragment's lifecycle.
        tabAdapter = new TabAdapter(getChildFragmentManager(), fragmentList);

        //为我们的ViewPager设置适配器
        mViewPager.setAdapter(tabAdapter);
        // The offscreen limit equals the number of titles (three), so swiping among the three
        // pages does not destroy any of them.
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                thisSelectedPosition=i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void initConfigsVo() {
        ConfigsVo configsVo = WrapperApplication.getConfigs();
        // Uses an empty hint when no configs are available.
        hotSearch = configsVo == null ? "" : configsVo.hot_search;
        tvSearchTitle.setText(hotSearch);
        String city_name = WrapperApplication.getMmkv().decodeString("city_name");
        String temperature = WrapperApplication.getMmkv().decodeString("temperature");
        // Only the cached city name is shown here. The weather reply in showContentView later puts
        // city and temperature on two lines.
        tvTemperature.setText(!TextUtils.isEmpty(city_name) ? city_name : "");
    }

    /**
     * 设置viewpager 的Fragment
     */
    private List<WrapperMvpFragment> initFragment() {
        // Builds a new list on each call. This order sets indices 0, 1 and 2, which onMemberEvent,
        // setUserVisibleHint, onActivityResult, onRequestPermissionsResult and onLocationChanged
        // rely on.
        list = new ArrayList<>();
        //关注
        list.add(VideoDetailsFragment.newInstance(0));
        //推荐
        list.add(VideoDetailsFragment.newInstance(1));
        //同城
        list.add(CityFragment.newInstance(3));
        return list;
    }

    public static HomeFragmentV3 newInstance() {
        HomeFragmentV3 fragment = new HomeFragmentV3();
        return fragment;
    }

    private void initLocation() {
        locationManager = TencentLocationManager.getInstance(_mActivity);
        // Fixes are reported in GCJ-02 coordinates.
        locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
        locationRequest = TencentLocationRequest.create();
        // The POI level asks for city and address details with each fix, which onLocationChanged
        // reads. Updates repeat every 3000 ms until deactivate is called.
        locationRequest.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);
        locationRequest.setAllowGPS(true);
        locationRequest.setInterval(3000);
        // Making this fragment the source lets the map call activate, which starts updates using
        // the request built above.
        tencentMap.setLocationSource(this);
        tencentMap.setMyLocationEnabled(true);// 设置当前位置图层是否显示
    }



    @Override
    public int getViewLayout() {
        return R.layout.fragment_home_v3;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The release button is hidden only when both video posting and live are switched off.
        ivRelease.setVisibility(configsVo.open_submit_video == 0 && configsVo.open_live == 0 ? View.GONE : View.VISIBLE);
        // The third tab name comes from the saved chosen city, else the located city in configs,
        // else the generic local label.
        String newThisAddressName = mmkv.decodeString("this_address_name");
        if (TextUtils.isEmpty(newThisAddressName)) {
            newThisAddressName = WrapperApplication.getConfigs().local_city;
        }
        titles = new String[]{"关注", "推荐", TextUtils.isEmpty(newThisAddressName) ? "同城" : newThisAddressName};
        tvLive.setVisibility(WrapperApplication.getConfigs().open_live == 1 ? View.VISIBLE : View.GONE);
        // init must come before initTitleIndicator because the indicator binding needs the pager
        // adapter. Page 1 is then opened by default.
        init();
        initTitleIndicator();
        mViewPager.setCurrentItem(1);
        // An alpha of 60 out of 255 makes the search bar background mostly transparent.
        llSearchTitle.getBackground().setAlpha(60);

        initConfigsVo();
        //注册广播接收者
        netBroadcastReceiver = new NetBroadcastReceiver();
        //设置接收广播的类型
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        //调用Context的registerReceiver（）方法进行动态注册
        _mActivity.registerReceiver(netBroadcastReceiver, intentFilter);
        // The receiver is registered on the activity, so onDestroyView unregisters it.
        netBroadcastReceiver.setNetConnectedListener(this::netContent);

        fm = getChildFragmentManager();
        // The map fragment is looked up in the child manager, so map_frag must be part of this
        // fragment's own layout.
        supportMapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map_frag);
        tencentMap = supportMapFragment.getMap();//获取腾讯地图实例
        // initLocation runs one second later through a Handler on the current thread, and it
        // relies on tencentMap obtained just above.
        new Handler().postDelayed(new Runnable() {//初始化地图定位
            @Override
            public void run() {
                initLocation();
            }
        }, 1000);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        // Unregistering once and then clearing the field stops a repeated onDestroyView from
        // unregistering the same receiver again.
        if (netBroadcastReceiver != null) {
            _mActivity.unregisterReceiver(netBroadcastReceiver);
            netBroadcastReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onStatusUpdate(String type, int status, String msg) {

    }

    @Override
    public void showContentView(String tag, BaseVo dataVo) {
        // Tags are request paths, so a substring match sends each reply to its branch.
        if (tag.contains("api/common/get_weather_info.html")) {
            WeatherVo weatherVo = (WeatherVo) dataVo;
            // For example, city "X" and temperature "20" show as "X" above "20". Both values are
            // also cached, and initConfigsVo later reads back only the city.
            tvTemperature.setText(String.format("%1$s\n%2$s", weatherVo.city_name, weatherVo.temperature));
            mmkv.encode("city_name", weatherVo.city_name);
            mmkv.encode("temperature", weatherVo.temperature);
        } else if (tag.contains("api/video/get_post_config.html")) {
            videoConfigVo = (VideoConfigVo) dataVo;
            // The server value wins. The local config is changed and saved only when the two
            // differ.
            if (configsVo.open_submit_video != videoConfigVo.open_submit_video) {
                //APP设置
                configsVo.open_submit_video = videoConfigVo.open_submit_video;
                WrapperApplication.saveConfigs(configsVo);
            }
            // A value of 0 hides the release button. Any other value opens the release screen with
            // the fetched config.
            if (videoConfigVo.open_submit_video == 0) {
                showToast("当前版本不能发布视频了");
                ivRelease.setVisibility(View.GONE);
            } else {
                startActivity(ReleasedVideoActivity.getIntent(_mActivity, videoConfigVo));
            }
        }
    }

    @Override
    public void netContent(boolean isConnected) {

    }


    @OnClick({R.id.tv_temperature, R.id.iv_search, R.id.iv_release, R.id.ll_search_title, R.id.tv_live})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search_title:
            // The search bar and the search icon both open the same search screen.
            case R.id.iv_search:
                //搜索
                startActivity(SearchActivity.getIntent(_mActivity, 3));
                break;
            case R.id.tv_temperature:
                //location
                EventBus.getDefault().post(new ChannelEvent());
                mmkv.encode("channel", "");
                break;
            case R.id.iv_release:
                //发布视频
                if (!WrapperApplication.isLoggedIn()) {
                    startActivity(LoginActivity.getIntent(_mActivity));
                } else {
                    showSelectedLiveOrVideoDialog();
                }

                break;
            case R.id.tv_live:
                //直播
                startActivity(LookLiveActivity.getIntent(_mActivity));
                // Passing 0 and 0 turns off the transition animations into the live screen.
                _mActivity.overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * 选择发布直播或者视频对话框
     *
     */
    private void showSelectedLiveOrVideoDialog() {
        final SelLiveOrVideoDialog selLiveOrVideoDialog = SelLiveOrVideoDialog.newInstance();
        // Shown without a title, in the bottom dialog theme, on the child manager and tagged with
        // this class's name.
        selLiveOrVideoDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        selLiveOrVideoDialog.show(getChildFragmentManager(), HomeFragmentV3.class.getSimpleName());
    }

    @Subscribe
    public void onMemberEvent(LoginSuccessEvent assetEvent) {
        // After login, the follow page at index 0 receives result code 2.
        list.get(0).onActivityResult(0, 2, null);
    }

    @Subscribe
    public void onReleasedVideoEvent(ReleasedVideoEvent assetEvent) {
        configsVo = WrapperApplication.getConfigs();
        // Only the video switch is checked here, whereas initView also keeps the button visible
        // when live is open.
        ivRelease.setVisibility(configsVo.open_submit_video == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {//把可见状态转给当前选中的视频页
        super.setUserVisibleHint(isVisibleToUser);
        // Only pages 0 and 1 receive the flag, and only once the list holds all three pages.
        // Before initView the list is empty, so an early call does nothing.
        if (thisSelectedPosition < 2 && list.size()>2) {
            // Visibility is passed as result code 1, with an isVisibleToUser boolean extra.
            list.get(thisSelectedPosition).onActivityResult(0, 1, new Intent().putExtra("isVisibleToUser",isVisibleToUser));
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        try {
            // Light status bar text over the content. Any exception from the bar setup is caught
            // and ignored.
            ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false).init();
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 reloads the search hint and the city label.
        if (resultCode == 1) {
            initConfigsVo();
        }
        if (resultCode == 20) {
            // Code 20 means the city changed. Page 2 is told first, then titles are rebuilt with
            // the same fallbacks as initView, and a fresh adapter is set so the third label
            // changes.
            list.get(2).onActivityResult(requestCode, resultCode, data);
            String newThisAddressName = WrapperApplication.getMmkv().decodeString("this_address_name");
            if (TextUtils.isEmpty(newThisAddressName)) {
                newThisAddressName = WrapperApplication.getConfigs().local_city;
            }
            titles = new String[]{"关注", "推荐", TextUtils.isEmpty(newThisAddressName) ? "同城" : newThisAddressName};
            titleNavigator.setAdapter(commonNavigatorAdapter());
            titleNavigator.getAdapter().notifyDataSetChanged();
        }
        if (resultCode == 22) {
            //关注和推荐页面更新数据
            list.get(0).onActivityResult(0, 1, null);
            list.get(1).onActivityResult(0, 1, null);
        }

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map calls this when its location layer is enabled. If deactivate cleared the manager
        // and request, they are rebuilt here with the same settings as initLocation.
        this.locationChangedListener = onLocationChangedListener;
        if (locationManager == null) {
            locationManager = TencentLocationManager.getInstance(_mActivity);
            locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
            locationRequest = TencentLocationRequest.create();
            locationRequest.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);
            locationRequest.setAllowGPS(true);
            locationRequest.setInterval(3000);
        }
        // Looper.myLooper delivers fixes on the looper of the thread that calls activate.
        locationManager.requestLocationUpdates(locationRequest, this, Looper.myLooper());
    }

    @Override
    public void deactivate() {
        // Nulling the manager and request means a later activate has to create them again.
        if (locationManager != null) {//停止定位
            // Removes this listener's updates before the references are dropped.
            locationManager.removeUpdates(this);
            locationManager = null;
        }
        locationRequest = null;
        locationChangedListener = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go only to page 1, and only when that page is a VideoDetailsFragment.
        if (list != null && list.size() > 1 && list.get(1) instanceof VideoDetailsFragment) {
            list.get(1).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        Latitude = tencentLocation.getLatitude();
        Longitude = tencentLocation.getLongitude();
        String latlng=tencentLocation.toString();
        String altitude = Latitude + "//" + Longitude+tencentLocation.getCity()+tencentLocation.getAddress(); //纬度 经度 城市 地址

        String TencentLocationCityCode = tencentLocation.getCityCode();//腾讯地图的地理位置
        String TencentLocationProvince = tencentLocation.getProvince();//腾讯地图的地理位置
        String TencentLocationCity = tencentLocation.getCity();//腾讯地图的地理位置
        // A fix missing city code, province or city is dropped, and the dialog shown, only when
        // GPS is also off; with GPS on the fix is saved only when the error code reports success.
        if ((TextUtils.isEmpty(TencentLocationCityCode) || TextUtils.isEmpty(TencentLocationProvince) || TextUtils.isEmpty(TencentLocationCity)) && !PhoneUtils.isProviderEnabled(_mActivity, LocationManager.GPS_PROVIDER)) {
            showPositioningDialog();
            return;
        }
        if (i != TencentLocation.ERROR_OK) {
            return;
        }
        configsVo.local_city = TencentLocationCity;
        configsVo.local_city_code = TencentLocationCityCode;
        configsVo.local_province = TencentLocationProvince;
        // The province code is reset to empty rather than taken from the fix.
        configsVo.local_province_code = "";
        WrapperApplication.saveConfigs(configsVo);
        //同城页切换地址
        WrapperApplication.getMmkv().encode("this_address_name", TencentLocationCity);
        WrapperApplication.getMmkv().encode("this_address_code", TencentLocationCityCode);
        list.get(2).onActivityResult(0, 20, null);
        // The title uses the located city, or the generic label when the city is empty.
        titles = new String[]{"关注", "推荐", TextUtils.isEmpty(TencentLocationCity) ? "同城" : TencentLocationCity};
        titleNavigator.setAdapter(commonNavigatorAdapter());
        titleNavigator.getAdapter().notifyDataSetChanged();

                // One accepted fix is enough. Updates stop and any open positioning dialog is
                // closed.
                deactivate();
                if (positioningDialog!=null){
                    positioningDialog.dismiss();
                }

    }




    public void showPositioningDialog() {
        // Does nothing while the dialog is already showing. The dialog is built once and reused on
        // later calls.
        if (positioningDialog != null && positioningDialog.isShowing()) return;
        if (positioningDialog == null) {
            positioningDialog = new BaseDialog(_mActivity) {

                @Override
                public void help(DialogViewHelper helper) {
                    helper.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.tv_confirm:
                                    // Confirm opens this app's page in system settings through a
                                    // package: URI, where location access can be granted.
                                    Uri packageURI = Uri.parse("package:" + _mActivity.getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivity(intent);
                                    break;
                                case R.id.tv_cancel:
                                    // Cancel stops location updates as well as closing the dialog.
                                    deactivate();
                                    dismiss();
                                    break;
                            }
                        }
                    }, R.id.tv_cancel, R.id.tv_confirm);
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    // Closes on an outside touch. It is 620 scaled units wide, as tall as its
                    // content, and centred.
                    dialog.setCanceledOnTouchOutside(true);
                    setDialogParams(dialog, ScreenUtils.scaleSize(620), WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_show_positioning;
                }
            };
        }
        positioningDialog.show();

    }
}
