/*
 * Builds the short-video tab: a scrolling title strip over a view pager with one child fragment
 * per channel. The channel list comes from the server, or from the MMKV cache under "small_video"
 * when offline. setData merges it with any user-edited order, prepends three fixed tabs (ids -1,
 * -2, -3) and writes the result back to the cache. init and initFragment then turn it into
 * fragments, and initTitleIndicator turns it into titles. finallyData, titles and list stay
 * index-aligned, and viewPageShowCategory_id tracks the selected channel so that resetChannel can
 * return to it after the edit dialog or a ChannelEvent rebuilds the pager.
 */
package com.zallenex.zallenex.module.home.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.easyder.wrapper.base.adapter.FragmentDreamAdapter;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.google.gson.Gson;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.videoplayer.vo.VideoVo;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import app.util.RequestParamsBuilder;

import app.bridge.event.model.ChannelEvent;
import app.util.common.thread.ThreadUtils;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.Subscribe;

import ui.theme.skin.color.ThemeColors;
import ui.screen.adapt.common.utils.ScreenUtils;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SmallVideoFragment extends WrapperStatusFragment<CommonPresenter> implements EditChannelDialog.EditChannelListener {

    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;

    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;
    private String[] titles;
    private CommonNavigator titleNavigator;
    private MMKV mmkv = WrapperApplication.getMmkv();
    private VideoVo videoVo;
    private List<VideoVo.DataBean> finallyData;
    private double Latitude;
    private double Longitude;
    private FragmentDreamAdapter tabAdapter;
    /**
     * Stays -1 until the first initFragment takes the first channel's id; onPageSelected updates
     * it so the same category can be reselected by id after the list changes.
     */
    private int viewPageShowCategory_id = -1;
    /**
     * Rebuilt by initFragment; entry i matches finallyData and titles at i.
     */
    private ArrayList<WrapperMvpFragment> list = new ArrayList<>();

    /**
     * Title views read titles when they are built, so initFragment must fill titles before this
     * adapter is set. Tapping a title moves the pager to that page.
     */
    private CommonNavigatorAdapter commonNavigatorAdapter() {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @SuppressLint("ResourceType")
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(ScreenUtils.scaleSize(30));
                indicator.setYOffset(ScreenUtils.scaleSize(8));
                indicator.setColors(Color.parseColor(ThemeColors.getThemeColor()));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[position]);
                titleView.setPadding(20, 0, 20, 0);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleTextSize(34));
                titleView.setNormalColor(getResources().getColor(R.color.textMinor));
                titleView.setSelectedColor(Color.parseColor(ThemeColors.getThemeColor()));
                titleView.setText(titles[position]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(position);
                    }
                });
                return titleView;
            }
        };
    }
    /**
     * The reply arrives in showContentView, which stores it and calls setData.
     */
    private void getData() {
        presenter.setNeedDialog(false);
        presenter.postData("api/video/get_category_list.html", new RequestParamsBuilder().getParams(), null, VideoVo.class);

    }

    /**
     * Builds the pager adapter from freshly created fragments and keeps up to three pages on each
     * side of the current one alive. onPageSelected maps a page index to a category id through
     * finallyData, so finallyData must not change without calling init again.
     */
    private void init() {
        tabAdapter = new FragmentDreamAdapter(getChildFragmentManager(), initFragment());
        mViewPager.removeAllViews();
        mViewPager.removeAllViewsInLayout();
        mViewPager.setAdapter(tabAdapter);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPageShowCategory_id = finallyData.get(position).category_id;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Fills titles and list in finallyData's order: -3 becomes a FocusFragment, -2 a CityFragment
     * built from the Latitude and Longitude arguments (0.0 when absent), and any other id a
     * SmallVideoChildFragment for that category. finallyData needs at least one entry, since
     * get(0) is read while no tab is selected yet.
     */
    private ArrayList<WrapperMvpFragment> initFragment() {
        list.clear();
        titles = new String[finallyData.size()];

        if(viewPageShowCategory_id==-1){
            viewPageShowCategory_id=finallyData.get(0).category_id;
        }
        for (int i = 0; i < finallyData.size(); i++) {
            if (finallyData.get(i).category_id == -3) {
                list.add(FocusFragment.newInstance(finallyData.get(i).category_id));
            } else if (finallyData.get(i).category_id == -2) {
                list.add(CityFragment.newInstance(2, getArguments().getDouble("Latitude"), getArguments().getDouble("Longitude")));
            } else {
                list.add(SmallVideoChildFragment.newInstance(finallyData.get(i).category_id));
            }
            titles[i] = finallyData.get(i).cate_name;
        }
        return list;
    }
    private void initTitleIndicator() {

        titleNavigator = new CommonNavigator(_mActivity);
        titleNavigator.setAdjustMode(false);
        titleNavigator.setAdapter(commonNavigatorAdapter());
        mIndicator.setNavigator(titleNavigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    /**
     * The arguments bundle is empty, so a city tab made from this fragment gets 0.0 for both
     * coordinates.
     */
    public static WrapperMvpFragment newInstance() {
        Bundle args = new Bundle();

        SmallVideoFragment fragment = new SmallVideoFragment();
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Replaces finallyData with the cached list and rebuilds the pager and indicator. It then
     * selects the tab whose category equals viewPageShowCategory_id and sends that fragment
     * onActivityResult(0, 2, null), which makes a SmallVideoChildFragment fetch again. If that
     * category is gone, no tab is selected explicitly. finallyData must already exist.
     */
    private void resetChannel() {
        List<VideoVo.DataBean> myChannel = JSON.parseArray(mmkv.decodeString("small_video", ""), VideoVo.DataBean.class);
        finallyData.clear();
        finallyData.addAll(myChannel);
        init();
        initTitleIndicator();
        for (int i=0;i<finallyData.size();i++){
            if(finallyData.get(i).category_id==viewPageShowCategory_id){
                mViewPager.setCurrentItem(i);
                list.get(i).onActivityResult(0,2,null);
                break;
            }
        }
    }

    /**
     * Starts a new finallyData and returns without touching the pager when the server sent no
     * channels. With no cache, or when "modified_small_video_classification" is false, the server
     * order is used as is. Otherwise the cached order wins: cached channels keep the server's
     * name, channels the server dropped are removed, and new server channels are inserted at their
     * server index.
     */
    private void setData() {
        finallyData = new ArrayList<>();
        if (videoVo == null || videoVo.data == null || videoVo.data.size() == 0) {
            return;
        }
        String str = mmkv.decodeString("small_video", "");
        if (TextUtils.isEmpty(str) || !mmkv.decodeBool("modified_small_video_classification")) {
            finallyData.addAll(videoVo.data);
        } else {
            List<VideoVo.DataBean> myChannel = JSON.parseArray(str, VideoVo.DataBean.class);
            if (myChannel == null || myChannel.size() == 0) {

            } else {//筛选更新index,name

                // Marks each cached channel the server still lists and copies the server's
                // cate_name onto it.
                for (int i = 0; i < myChannel.size(); i++) {
                    myChannel.get(i).isExist = false;
                    for (int j = 0; j < videoVo.data.size(); j++) {
                        if (myChannel.get(i).category_id == videoVo.data.get(j).category_id) {
                            myChannel.get(i).cate_name = videoVo.data.get(j).cate_name;
                            myChannel.get(i).isExist = true;
                        }
                    }
                }

                // Records each server channel's position in index and marks the ones the cache
                // already holds.
                for (int i = 0; i < videoVo.data.size(); i++) {
                    videoVo.data.get(i).isExist = false;
                    videoVo.data.get(i).index = i;

                    for (int j = 0; j < myChannel.size(); j++) {
                        if (videoVo.data.get(i).category_id == myChannel.get(j).category_id) {
                            videoVo.data.get(i).isExist = true;
                        }
                    }

                }
            }

            // Runs backward so that each removal does not shift entries still to be checked; this
            // drops cached channels the server no longer lists.
            for (int i = myChannel.size() - 1; i >= 0; i--) {
                if (!myChannel.get(i).isExist) {
                    myChannel.remove(i);
                }
            }

            // Leaves in videoVo.data only the server channels missing from the cache, again
            // iterating backward for safe removal.
            for (int i = videoVo.data.size() - 1; i >= 0; i--) {
                if (videoVo.data.get(i).isExist) {
                    videoVo.data.remove(i);
                }
            }
            // Example: server [A,B,C,D] and cache [C,A] give [C,A]. B (index 1) is inserted at 1,
            // giving [C,B,A], and D (index 3, equal to size 3) goes in at 3, giving [C,B,A,D]. An
            // index past the end is appended.
            finallyData.addAll(myChannel);
            for (int i = 0; i < videoVo.data.size(); i++) {
                if (videoVo.data.get(i).index <= finallyData.size()) {
                    finallyData.add(videoVo.data.get(i).index, videoVo.data.get(i));
                } else {
                    finallyData.add(videoVo.data.get(i));
                }
            }
        }


        // Each insert at 0 pushes the earlier ones right, so the final order is -1, then -2
        // (city), then -3 (follow), then the channels. The city title falls back from the saved
        // address name to the configured local city, and then to a default label.
        String this_address_name = mmkv.decodeString("this_address_name");
        VideoVo.DataBean mVideoFocus = new VideoVo.DataBean();
        mVideoFocus.category_id = -3;
        mVideoFocus.cate_name = "关注";
        finallyData.add(0, mVideoFocus);
        VideoVo.DataBean mCity = new VideoVo.DataBean();
        mCity.category_id = -2;
        if (TextUtils.isEmpty(this_address_name)) {

            if (TextUtils.isEmpty(WrapperApplication.getConfigs().local_city)) {
                this_address_name = "同城";
            } else {
                this_address_name = WrapperApplication.getConfigs().local_city;
            }
        }
        mCity.cate_name = this_address_name;
        finallyData.add(0, mCity);
        VideoVo.DataBean mRecommend = new VideoVo.DataBean();
        mRecommend.category_id = -1;
        mRecommend.cate_name = "推荐";
        finallyData.add(0, mRecommend);

        // The cache stores the full list including the fixed tabs; loadData and resetChannel read
        // it back without adding them again.
        Gson gson = new Gson();
        mmkv.encode("small_video", gson.toJson(finallyData));

        init();
        initTitleIndicator();
    }

    /**
     * Shows the channel editor as a bottom dialog in the child fragment manager; its callback is
     * editChannel.
     */
    private void showVerifyPasswordDialog() {
        DialogFragment editDialog = EditVideoDialog.newInstance(this::editChannel);
        editDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        editDialog.show(getChildFragmentManager(), "HomeFragment");
    }

    @Override
    public void editChannel(boolean editChannel) {
        if (editChannel) {
            resetChannel();
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_small_video;
    }

    @Override
    public boolean isLazyLoad() {
        // False here, whereas each child returns true and waits for onLazyInitView.
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }


    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) _mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取NetworkInfo对象
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // 判断NetworkInfo对象是否为空 并且能否连接网络
        if (null != networkInfo) {
            return networkInfo.isAvailable();
        } else {
            return false;
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        if (isNetworkConnected()) {
            getData();
        }else{
            processShowContentView();
            String str = mmkv.decodeString("small_video", "");
            if (!TextUtils.isEmpty(str)) {
                finallyData = JSON.parseArray(str, VideoVo.DataBean.class);
                init();
                initTitleIndicator();
            }else{
                getData();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 20) {

            if(titles!=null&&titles.length>=2){
                String this_address_name = WrapperApplication.getMmkv().decodeString("this_address_name", "");

                if (!TextUtils.isEmpty(this_address_name)) {
                    titles[1] = this_address_name;
                } else if (!TextUtils.isEmpty(WrapperApplication.getConfigs().local_city)) {
                    titles[1] = WrapperApplication.getConfigs().local_city;
                } else {
                    titles[1] = "同城";
                }

                titleNavigator.setAdapter(commonNavigatorAdapter());
                titleNavigator.getAdapter().notifyDataSetChanged();
            }

            if(titles!=null&&list.size()>=2&&finallyData.size()>=2&&finallyData.get(1).category_id==-2){
                list.get(1).onActivityResult(requestCode,resultCode,data);
            }



        }
    }

    @Subscribe
    public void onMemberEvent(ChannelEvent homeChannelEvent) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                resetChannel();
            }
        });
    }

    @OnClick({R.id.iv_screening})
    public void onViewClicked(View v) {
        if (v.getId() == R.id.iv_screening) {
            showVerifyPasswordDialog();
        }
    }

    /**
     * Stores the coordinates that initFragment passes to the city tab.
     */
    public static WrapperMvpFragment newInstance(double Latitude, double Longitude) {
        SmallVideoFragment f = new SmallVideoFragment();
        Bundle args = new Bundle();
        args.putDouble("Latitude", Latitude);
        args.putDouble("Longitude", Longitude);
        f.setArguments(args);
        return f;
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (url.contains("api/video/get_category_list.html")) {
            videoVo = (VideoVo) dataVo;
            setData();
        }
    }
}
