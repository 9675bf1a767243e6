/*
 * Runs a home screen that hosts a single small-video page under a tab indicator, shows a search
 * hint and a city label, and opens search, live viewing, login or a publish chooser on click.
 * Remote configs from WrapperApplication decide which header and which publish button appear. One
 * second after the view is built, the fragment becomes the Tencent map's location source. The
 * first successful fix is saved into the configs and MMKV, is passed to the video page as a result
 * with code 20, and then stops location updates. When a fix lacks city data and GPS is off, a
 * dialog offers the app's settings page instead.
 */
package com.zallenex.zallenex.module.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.LocationManager;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.bridge.event.model.ReleasedVideoEvent;
import app.bridge.event.model.ChannelEvent;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import ui.view.BaseDialog;
import lib.wrapper.core.ui.helper.DialogViewHelper;
import app.image.PhoneUtils;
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

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ui.theme.skin.color.ThemeColors;
import ui.screen.adapt.common.utils.ScreenUtils;

public class HomeFragmentV2 extends WrapperStatusFragment<CommonPresenter> implements NetBroadcastReceiver.NetConnectedListener, TencentLocationListener, LocationSource {
    @BindView(R.id.status_bar_view)
    public View statusBarView;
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
    @BindView(R.id.rl_release)//普通发布
    public RelativeLayout rlRelease;
    @BindView(R.id.ll_def_head)
    public LinearLayout lldefHead;
    @BindView(R.id.ll_head_v2)
    public LinearLayout llHeadV2;//有直播的发布

    private String[] titles;
    private TabAdapter tabAdapter;
    private MMKV mmkv;
    private ConfigsVo configsVo;
    /**
     * Child pages for the pager; index 0 must stay the small-video page, since onActivityResult
     * and onLocationChanged both forward results to list.get(0).
     */
    private ArrayList<WrapperMvpFragment> list = new ArrayList<>();
    private VideoConfigVo videoConfigVo;
    private FragmentManager fm;

    private String hotSearch;
    public TencentMap tencentMap;//声明TencentMap对象
    private SupportMapFragment supportMapFragment;
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    private LocationSource.OnLocationChangedListener locationChangedListener;
    /**
     * Built lazily on the first showPositioningDialog call and reused after that, so one instance
     * serves every prompt.
     */
    private BaseDialog positioningDialog;
    /**
     * Both coordinates stay 0.0 until the first fix arrives in onLocationChanged; getWeather sends
     * whatever values they hold when it is called.
     */
    private double Latitude;//纬度
    private double Longitude;//经度
    /**
     * Written by the page-change listener in init, so it follows the pager even when the user
     * swipes instead of tapping a title.
     */
    private int thisSelectedPosition;//当前显示的页码
    private NetBroadcastReceiver myReceiver;

    /**
     * Configs are read once here, so configsVo is a snapshot from construction time until
     * onReleasedVideoEvent re-reads it; initView dereferences it without a null check, so
     * getConfigs must return non-null by then.
     */
    public HomeFragmentV2() {
        this.mmkv = WrapperApplication.getMmkv();
        this.configsVo = WrapperApplication.getConfigs();
    }

    public static HomeFragmentV2 newInstance() {
        return new HomeFragmentV2();
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_home_v2;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        rlRelease.setVisibility(this.configsVo.open_submit_video == 0 && this.configsVo.open_live == 0 ? View.GONE : View.VISIBLE);
        // The branch always sets the final visibility: open_live of 1 shows llHeadV2 and hides
        // lldefHead and rlRelease, and any other value shows lldefHead and rlRelease.
        if (this.configsVo.open_live == 1) {
            lldefHead.setVisibility(View.GONE);
            llHeadV2.setVisibility(View.VISIBLE);
            rlRelease.setVisibility(View.GONE);
        } else {
            lldefHead.setVisibility(View.VISIBLE);
            llHeadV2.setVisibility(View.GONE);
            rlRelease.setVisibility(View.VISIBLE);
        }
        // titles must be set before init and initTitleIndicator, because the offscreen limit and
        // the navigator's tab count both read titles.length, which is 1 here.
        titles = new String[]{"小视频"};
        init();
        initTitleIndicator();
        // Drawable alpha runs from 0 to 255, so 60 leaves the search box background mostly
        // transparent.
        llSearchTitle.getBackground().setAlpha(60);
        initConfigsVo();

        myReceiver = new NetBroadcastReceiver();
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // The receiver is registered on the activity and unregistered in onDestroyView.
        _mActivity.registerReceiver(myReceiver, filter);
        // The callback is netContent, whose body is empty, so connectivity changes currently have
        // no visible effect.
        myReceiver.setNetConnectedListener(this::netContent);

        fm = getChildFragmentManager();
        // The map fragment is looked up in the child fragment manager, so the layout must contain
        // R.id.map_frag; tencentMap from it is what initLocation configures.
        supportMapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map_frag);
        tencentMap = supportMapFragment.getMap();

