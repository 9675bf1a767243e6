/*
 * Shows a two-column grid of city videos, paged from "api/video/get_city_video_list.html", under a
 * header with the current location and a button that opens the city picker. The city comes from
 * the MMKV keys "this_address_name" and "this_address_code", or from the app configs' local city
 * when those are empty. One VideoListEncapsulation holds the request state (page, max_vid,
 * city_code, has_more_data) and is also handed to the video detail screen on a tap. onRefresh
 * resets to page 1 and reloads, onLoadMore moves to the next page while the server reports more,
 * and showContentView routes each response by URL to setData. Type 2 restyles the header and also
 * refreshes the header text on every refresh.
 */
package com.zallenex.zallenex.module.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.home.adapter.SmallVideoAdapter;
import com.zallenex.zallenex.module.home.vo.WeatherVo;
import com.zallenex.zallenex.videoplayer.activity.VideoDetailsActivityV2;
import com.zallenex.zallenex.videoplayer.vo.VideoListEncapsulation;
import com.zallenex.zallenex.videoplayer.vo.VideoListVo;
import com.tencent.mmkv.MMKV;

import app.image.ResourceUtils;
import app.util.RequestParamsBuilder;
import app.util.RequestParams;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class CityFragment extends WrapperMvpFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    public static final int TYPE_HOME_V3 = 3;
    public static final int TYPE_HOME_V2 = 2;
    @BindView(R.id.tv_this_city)
    public TextView tvThisCity;
    @BindView(R.id.ll_city_main)
    public LinearLayout llCityMain;
    @BindView(R.id.view_line)
    public View view_line;
    @BindView(R.id.tv_switch_city)
    public TextView tvSwitchCity;
    @BindView(R.id.ll_switch_city)
    public LinearLayout llSwitchCity;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ll_city)
    public LinearLayout llcity;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    @BindView(R.id.iv_vity)
    public ImageView ivVity;
    /**
     * Static, so every instance of this fragment shares one MMKV handle, fetched when the class
     * loads.
     */
    private static MMKV mmk = WrapperApplication.getMmkv();
    private SmallVideoAdapter adapter;
    private int type;

    /**
     * Shared paging state: getData reads it, setData and onLoadMore update it, and the item click
     * adds the list and position before passing it to the detail screen.
     */
    private VideoListEncapsulation videoListEncapsulation = new VideoListEncapsulation();
    /**
     * Read from the arguments in initView; both are 0.0 when the one-argument newInstance was
     * used, since getDouble defaults to 0.0.
     */
    private double Latitude;
    private double Longitude;

    public static CityFragment newInstance(int type) {
        CityFragment cityFragment = new CityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        cityFragment.setArguments(bundle);
        return cityFragment;
    }
    public static CityFragment newInstance(int type, double Latitude, double Longitude) {
        CityFragment cityFragment = new CityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putDouble("Latitude", Latitude);
        bundle.putDouble("Longitude", Longitude);
        cityFragment.setArguments(bundle);
        return cityFragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_city;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Relies on the arguments bundle set by newInstance.
        type = getArguments().getInt("type");
        Latitude = getArguments().getDouble("Latitude");
        Longitude = getArguments().getDouble("Longitude");
        String this_address_name = mmk.decodeString("this_address_name");
        String this_address_code = mmk.decodeString("this_address_code");
        // For type 2 the header text falls back in order: the saved address name, then the
        // configs' local_city, then a fixed label.
        if (type == TYPE_HOME_V2) {
            view_line.setVisibility(View.GONE);
            llcity.setBackgroundResource(R.drawable.shape_gradient_blue);
            llCityMain.setBackgroundColor(ResourceUtils.getColor(R.color.colorFore));
            // Drawable alpha runs 0 to 255, so 50 leaves the button background at about 20%
            // opacity.
            llSwitchCity.getBackground().setAlpha(50);
            tvThisCity.setTextColor(ResourceUtils.getColor(R.color.colorFore));
            tvSwitchCity.setTextColor(ResourceUtils.getColor(R.color.colorFore));
            ivVity.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(this_address_name)) {
                tvThisCity.setText("当前位置：" + this_address_name);
            } else {
                if (!TextUtils.isEmpty(WrapperApplication.getConfigs().local_city)) {
                    tvThisCity.setText("当前位置：" + WrapperApplication.getConfigs().local_city);
                } else {
                    tvThisCity.setText("当前位置：同城");
                }
            }
        } else {
            llCityMain.setBackgroundColor(ResourceUtils.getColor(R.color.textSuper));
        }
        // The saved city is used only when both name and code are present. For example, a saved
        // name with an empty code falls through to the configs' local_city_code. The type 3 checks
        // leave the type 2 header text from above unchanged.
        if (!TextUtils.isEmpty(this_address_name) && !TextUtils.isEmpty(this_address_code)) {
            if (type == 3)
                tvThisCity.setText("当前位置：" + this_address_name);
            videoListEncapsulation.city_code = this_address_code;
        } else {
            if (type == 3) {
                tvThisCity.setText("当前位置：" + WrapperApplication.getConfigs().local_city);
            }
            videoListEncapsulation.city_code = WrapperApplication.getConfigs().local_city_code;
        }
        String text = this_address_name + "  " + this_address_code;
        adapter = new SmallVideoAdapter();
        // Home mode 3 switches the video cells to their black styling.
        adapter.setViewListColorBlack(WrapperApplication.getConfigs().app_home_mode == 3);
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        mRecyclerView.setAdapter(adapter);
        // The detail screen gets the whole loaded list plus the tapped position, so it can move
        // through the same videos.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                videoListEncapsulation.position = position;
                videoListEncapsulation.list = adapter.getData();
                startActivity(VideoDetailsActivityV2.getIntent(_mActivity, 1, videoListEncapsulation));
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // The first load is a normal refresh; initView must have run first because onRefresh uses
        // the adapter.
        onRefresh();
    }

    @OnClick({R.id.ll_switch_city})
    public void onViewClicked() {
        // Request code 20; onActivityResult acts on result code 20.
        startActivityForResult(SelectedCityActivity.getIntent(_mActivity), 20);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 20 updates the city; any other result still reloads below with the old
        // city_code.
        if (resultCode == 20) {
            if (type == 3) {
                // Despite the variable name, this reads the saved address name, defaulting to an
                // empty string.
                String this_address_code = mmk.decodeString("this_address_name","");
                if (!TextUtils.isEmpty(this_address_code))
                    tvThisCity.setText("当前位置：" + this_address_code);
                else {
                    if (!TextUtils.isEmpty(WrapperApplication.getConfigs().local_city)) {
                        tvThisCity.setText("当前位置：" + WrapperApplication.getConfigs().local_city);
                    } else {
                        tvThisCity.setText("当前位置：同城");
                    }
                }
            } else {
                // For every type other than 3, getWeather rewrites the header from the saved name
                // or its fallbacks.
                getWeather();
            }
            videoListEncapsulation.city_code = mmk.decodeString("this_address_code");
        }
        // Any result, even a cancel, resets page and max_vid and reloads, as in onRefresh.
        videoListEncapsulation.page = 1;
        videoListEncapsulation.max_vid = 0;
        getData(false);
    }

    @Override
    public void showContentView(String url, BaseVo vo) {
        // Responses are told apart by a substring of the request URL.
        if (url.contains("api/video/get_city_video_list.html")) {
            VideoListVo dataVo = (VideoListVo) vo;
            setData(dataVo);
        } else if (url.contains("api/common/get_weather_info.html")) {
            WeatherVo weatherVo = (WeatherVo) vo;
            // Joins temperature, weather and today's range with single spaces, for example "20
            // sunny 15-25".
            String format = String.format("%1$s %2$s %3$s", weatherVo.temperature, weatherVo.weather, weatherVo.today_temperature_area);
            if (!TextUtils.isEmpty(format)) {
                tvThisCity.setText(format);
            } else {
                tvThisCity.setText("当前城市暂无天气信息");
            }
        }
    }

    /**
     * Stores has_more_data and max_vid for the next request. Page 1 replaces the list, stops the
     * pull-to-refresh spinner and turns load-more back on after onRefresh turned it off. Later
     * pages append and mark the load-more step complete.
     */
    private void setData(VideoListVo dataVo) {
        videoListEncapsulation.has_more_data = dataVo.has_more_data;
        videoListEncapsulation.max_vid = dataVo.max_vid;
        if (videoListEncapsulation.page == 1) {
            mNestedRefreshLayout.refreshFinish();
            // The empty view is set only when the first page comes back with no items.
            if (dataVo.list.size() == 0)
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            adapter.setNewInstance(dataVo.list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            adapter.addData(dataVo.list);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Does nothing while no presenter is attached. Sends the current max_vid, page and city_code,
     * and the result arrives in showContentView.
     */
    private void getData(boolean needDialog) {
        if (presenter != null) {
            presenter.setNeedDialog(needDialog);
            presenter.postData(
                    "api/video/get_city_video_list.html",
                    new RequestParamsBuilder().getParams(),
                    new RequestParams()
                            .putParam("max_vid", videoListEncapsulation.max_vid)
                            .putParam("page", videoListEncapsulation.page)
                            .putParam("city_code", videoListEncapsulation.city_code)
                            .buildParams(),
                    VideoListVo.class);
        }
    }

    /**
     * Sets the header from the saved address name, then local_city, then a fixed label. It returns
     * without touching the header when no presenter is attached.
     */
    private void getWeather() {
        if (TextUtils.isEmpty(mmk.decodeString("this_address_name"))) {
            String tvSwitchText = WrapperApplication.getConfigs().local_city;
        }
        if (presenter == null) return;
        String decodeString = mmk.decodeString("this_address_name", "");
        if (!TextUtils.isEmpty(decodeString)) {
            tvThisCity.setText("当前位置：" + decodeString);
        } else {
            if (!TextUtils.isEmpty(WrapperApplication.getConfigs().local_city)) {
                tvThisCity.setText("当前位置：" + WrapperApplication.getConfigs().local_city);
            } else {
                tvThisCity.setText("当前位置：同城");
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the fragment becomes visible, but only once initView has created the
        // adapter that onRefresh uses.
        if (isVisibleToUser && adapter != null)
            onRefresh();
    }

    @Override
    public void onLoadMore() {
        // A has_more_data of 1 means another page exists. The page is raised before the request,
        // so after page 1 the next call asks for page 2.
        if (videoListEncapsulation.has_more_data == 1) {
            ++videoListEncapsulation.page;
            getData(false);
        } else {
            // No more pages: the load-more footer shows its end state.
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        // Load-more stays off while page 1 reloads, so a next-page request cannot mix with the new
        // list; setData turns it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        videoListEncapsulation.page = 1;
        // Starting from max_vid 0 asks for a fresh list; setData then stores the server's max_vid
        // for the following pages.
        videoListEncapsulation.max_vid = 0;
        getData(false);
        if (type == TYPE_HOME_V2) {
            getWeather();
        }
    }
}
