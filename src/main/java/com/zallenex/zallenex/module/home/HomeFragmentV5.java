/*
 * Builds the home screen: a two-page pager of a headline fragment and a small-video fragment with
 * a title indicator, a banner loaded from a remote JSON list, and a row of entry icons and
 * buttons. initView wires everything in order, registers a connectivity receiver, and starts
 * location updates through the map's location source after a one-second delay. The first location
 * fix with a full city is saved into the shared configs and MMKV, passed to the second page, and
 * then updates stop. A weather response, matched by request path in showContentView, is shown in
 * the temperature view and cached for later launches.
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
import android.os.Message;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.easyder.wrapper.base.adapter.TabAdapter;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.gyf.immersionbar.ImmersionBar;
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
import com.zallenex.zallenex.module.webview.ui.WebViewActivity;
import com.zallenex.zallenex.videoplayer.vo.VideoConfigVo;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.view.BaseDialog;
import app.bridge.ImageHolder;
import app.util.RequestParamsBuilder;
import app.util.RequestParams;
import app.bridge.event.model.ReleasedVideoEvent;
import app.bridge.event.model.ChannelEvent;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ui.theme.skin.color.ThemeColors;
import ui.screen.adapt.common.utils.ScreenUtils;
import app.image.PhoneUtils;

/**
 * The fragment is the map's location source, so the map drives activate and deactivate, while
 * location fixes arrive in onLocationChanged.
 */