        // The Handler binds to the calling thread's looper, so initLocation runs on the UI thread
        // after a 1000 ms delay rather than during view setup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initLocation();
            }
        }, 1000);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super and nulling the field makes a second call skip the unregister
        // step.
        if (myReceiver != null) {
            _mActivity.unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * Builds the location manager and request that activate uses, so it must run before the map
     * calls activate.
     */
    private void initLocation() {
        locationManager = TencentLocationManager.getInstance(_mActivity);
        locationManager.setCoordinateType(1);

        locationRequest = TencentLocationRequest.create();

        locationRequest.setRequestLevel(4);
        locationRequest.setAllowGPS(true);//设置是否允许使用 GPS 定位
        locationRequest.setInterval(3000);

        // Registering this fragment as the location source and enabling the my-location layer is
        // what leads the map to call activate and, later, deactivate.
        tencentMap.setLocationSource(this);
        tencentMap.setMyLocationEnabled(true);// 设置是否展示仿定位原生效果

    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        locationManager.requestLocationUpdates(locationRequest, this, Looper.myLooper());
    }

    @Override
    public void deactivate() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager = null;
        }
        locationRequest = null;
        locationChangedListener = null;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Any exception from the status-bar setup is swallowed, so a failure there never stops the
        // fragment from becoming visible.
        try {
            ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(false).init();
        } catch (Exception e) {

        }
    }

    private void init() {
        tabAdapter = new TabAdapter(getChildFragmentManager(), initFragment());
        mViewPager.setAdapter(tabAdapter);
        // With a limit equal to the page count, every child page stays alive while the user moves
        // between tabs.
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
        ConfigsVo vo = WrapperApplication.getConfigs();
        // A missing configs object leaves the search hint empty instead of failing on
        // vo.hot_search.
        hotSearch = vo == null ? "" : vo.hot_search;
        tvSearchTitle.setText(hotSearch);
        String cityName = WrapperApplication.getMmkv().decodeString("city_name");
        String temperature = WrapperApplication.getMmkv().decodeString("temperature");
        // Only the cached city name is shown here; showContentView later writes city and
        // temperature on two lines after a weather response, and an empty cache gives an empty
        // label.
        tvTemperature.setText(TextUtils.isEmpty(cityName) ? "" : cityName);
    }

    private void initTitleIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        // With adjust mode off, each title keeps its own width instead of the tabs sharing the
        // bar's width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Width and offset go through ScreenUtils.scaleSize, so the indicator line keeps
                // the same proportions on different screen sizes.
                indicator.setLineWidth(ScreenUtils.scaleSize(30));// Indicator的宽度
                indicator.setYOffset(ScreenUtils.scaleSize(8));//Indicator的Y轴偏移量
                indicator.setColors(Color.parseColor(ThemeColors.getMainColor()));// Indicator的颜色
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[position]);
                simplePagerTitleView.setPadding(20, 0, 20, 0);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleTextSize(35));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorBack));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorFore));
                simplePagerTitleView.setText(titles[position]);
                // Tapping a title moves the pager, and ViewPagerHelper.bind below moves the
                // indicator back in step as the pager scrolls.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    private List<WrapperMvpFragment> initFragment() {
        // Replaces the list field with a fresh list, so the index 0 used for result forwarding
        // always points at the adapter's current page.
        list = new ArrayList<>();
        list.add(SmallVideoFragment.newInstance());
        return list;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    /****************************发布**************************************************/
    private void getVideoData() {
        // Shows the presenter's loading dialog; the VideoConfigVo reply reaches showContentView,
        // which acts only on the weather URL.
        presenter.setNeedDialog(true);
        presenter.postData("api/video/get_post_config.html", new RequestParamsBuilder().getParams(), null, VideoConfigVo.class);
    }

    /**********************************获取天气*************************************************/
    private void getWeather() {
        // Runs without a loading dialog and sends the latest coordinates as lat and lng.
        presenter.setNeedDialog(false);
        presenter.postData("api/common/get_weather_info.html", new RequestParamsBuilder().getParams(), new RequestParams()
                .putParam("lat", Latitude)
                .putParam("lng", Longitude)
                .buildParams(), WeatherVo.class);

    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Results are told apart by URL, so any other request's response is ignored here.
        if (url.contains("api/common/get_weather_info.html")) {
            WeatherVo weatherVo = (WeatherVo) dataVo;
            // For city_name "Hangzhou" and temperature "25" the label reads "Hangzhou" on one line
            // and "25" on the next; both values are also cached so initConfigsVo can show the city
            // on the next view creation.
            tvTemperature.setText(String.format("%1$s\n%2$s", weatherVo.city_name, weatherVo.temperature));
            mmkv.encode("city_name", weatherVo.city_name);
            mmkv.encode("temperature", weatherVo.temperature);
        }
    }

    @OnClick({R.id.ll_search_title, R.id.rl_release, R.id.iv_search, R.id.tv_live, R.id.iv_release_v2, R.id.tv_temperature})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The search box and the search icon share one branch and open SearchActivity with the
            // same argument.
            case R.id.ll_search_title:
            case R.id.iv_search:
                startActivity(SearchActivity.getIntent(_mActivity, 2));
                break;
            case R.id.tv_live://直接开启观看直播间
                startActivity(LookLiveActivity.getIntent(_mActivity));
                // Passing 0 for both animations opens the live screen without a transition.
                _mActivity.overridePendingTransition(0, 0);
                break;
            case R.id.rl_release:
            case R.id.iv_release_v2:
                // A logged-out user is sent to login instead of the publish chooser.
                if (!WrapperApplication.isLoggedIn()) {
                    startActivity(LoginActivity.getIntent(_mActivity));
                } else {
                    showSelectedLiveOrVideoDialog();
                }
                break;
            case R.id.tv_temperature:
                // Posts a ChannelEvent and sets the cached "channel" value to an empty string.
                EventBus.getDefault().post(new ChannelEvent());
                mmkv.encode("channel", "");
                break;
        }
    }

    private void showSelectedLiveOrVideoDialog() {
        DialogFragment selLiveOrVideoDialog = SelLiveOrVideoDialog.newInstance();
        // The style must be set before show, because a DialogFragment applies it when its dialog
        // is created.
        selLiveOrVideoDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        selLiveOrVideoDialog.show(getChildFragmentManager(), "HomeFragmentV3");
    }

    @Override
    public void netContent(boolean netContent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新
        if (resultCode == 1)
            initConfigsVo();
        if (resultCode == 20) {//回传数据
            list.get(0).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void onReleasedVideoEvent(ReleasedVideoEvent event) {
        // Re-reads the configs; rlRelease is then shown whenever open_submit_video is non-zero,
        // whatever open_live says.
        this.configsVo = WrapperApplication.getConfigs();
        rlRelease.setVisibility(this.configsVo.open_submit_video == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onStatusUpdate(String status, int progress, String state) {

    }

    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) _mActivity.getSystemService(_mActivity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not available, gives false.
        if (networkInfo != null) {
            return networkInfo.isAvailable();
        }
        return false;
    }


    /**
     * 地图定位监听器接口实现
     *
     * @param tencentLocation 定位结果
     * @param errCode         错误码
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int errCode, String s) {
        // Coordinates are stored before any checks, so even a failed or incomplete fix updates
        // what getWeather would send.
        Latitude = tencentLocation.getLatitude();
        Longitude = tencentLocation.getLongitude();
        String localCity = Latitude + "//" + Longitude + tencentLocation.getCity() + tencentLocation.getAddress();
        String cityCode = tencentLocation.getCityCode();
        String province = tencentLocation.getProvince();
        String city = tencentLocation.getCity();
        // The dialog appears only when city data is incomplete and GPS is off. Otherwise the save
        // branch runs only when errCode reports success.
        if ((TextUtils.isEmpty(cityCode) || TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) && !PhoneUtils.isProviderEnabled(_mActivity, LocationManager.GPS_PROVIDER)) {
            showPositioningDialog();
        } else if (errCode == TencentLocation.ERROR_OK) {
            // Writes into this fragment's configs object and persists it, clearing the province
            // code to an empty string, then caches the city name and code under their own MMKV
            // keys.
            configsVo.local_city = city;
            configsVo.local_city_code = cityCode;
            configsVo.local_province = province;
            configsVo.local_province_code = "";
            WrapperApplication.saveConfigs(configsVo);
            WrapperApplication.getMmkv().encode("this_address_name", city);
            WrapperApplication.getMmkv().encode("this_address_code", cityCode);
            // Uses the same path as a result with code 20 in onActivityResult, with request code 0
            // and no intent data.
            list.get(0).onActivityResult(0, 20, null);
            // Stopping updates here means one successful fix per activation; the dialog, if it was
            // ever built, is dismissed afterwards.
            deactivate();

            if (positioningDialog != null)
                positioningDialog.dismiss();
        }
    }

    public void showPositioningDialog() {
        // Returning early while the dialog is showing keeps repeated incomplete fixes from
        // stacking prompts.
        if (positioningDialog != null && positioningDialog.isShowing())
            return;
        if (positioningDialog == null)
            positioningDialog = new BaseDialog(_mActivity) {
                @Override
                public void help(DialogViewHelper helper) {
                    helper.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                // Cancel stops location updates and closes the dialog; confirm
                                // opens this app's system details page and leaves the dialog open.
                                case R.id.tv_cancel:
                                    HomeFragmentV2.this.deactivate();
                                    dismiss();
                                    break;
                                case R.id.tv_confirm:
                                    Uri packageURI = Uri.parse("package:" + _mActivity.getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    HomeFragmentV2.this.startActivity(intent);
                                    break;
                            }
                        }
                    }, R.id.tv_cancel, R.id.tv_confirm);
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    dialog.setCanceledOnTouchOutside(true);//点击外部区域关闭dialog
                    // Calls BaseDialog's four-argument overload with a scaled width of 620,
                    // content height and centered gravity.
                    setDialogParams(dialog, ScreenUtils.scaleSize(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                }

                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_show_positioning;
                }
            };
        positioningDialog.show();
    }

}
