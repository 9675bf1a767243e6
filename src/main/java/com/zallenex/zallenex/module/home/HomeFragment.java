/*
 * Shows the home screen: a row of news-category tabs above a pager of NewsFragment pages, a search
 * bar, a city label and a floating red button. Category data from the server reaches
 * showContentView, which hands it to setData. setData merges it with the order saved in MMKV under
 * "channel", writes the result back, and then init and initTitleIndicator build pages and tab
 * titles from the shared finallyData list. When offline, loadData rebuilds the tabs straight from
 * the saved list. A single map location fix stores coordinates, and pages report scrolling through
 * onScrollState, which slides the red button aside.
 */
package com.zallenex.zallenex.module.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.easyder.wrapper.base.adapter.FragmentDreamAdapter;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zallenex.zallenex.LoginActivity;
import com.zallenex.zallenex.NetBroadcastReceiver;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.home.ui.EditChannelDialog;
import com.zallenex.zallenex.module.home.ui.NewsFragment;
import com.zallenex.zallenex.module.home.ui.SearchActivity;
import com.zallenex.zallenex.module.home.ui.SelLiveOrVideoDialog;
import com.zallenex.zallenex.module.home.vo.CategoryVo;
import com.zallenex.zallenex.module.home.vo.WeatherVo;
import com.zallenex.zallenex.module.live.LookLiveActivity;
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

import app.bridge.ActivityLauncher;
import app.bridge.event.model.ChannelEvent;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import app.util.common.thread.ThreadUtils;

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

/**
 * Acts as its own listener for channel edits, network changes, location fixes, the map's location
 * source and page scroll reports.
 */