public class HomeFragmentV5 extends WrapperStatusFragment<CommonPresenter> implements NetBroadcastReceiver.NetConnectedListener
        , TencentLocationListener, LocationSource {
    @BindView(R.id.iv_release_v1)
    public ImageView ivReleaseV1;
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
    /**
     * Shown only when the configs' open_live flag is 1.
     */
    @BindView(R.id.tv_live)
    public TextView tvLice;


    /**
     * Assigned in initView before init and initTitleIndicator, which both read it; its length sets
     * the indicator count and must match the number of pages built by initFragment.
     */
    private String[] titles;
    private VideoConfigVo videoConfigVo;
    /**
     * Index 1 is the small-video page; onActivityResult and onLocationChanged both reach it by
     * that index.
     */
    private ArrayList<WrapperMvpFragment> list = new ArrayList<>();
    /**
     * Captured at construction, so initView reads its flags without a null check;
     * onReleasedVideoEvent replaces it and onLocationChanged writes the city into it and saves it.
     */
    private ConfigsVo configsVo = WrapperApplication.getConfigs();
    /**
     * Kept current by the pager listener and passed to the search screen so it opens on the same
     * page.
     */
    private int thisSelectedPosition;
    /**
     * Replaced with a new dialog instance on every release click.
     */
    public SelLiveOrVideoDialog fragment;
    private String hotSearch;
    private TabAdapter tabAdapter;

    public TencentMap tencentMap;// 腾讯地图对象
    private SupportMapFragment supportMapFragment; // 关键类，关联MapView
    private FragmentManager fragmentManager;

    private MMKV mmkv = WrapperApplication.getMmkv();
    /**
     * Created in initLocation and cleared in deactivate; activate uses both this and
     * locationRequest, so they must exist before the map activates the source.
     */
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    private OnLocationChangedListener locationChangedListener;

    /**
     * Built once on first need and then reused; showPositioningDialog checks it so only one copy
     * is ever shown.
     */
    private BaseDialog positioningDialog;

    private NetBroadcastReceiver receiver;

    /**
     * Stays 0.0 until the first successful fix; getWeather sends these values as lat and lng.
     */
    private double Latitude;
    private double Longitude;

    //获取天气信息
    private void getWeather() {
        // Turns off the presenter's dialog for this request; the path passed next is also the
        // request mark that showContentView matches.
        presenter.setNeedDialog(false);
        presenter.postData("api/common/get_weather_info.html"
                , new RequestParamsBuilder().getParams()
                , new RequestParams().putParam("lat", Latitude).putParam("lng", Longitude).buildParams()
                , WeatherVo.class);
    }

    /**
     * Page changes only update thisSelectedPosition; scroll events are ignored.
     */
    private void init() {
        tabAdapter = new TabAdapter(getChildFragmentManager(), initFragment());
        mViewPager.setAdapter(tabAdapter);
        // With the limit equal to the page count, both pages stay alive when the user switches
        // between them.
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                thisSelectedPosition = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    /**
     * banners and links are parallel lists: entry i of each comes from the same JSON element, so a
     * tapped banner position opens the matching link.
     */
    private void initBanner() {
        //轮播图列表
        List<ImageHolder> banners = new ArrayList<>();
        //轮播图地址列表
        ArrayList<String> links = new ArrayList<>();
        OkHttpClient okHttpClient = new OkHttpClient();
        // Looks the banner up in the activity's view tree rather than in this fragment's view.
        Banner banner = getActivity().findViewById(R.id.banner);
        // Created on the thread that calls initBanner, the main thread from initView, so the
        // adapter is set on that thread even though the lists are filled on the HTTP callback
        // thread.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0x123:
                        // The adapter is set only after the lists are complete, so the banner
                        // shows nothing until the request succeeds.
                        banner.setAdapter(new BannerImageAdapter<ImageHolder>(banners) {
                            @Override
                            public void onBindView(BannerImageHolder holder, ImageHolder data, final int position, int size) {

                                // Images are cropped with a 10-pixel corner radius to match the
                                // banner's own rounded corners.
                                RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));
                                Glide.with(holder.itemView)
                                        .load(data.imageRes)
                                        .apply(mRequestOptions)
                                        .into(holder.imageView);

                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // position indexes the same slot in links as in banners.
                                        String s = links.get(position);
                                        WebParameterVo vo = new WebParameterVo();
                                        vo.loadUrl = s;
                                        startActivity(WebViewActivity.getIntent(getActivity(), vo, 2));

                                    }
                                });
                            }
                        })
                                .addBannerLifecycleObserver(getParentFragment())//添加生命周期观察者
                                .setIndicator(new CircleIndicator(getActivity()))
                                .setBannerRound(BannerUtils.dp2px(10));
                        break;
                }
                // Returning false lets the Handler's own handleMessage run after this callback.
                return false;
            }
        });
        // The thread only enqueues the call; OkHttp runs it on its own thread and returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //创建请求对象
                    Request request = new Request.Builder().url("https://portal.example/wsy_pub/api/index.php?m=banner&a=get_banner").build();
                    //创建请求队列
                    Call call = okHttpClient.newCall(request);
                    //将请求放到队列中等待执行
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // A failed request sends no message, so the banner keeps no adapter.
                            e.toString();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // A non-2xx reply is closed and dropped without notifying the handler.
                            if (!response.isSuccessful()) {
                                response.close();
                                return;
                            }
                            String result = response.body().string();
                            JSONArray jsonArray;
                            try {
                                // Bad JSON or a null parse result ends the callback quietly, so a
                                // partly valid reply never reaches the banner.
                                jsonArray = JSON.parseArray(result);
                            } catch (Exception e) {
                                return;
                            }
                            if (jsonArray == null)
                                return;
                            // Each element gives a pic, which is appended to a fixed resource
                            // prefix to form the image URL, and a diy_link, which is stored as the
                            // page to open on tap.
                            for (int i = 0; i < jsonArray.size(); i++) {
                                String pic = jsonArray.getJSONObject(i).getString("pic");
                                String diy_link = jsonArray.getJSONObject(i).getString("diy_link");//URL
                                String url = "https://portal.example/resources/" + pic;
                                banners.add(new ImageHolder(url));//图片
                                links.add(diy_link);//URL
                            }
                            // The message code must match the case in the handler above, or the
                            // adapter is never set.
                            Message msg = new Message();
                            msg.what = 0x123;
                            handler.sendMessage(msg);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Reads fresh configs into a local variable; when they are null the search hint becomes empty.
     */
    private void initConfigsVo() {
        ConfigsVo configsVo = WrapperApplication.getConfigs();
        hotSearch = configsVo == null ? "" : configsVo.hot_search;
        tvSearchTitle.setText(hotSearch);
        String cityName = WrapperApplication.getMmkv().decodeString("city_name");
        WrapperApplication.getMmkv().decodeString("temperature");
        // Shows the cached city name, or nothing on first launch before any weather reply is
        // stored.
        tvTemperature.setText(
                TextUtils.isEmpty(cityName) ? "" : cityName
        );
    }

    /**
     * The order fixes the page indexes: 0 is the headline page, 1 the small-video page, matching
     * titles.
     */
    private List<WrapperMvpFragment> initFragment() {
        list = new ArrayList<>();
        list.add(HeadlinesFragment.newInstance());
        list.add(SmallVideoFragment.newInstance());
        return list;
    }

    /**
     * Builds the request that activate later uses, then registers this fragment as the map's
     * location source and turns on the location layer.
     */
    private void initLocation() {
        locationManager = TencentLocationManager.getInstance(_mActivity);
        //设置坐标系
        locationManager.setCoordinateType(1);
        /* 创建定位请求 */
        locationRequest = TencentLocationRequest.create();
        locationRequest.setRequestLevel(4);
        locationRequest.setAllowGPS(true);
        //设置定位周期（位置监听器回调周期）为3s
        locationRequest.setInterval(3000);
        //请求定位更新
        tencentMap.setLocationSource(this);
        tencentMap.setMyLocationEnabled(true);
    }

    /**
     * Titles come from titles, the line indicator uses the theme colour, and tapping a title moves
     * the pager; ViewPagerHelper.bind feeds pager scroll events back to the indicator.
     */
    private void initTitleIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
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
                // Width and vertical offset are scaled from design units by ScreenUtils, so they
                // follow the screen size.
                indicator.setLineWidth(ScreenUtils.scale(30));
                indicator.setYOffset(ScreenUtils.scale(8));//底部导航的高
                indicator.setColors(Color.parseColor(ThemeColors.getThemeColor()));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setPadding(20, 0, 20, 0);
                titleView.setTextAppearance(_mActivity, R.style.text);
                // scaleText already returns pixels, so the size is set in PX units.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleText(35));
                titleView.setNormalColor(getResources().getColor(R.color.colorBack));//字体未选中的颜色
                titleView.setSelectedColor(getResources().getColor(R.color.colorFore));//字体选中的颜色
                titleView.setText(titles[index]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    public static HomeFragmentV5 newInstance() {
        return new HomeFragmentV5();
    }

    private void showSelectedLiveOrVideoDialog() {
        // The dialog uses a no-title style with the bottom-dialog theme and is hosted by the child
        // fragment manager.
        fragment = SelLiveOrVideoDialog.newInstance();
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        fragment.show(getChildFragmentManager(), "HomeFragmentV3");
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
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
    public int getViewLayout() {
        return R.layout.fragment_home_v5;
    }

    @Override
    public boolean isLazyLoad() {
        // Not lazy, so initView runs when the view is created, not on first visibility.
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The release icon is hidden only when both video submission and live are closed in the
        // configs.
        ivReleaseV1.setVisibility(configsVo.open_submit_video == 0 && configsVo.open_live == 0 ? View.GONE : View.VISIBLE);

        titles = new String[]{"头条", "小视频"};
        init();
        initTitleIndicator();
        // Background alpha 60 of 255 makes the search bar mostly transparent.
        llSearchTitle.getBackground().setAlpha(60);
        initConfigsVo();

        // Registered on the activity and unregistered in onDestroyView; the listener is
        // netContent, whose body is empty.
        receiver = new NetBroadcastReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);//实例化过滤器并设置要过滤的广播
        _mActivity.registerReceiver(receiver, filter);//注册广播
        receiver.setNetConnectedListener(this::netContent);

        fragmentManager = getChildFragmentManager();
        // The map fragment is declared in this fragment's layout, so it is found through the child
        // fragment manager.
        supportMapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map_frag);
        tencentMap = supportMapFragment.getMap();
        // initLocation runs 1000 ms later on the main looper, after the map has been obtained.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initLocation();
            }
        }, 1000);

        tvLice.setVisibility(WrapperApplication.getConfigs().open_live == 1 ? View.VISIBLE : View.GONE);

        // Runs last, after the rest of the view is set up.
        initBanner();
    }

    @Override
    public void onDestroyView() {
        // The null check and reset keep the receiver from being unregistered twice.
        if (receiver != null) {
            _mActivity.unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void netContent(boolean isNet) {

    }

    /**
     * Returns false when there is no active network, otherwise whether that network is available.
     */
    public boolean isNetworkConnected() {
        Context context = _mActivity;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = cm.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 reloads the search hint and city; code 20 goes to the small-video page;
        // other codes are only handled by super.
        if (resultCode == 1)
            initConfigsVo();
        else if (resultCode == 20)
            list.get(1).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        if (error != TencentLocation.ERROR_OK) {
            if (!PhoneUtils.isProviderEnabled(_mActivity, "gps"))
                showPositioningDialog();
            return;
        }
        /* 获取经纬度 */
        Latitude = location.getLatitude();
        Longitude = location.getLongitude();

        String log = Latitude + "//" + Longitude + location.getCity() + location.getAddress();
        String local_city_code = location.getCityCode();
        String local_province = location.getProvince();
        String local_city = location.getCity();
        // When some part of the city is missing nothing is saved, and the permission dialog
        // appears if the GPS provider is off. Otherwise the values are saved, and the first
        // successful save stops updates.
        if (TextUtils.isEmpty(local_city_code) || TextUtils.isEmpty(local_province) || TextUtils.isEmpty(local_city)) {
            if (!PhoneUtils.isProviderEnabled(_mActivity, "gps"))
                showPositioningDialog();
        } else {
            // The city, its code and the province are saved into configs, and the province code is
            // set to an empty string.
            configsVo.local_city = local_city;
            configsVo.local_city_code = local_city_code;
            configsVo.local_province = local_province;
            configsVo.local_province_code = "";
            WrapperApplication.saveConfigs(configsVo);
            WrapperApplication.getMmkv().encode("this_address_name", local_city);
            WrapperApplication.getMmkv().encode("this_address_code", local_city_code);
            // Notifies the small-video page with request code 0, result code 20 and no data, the
            // same route onActivityResult uses for code 20.
            list.get(1).onActivityResult(0, 20, null);
            // Stops updates so the location is saved only once per activation.
            deactivate();
            if (positioningDialog != null)
                positioningDialog.dismiss();
        }
    }

    @Subscribe
    public void onReleasedVideoEvent(ReleasedVideoEvent event) {
        configsVo = WrapperApplication.getConfigs();
        ivReleaseV1.setVisibility(configsVo.open_submit_video == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSupportVisible() {
        // Runs each time the fragment becomes visible, so the status-bar style is set again after
        // other screens change it; any exception from it is ignored.
        super.onSupportVisible();
        try {
            ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(false).init();
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.icon1, R.id.icon2, R.id.icon3, R.id.icon4, R.id.icon5,
            R.id.iv_release_v1, R.id.iv_search, R.id.tv_temperature, R.id.tv_live, R.id.ll_search_title})
    public void onViewClicked(View v) {
        String weburl = "";
        switch (v.getId()) {
            case R.id.iv_release_v1:
                // Releasing needs a logged-in user; otherwise the login screen opens and no dialog
                // is shown.
                if (!WrapperApplication.isLoggedIn()) {
                    startActivity(LoginActivity.getIntent(_mActivity));
                    return;
                }
                showSelectedLiveOrVideoDialog();
                break;
            case R.id.ll_search_title:
            case R.id.iv_search:
                startActivity(SearchActivity.getIntent(_mActivity, 1, thisSelectedPosition));
                break;
            case R.id.tv_temperature:
                // Posts a channel event and clears the stored "channel" key.
                EventBus.getDefault().post(new ChannelEvent());
                mmkv.encode("channel", "");
                break;
            case R.id.tv_live:
                startActivity(LookLiveActivity.getIntent(_mActivity));
                // Passing 0 for both animations opens the live screen with no transition.
                _mActivity.overridePendingTransition(0, 0);
                break;
            case R.id.icon1:
                weburl = "https://portal.example/website/web/index.php?m=website_more&a=art_more&category=3";
                break;
            case R.id.icon2:
                weburl = "https://portal.example/website/web/index.php?m=website_more&a=art_more&category=2";
                break;
            case R.id.icon3:
                weburl = "https://portal.example/website/web/index.php?m=website_more&a=art_more&category=9";
                break;
            case R.id.icon4:
                weburl = "https://portal.example/website/web/index.php?m=website_more&a=art_more&category=6";
                break;
            case R.id.icon5:
                weburl = "https://portal.example/website/web/index.php?m=website_more&a=art_more&category=5";
                break;
            default:
                break;
        }
        // weburl still holds the initial empty literal unless an icon case replaced it, so only
        // the five icons open a web page.
        if (weburl != "") {
            WebParameterVo vo = new WebParameterVo();
            vo.loadUrl = weburl;
            startActivity(WebViewActivity.getIntent(getActivity(), vo, 2));
        }
    }

    @Override
    public void onStatusUpdate(String message, int status, String data) {

    }

    @Override
    public void showContentView(String requestMark, BaseVo dataVo) {
        // Matched by path substring, so only the weather request is handled here.
        if (requestMark.contains("api/common/get_weather_info.html")) {
            WeatherVo vo = (WeatherVo) dataVo;
            // City and temperature go on two lines, for example city_name "X" with temperature
            // "20" shows "X" above "20".
            tvTemperature.setText(String.format("%1$s\n%2$s", vo.city_name, vo.temperature));
            // Cached so initConfigsVo can show the city on the next start before a new reply
            // arrives.
            mmkv.encode("city_name", vo.city_name);
            mmkv.encode("temperature", vo.temperature);
        }
    }

    public void showPositioningDialog() {
        // Returns early while the dialog is already shown, so repeated location errors never stack
        // copies.
        if (positioningDialog != null && positioningDialog.isShowing())
            return;
        if (positioningDialog == null)
            positioningDialog = new BaseDialog(_mActivity) {
                @Override
                public int getLayoutRes() {
                    //设置Dialog使用的布局layout
                    return R.layout.dialog_show_positioning;
                }

                @Override
                public void help(DialogViewHelper helper) {
                    helper.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_confirm:
                                    // A "package:" URI with this app's package name opens the
                                    // system details page for this app.
                                    Uri packageURI = Uri.parse("package:" + _mActivity.getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    HomeFragmentV5.this.startActivity(intent);
                                    break;
                                case R.id.tv_cancel:
                                    // Cancel stops location updates, so no further errors reopen
                                    // the dialog.
                                    deactivate();
                                    dismiss();
                                    break;
                            }
                        }
                    }, R.id.tv_cancel, R.id.tv_confirm);
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    // Tapping outside closes it; the width is scaled from 620 design units, the
                    // height wraps its content, and it sits centred.
                    dialog.setCanceledOnTouchOutside(true);
                    //用wrapper里面工具类的方法
                    setDialogParams(dialog, ScreenUtils.scale(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                }
            };
        positioningDialog.show();
    }

}