public class HomeFragment extends WrapperStatusFragment<CommonPresenter> implements EditChannelDialog.EditChannelListener, NetBroadcastReceiver.NetConnectedListener , TencentLocationListener, LocationSource, NewsFragment.ScrollStateListener {
    @BindView(R.id.ll_search_title)
    public LinearLayout llSearchTitle;
    @BindView(R.id.tv_search_title)
    public TextView tvSearchTitle;
    @BindView(R.id.tv_temperature)
    public TextView tvTemperature;
    /**
     * Rebuilt by initFragment so that index i names the page for finallyData entry i; the
     * navigator adapter uses its length as the tab count.
     */
    private String[] titles;
    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;
    private CategoryVo categoryVo;
    public TencentMap tencentMap;
    private OnLocationChangedListener locationChangedListener;
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    /**
     * Written by onLocationChanged; both stay 0.0 until the first fix, and getWeather sends them
     * as lat and lng.
     */
    private double Latitude;
    private double Longitude;
    private MMKV mmkv = WrapperApplication.getMmkv();
    /**
     * Id of the category on the last selected page. It is -1 both before any selection and for the
     * 推荐 tab that setData puts first, so resetChannel can find that tab again after a rebuild.
     */
    private int viewPageShowCategory_id = -1;
    private ConfigsVo configsVo = WrapperApplication.getConfigs();
    private FragmentManager fm;
    private FragmentDreamAdapter tabAdapter;
    private SupportMapFragment supportMapFragment;
    private String hotSearch;
    /**
     * Ordered categories that drive the tabs; list and titles are rebuilt in the same order from
     * it.
     */
    private List<CategoryVo.DataBean> finallyData;
    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.ll_head_v2)
    public LinearLayout llHeadV2;
    @BindView(R.id.iv_red_img)
    public ImageView ivRedImg;
    @BindView(R.id.rl_red)
    public RelativeLayout rlRed;
    @BindView(R.id.ll_def_head)
    public LinearLayout lldefHead;

    private SelLiveOrVideoDialog fragment;
    private NetBroadcastReceiver netBroadcastReceiver;

    /**
     * The reply arrives in showContentView, matched by this URL, and goes on to setData.
     */
    private void getData() {
        presenter.setNeedDialog(false);
        presenter.postData("api/news/get_category_list.html", new RequestParamsBuilder().getParams(), null, CategoryVo.class);
    }

    private void getWeather() {
        presenter.setNeedDialog(false);
        presenter.postData("api/common/get_weather_info.html",
            new RequestParamsBuilder().getParams(),
            new RequestParams()
                .putParam("lat",Latitude)
                .putParam("lng",Longitude)
                .buildParams(),
            WeatherVo.class);
    }

    /**
     * Replaces the adapter with a fresh one built from finallyData, so it must run after
     * finallyData is filled. initFragment also refreshes titles, which initTitleIndicator reads
     * next.
     */
    private void init() {
        tabAdapter = new FragmentDreamAdapter(getChildFragmentManager(),initFragment());
        mViewPager.removeAllViews();
        mViewPager.removeAllViewsInLayout();
        mViewPager.setAdapter(tabAdapter);
        // Keeps up to three pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions match finallyData indexes because the adapter's pages were built from
                // it in order.
                viewPageShowCategory_id = finallyData.get(position).category_id;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Cleared while rlRed slides and set again when the translate animation ends; onScrollState
     * reads it to decide whether to wait.
     */
    public boolean openAnimation = true;
    /**
     * Last scroll state acted on; it starts false, so an unscrolled report before any scroll does
     * nothing.
     */
    public boolean thisScrolled ;
    /**
     * Slides the red button 100 px right when content is scrolled and back when not, and fades its
     * image between full and 0.8 opacity over 800 ms.
     */
    private void translation(boolean scrolled){
        openAnimation = false;
        rlRed.clearAnimation();
        Animation translateAnimation;
        if (scrolled){
            // Animation.ABSOLUTE offsets are pixels, so the button moves 100 px along x and not at
            // all along y.
            translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0F, Animation.ABSOLUTE, 100, Animation.ABSOLUTE, 0F,
                Animation.ABSOLUTE, 0F);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // After 690 ms, near the end of the 800 ms fade, the background drawable is
                    // held at 220 of 255, about 86 percent.
                    ivRedImg.getBackground().setAlpha(220);
                }
            },690);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1F, 0.8f);
            alphaAnimation.setDuration(800);
            ivRedImg.startAnimation(alphaAnimation);
        }else {
            translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 100, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0F,
                Animation.ABSOLUTE, 0F);
            // The background is restored to full alpha before fading back in.
            ivRedImg.getBackground().setAlpha(255);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            },790);

            AlphaAnimation alphaAnimation = new AlphaAnimation(.8f, 1f);
            alphaAnimation.setDuration(800);
            ivRedImg.startAnimation(alphaAnimation);
        }
        translateAnimation.setDuration(500);//设置动画持续时间
        rlRed.setAnimation(translateAnimation);
        // Fill-after keeps the button at its end offset once the 500 ms translation finishes,
        // instead of snapping back.
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        translateAnimation.startNow();
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                openAnimation = true;
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Builds finallyData and rebuilds the tabs. If the server list is null or empty it returns
     * early, leaving finallyData empty and the current tabs untouched.
     */
    private void setData() {
        finallyData = new ArrayList<>();
        if(categoryVo == null || categoryVo.data == null || categoryVo.data.size() == 0 )return;
        String channel = mmkv.decodeString("channel", "");
        // Server order is used as is when nothing is saved or the modified flag in MMKV is not
        // set.
        if (TextUtils.isEmpty(channel) || !mmkv.decodeBool("modified_Classification_consulting")) {
            finallyData.addAll(categoryVo.data);
        }else {

            // First pass: each saved entry that still exists on the server takes the server's
            // current name.
            List<CategoryVo.DataBean> dataBeanList = JSON.parseArray(channel, CategoryVo.DataBean.class);
            if (dataBeanList != null && dataBeanList.size() != 0){
                for (int i = 0; i < dataBeanList.size(); i++) {
                    dataBeanList.get(i).isExist = false;
                    for (int j = 0; j < categoryVo.data.size(); j++) {
                        if (dataBeanList.get(i).category_id == categoryVo.data.get(j).category_id){
                            dataBeanList.get(i).cate_name = categoryVo.data.get(j).cate_name;
                            dataBeanList.get(i).isExist = true;
                        }
                    }
                }

                // Second pass: each server entry records its server position in index and is
                // marked if the saved list already holds it.
                for (int i = 0; i < categoryVo.data.size(); i++) {
                    categoryVo.data.get(i).isExist = false;
                    categoryVo.data.get(i).index = i;
                    for (int j = 0; j < dataBeanList.size(); j++) {
                        if (categoryVo.data.get(i).category_id == dataBeanList.get(j).category_id){
                            categoryVo.data.get(i).isExist = true;
                        }
                    }
                }
            }
            // Saved entries the server no longer lists are dropped. This includes the saved 推荐
            // entry with id -1, unless the server also lists that id; a fresh one is prepended
            // below.
            for (int i = dataBeanList.size() - 1; i >= 0; i--) {
                if (!dataBeanList.get(i).isExist) dataBeanList.remove(i);
            }


            // What remains in categoryVo.data are the new categories the user has not yet seen.
            for (int i = categoryVo.data.size() - 1; i >= 0; i--) {
                if (categoryVo.data.get(i).isExist) categoryVo.data.remove(i);
            }

            // Example: server [A, B, C] and saved [C, A] give [C, A]. B, with index 1, is inserted
            // at 1, giving [C, B, A]. A new category whose index is beyond the end is appended
            // instead.
            finallyData.addAll(dataBeanList);
            for (int i = 0; i < categoryVo.data.size(); i++) {
                CategoryVo.DataBean data = categoryVo.data.get(i);
                if (data.index <= finallyData.size()){
                    finallyData.add(data.index,data);
                }else {
                    finallyData.add(data);
                }
            }
        }


        // The 推荐 tab, id -1, always goes first. The merged list is then saved as the new "channel"
        // order, so later merges and resetChannel start from it.
        CategoryVo.DataBean dataBean = new CategoryVo.DataBean();
        dataBean.category_id = -1;
        dataBean.cate_name = "推荐";
        finallyData.add(0, dataBean);
        mmkv.encode("channel", new Gson().toJson(finallyData));
        init();
        initTitleIndicator();
    }

    private ArrayList<WrapperMvpFragment> list = new ArrayList<>();
    /**
     * Reuses the list field so that resetChannel can address pages by the same index as
     * finallyData.
     */
    private ArrayList<WrapperMvpFragment> initFragment() {
        list.clear();
        titles = new String[finallyData.size()];

        // Only the first build picks a default; after setData that first entry is 推荐, so the id
        // stays -1.
        if (viewPageShowCategory_id  == -1){
            viewPageShowCategory_id = finallyData.get(0).category_id;
        }
        for (int i = 0; i < finallyData.size(); i++) {
            list.add(NewsFragment.newInstance(finallyData.get(i).category_id,this));
            titles[i] = finallyData.get(i).cate_name;
        }
        return list;
    }

    private void initTitleIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        // Without adjust mode, tabs keep their own width and the strip can scroll when they do not
        // fit.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @SuppressLint("ResourceType")
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // A fixed 30 dp underline, offset 8 dp, in the current theme color.
                indicator.setLineWidth(ScreenUtils.dp(30));
                indicator.setYOffset(ScreenUtils.dp(8));
                indicator.setColors(Color.parseColor(ThemeColors.getThemeColor()));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView pager = new ColorTransitionPagerTitleView(context);
                pager.setText(titles[index]);
                pager.setPadding(20, 0, 20, 0);
                // ScreenUtils.sp already yields pixels, so the size is set with the pixel unit.
                pager.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.sp(34));
                pager.setNormalColor(getResources().getColor(R.color.textMinor));
                pager.setSelectedColor(Color.parseColor(ThemeColors.getThemeColor()));
                pager.setText(titles[index]);
                pager.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab moves the pager; ViewPagerHelper.bind below keeps the
                        // indicator in step with swipes.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return pager;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    @Override
    public void onStatusUpdate(String status, int index, String Content) {

    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_home;
    }

    private void initConfigsVo() {
        // A null config leaves the search hint empty.
        hotSearch = configsVo == null ? "" : configsVo.hot_search;
        tvSearchTitle.setText(hotSearch);
        String cityName = WrapperApplication.getMmkv().decodeString("city_name");
        String decodeString = WrapperApplication.getMmkv().decodeString("temperature");
        // Shows only the city cached by the last weather reply; showContentView later replaces it
        // with city and temperature.
        tvTemperature.setText(TextUtils.isEmpty(cityName) ? "" : cityName);
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // open_live == 1 picks the second header layout, otherwise the default one; only one of
        // them is visible.
        if (configsVo.open_live == 1) {
            lldefHead.setVisibility(View.GONE);
            llHeadV2.setVisibility(View.VISIBLE);
        } else {
            lldefHead.setVisibility(View.VISIBLE);
            llHeadV2.setVisibility(View.GONE);
        }
        // Search bar background drawn at 60 of 255 alpha.
        llSearchTitle.getBackground().setAlpha(60);
        initConfigsVo();
        netBroadcastReceiver = new NetBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the activity, so onDestroyView must unregister it.
        _mActivity.registerReceiver(netBroadcastReceiver, intentFilter);
        netBroadcastReceiver.setNetConnectedListener(this);
        fm = getChildFragmentManager();
        // The map fragment is looked up in the child fragment manager from the inflated layout and
        // used as the location source.
        supportMapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map_frag);
        tencentMap = supportMapFragment.getMap();
        initLocation();
        // When the video ad is on, the button's frame animation starts and the button is shown;
        // otherwise it is hidden.
        if(WrapperApplication.getConfigs().ad_app_video_status == 1){
            ((AnimationDrawable)ivRedImg.getBackground()).start();
            rlRed.setVisibility(View.VISIBLE);
        }else {
            rlRed.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 reloads the search hint and city text.
        if (resultCode == 1) initConfigsVo();
    }

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) _mActivity
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this returns false.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.isAvailable();
        }


        return false;
    }

    /**
     * Requests GCJ-02 coordinates every 3 seconds and makes this fragment the map's location
     * source. activate, which the map calls for its source, starts the updates.
     */
    private void initLocation() {
        locationManager = TencentLocationManager.getInstance(_mActivity);
        //设置坐标系语言为国测局类型
        locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
        //定义request请求
        locationRequest = TencentLocationRequest.create();
        //设置请求定位间隔
        locationRequest.setInterval(3 * 1000);
        tencentMap.setLocationSource(this);
        tencentMap.setMyLocationEnabled(true);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // Online, the server categories are always fetched and merged in setData.
        if (isNetworkConnected()) {
            getData();
        } else {
            processShowContentView();
            String channel = mmkv.decodeString("channel", "");
            if (!TextUtils.isEmpty(channel)) {
                // Offline with a saved order, the tabs come straight from that order with no merge
                // against the server.
                finallyData = JSON.parseArray(channel, CategoryVo.DataBean.class);
                init();
                initTitleIndicator();
            } else {
                getData();
            }

        }
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Only the coordinates are kept; deactivate then stops updates, so one fix is taken.
        Latitude = tencentLocation.getLatitude();
        Longitude = tencentLocation.getLongitude();
        String text = Latitude + "//" + Longitude + tencentLocation.getCity() + tencentLocation.getAddress();
        isNetworkConnected();
        deactivate();
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        locationChangedListener = listener;
        // Updates are delivered on the calling thread's looper.
        locationManager.requestLocationUpdates(locationRequest, this, Looper.myLooper());
    }

    @Override
    public void deactivate() {
        // The manager and request are nulled, so a second call is a no-op.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager = null;
        }
        locationRequest = null;
        locationChangedListener = null;
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        // Replies are told apart by URL substring.
        if (url.contains("api/news/get_category_list.html")) {
            categoryVo = (CategoryVo) dataVo;
            setData();
        }else if (url.contains("api/common/get_weather_info.html")){
            WeatherVo data = (WeatherVo) dataVo;
            // City and temperature go on two lines and are cached in MMKV for initConfigsVo.
            tvTemperature.setText(String.format("%1$s\n%2$s",data.city_name, data.temperature));
            mmkv.encode("city_name",data.city_name);
            mmkv.encode("temperature",data.temperature);
        }
    }

    @Override
    public void netContent(boolean isConnection) {

    }

    @OnClick({R.id.tv_live, R.id.iv_screening, R.id.iv_release, R.id.iv_search,R.id.ll_search_title,R.id.rl_red, R.id.tv_temperature})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_live:
                startActivity(LookLiveActivity.getIntent(_mActivity));
                // Opens the live screen with no transition animation.
                _mActivity.overridePendingTransition(0,0);
                break;
            case R.id.iv_screening:
                showVerifyPasswordDialog();
                break;
            case R.id.iv_release:
                // A user who is not logged in is sent to login, and the dialog is not shown.
                if (!WrapperApplication.isLoggedIn()) {
                    startActivity(LoginActivity.getIntent(_mActivity));
                    return;
                }
                showSelectedLiveOrVideoDialog();

                break;
            case R.id.rl_red:
                ActivityLauncher.openWebPage(_mActivity,"", WrapperApplication.getConfigs().ad_app_video_url);
                break;
            // Tapping the temperature posts ChannelEvent and empties the saved channel list,
            // so the next setData uses the server order.
            case R.id.tv_temperature:
                EventBus.getDefault().post(new ChannelEvent());
                mmkv.encode("channel", "");
                break;
            case R.id.iv_search:
            case R.id.ll_search_title:
                startActivity(SearchActivity.getIntent(_mActivity, 4));
                break;
        }
    }

    private void showSelectedLiveOrVideoDialog() {
        fragment = SelLiveOrVideoDialog.newInstance();
        // Both dialogs use the bottom theme and share the tag "HomeFragment" in the child manager.
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        fragment.show(getChildFragmentManager(), "HomeFragment");
    }

    // 显示筛选对话框
    private void showVerifyPasswordDialog() {
        // editChannel is the dialog's callback; a true result rebuilds the tabs.
        DialogFragment fragment = EditChannelDialog.newInstance(this::editChannel);
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        fragment.show(getChildFragmentManager(), "HomeFragment");
    }

    @Override
    public void editChannel(boolean b) {
        if (b) resetChannel();

    }

    @Subscribe
    public void onMemberEvent(ChannelEvent homeChannelEvent) {
        // EventBus delivers on the posting thread by default, so the rebuild, which touches views,
        // is moved to the UI thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetChannel();
            }
        });
    }

    @Override
    public void onScrollState(boolean scrolled) {
        String s = openAnimation + " 、、 " + scrolled;
        // Repeated reports of the same state are ignored, so each change triggers one slide.
        if (thisScrolled == scrolled) return;
        this.thisScrolled = scrolled;
        if (openAnimation){
            translation(scrolled);
        }else {
            // While a slide runs, the new state is applied after 800 ms with the value captured
            // now, without checking openAnimation again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    translation(scrolled);
                }
            },800);
        }

    }

    /**
     * Rebuilds the tabs from the saved channel list, then reselects the previously shown category
     * and calls onActivityResult(0, 2, null) on that page. If the category is gone, the pager
     * stays on its default page. An emptied list leaves the tabs as they are.
     */
    private void resetChannel() {
        List<CategoryVo.DataBean> dataBeanList = JSON.parseArray(mmkv.decodeString("channel", ""), CategoryVo.DataBean.class);
        if (dataBeanList == null) return;
        finallyData.clear();
        finallyData.addAll(dataBeanList);
        init();
        initTitleIndicator();
        // init has just rebuilt list in finallyData order, so the index found here also addresses
        // the matching page.
        for (int i = 0; i < finallyData.size(); i++) {
            if (finallyData.get(i).category_id == viewPageShowCategory_id){
                mViewPager.setCurrentItem(i);
                list.get(i).onActivityResult(0,2,null);
                break;
            }
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        try {
            // The status bar setup is reapplied each time the fragment becomes visible, with light
            // status bar text; any exception it throws is ignored.
            ImmersionBar.with(this)
                .statusBarView(statusBarView)
                .statusBarDarkFont(false)
                .init();
        } catch (Exception e) {

        }
    }

    public static WrapperStatusFragment newInstance() {
        // app_home_mode 1, 2, 3 and 5 pick the other home variants; 4 and any other value give
        // this class.
        int mode = WrapperApplication.getConfigs().app_home_mode;
        if(mode == 1)return HomeFragmentV1.newInstance();
        if(mode == 2)return HomeFragmentV2.newInstance();
        if(mode == 3)return HomeFragmentV3.newInstance();
        if(mode == 4)return new HomeFragment();
        if(mode == 5)return HomeFragmentV5.newInstance();
        return new HomeFragment();
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // The null check and reset stop a second unregister, which Android rejects with an
        // IllegalArgumentException.
        if (netBroadcastReceiver != null) {
            _mActivity.unregisterReceiver(netBroadcastReceiver);
            netBroadcastReceiver = null;
        }
        super.onDestroyView();
    }


}
