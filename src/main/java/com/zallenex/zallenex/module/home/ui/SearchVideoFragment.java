/*
 * Hosts the video search results as one tab per video category. It requests the category list as
 * soon as it loads; when that arrives, showContentView stores it and builds a
 * SearchSmallVideoResultsFragment per category with the current keyword, a pager adapter and a
 * scrolling title indicator bound to the pager. initFragment fills the child list and titles
 * together, so tab i and title i belong to the same category. A new keyword sent back with result
 * code 2 is stored and forwarded to every child, and each child decides when to reload.
 */
package com.zallenex.zallenex.module.home.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.easyder.wrapper.base.adapter.FragmentDreamAdapter;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.videoplayer.vo.VideoVo;

import java.util.ArrayList;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import ui.theme.skin.color.ThemeColors;
import ui.screen.adapt.common.utils.ScreenUtils;

import app.util.RequestParamsBuilder;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SearchVideoFragment extends WrapperStatusFragment<CommonPresenter> {

    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;

    private VideoVo videoVo;

    private FragmentDreamAdapter tabAdapter;
    /**
     * Cleared before each refill in initFragment, so a repeated category response does not add
     * duplicate tabs.
     */
    private ArrayList<WrapperMvpFragment> list = new ArrayList<>();
    /**
     * Passed to each tab when it is created and replaced by onActivityResult, so tabs built later
     * use the latest keyword.
     */
    private String keyword;

    /**
     * Must run after videoVo is set, since initFragment reads it.
     */
    private void init() {
        tabAdapter = new FragmentDreamAdapter(getChildFragmentManager(), initFragment());
        mViewPager.removeAllViews();
        mViewPager.removeAllViewsInLayout();
        mViewPager.setAdapter(tabAdapter);
        // Keeps up to three pages on each side of the current one, so their loaded results stay
        // when switching tabs within that range.
        mViewPager.setOffscreenPageLimit(3);
    }

    /**
     * Filled by initFragment; the navigator adapter reads it, so initTitleIndicator must run after
     * init.
     */
    private String[] titles;

    private ArrayList<WrapperMvpFragment> initFragment() {
        list.clear();
        // An empty category list gives zero tabs and zero titles.
        titles = new String[videoVo.data.size()];
        for (int i = 0; i < videoVo.data.size(); i++) {
            list.add(SearchSmallVideoResultsFragment.newInstance(videoVo.data.get(i).category_id, keyword));
            titles[i] = videoVo.data.get(i).cate_name;
        }
        return list;
    }

    @Override
    public int getViewLayout() {
        return R.layout.search_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        keyword = getArguments().getString("keyword");
        super.initView(savedInstanceState);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // The request has no loading dialog and no body parameters beyond the common ones from
        // RequestParamsBuilder.
        presenter.setNeedDialog(false);
        presenter.postData("api/video/get_category_list.html",
                new RequestParamsBuilder().getParams(),
                null,
                VideoVo.class);
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    private void initTitleIndicator() {
        CommonNavigator navigator = new CommonNavigator(_mActivity);
        navigator.setAdjustMode(false);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            @SuppressLint("ResourceType")
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(ScreenUtils.scaleSize(30));
                indicator.setYOffset(ScreenUtils.scaleSize(8));
                // The theme color string is parsed on every call; Color.parseColor throws on a
                // malformed string.
                indicator.setColors(Color.parseColor(ThemeColors.getThemeColor()));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[i]);
                titleView.setPadding(20, 0, 20, 0);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleTextSize(34));
                titleView.setNormalColor(getResources().getColor(R.color.textMinor));
                titleView
                        .setSelectedColor(Color.parseColor(ThemeColors.getThemeColor()));
                titleView.setText(titles[i]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title selects its page; the binding below keeps the indicator
                        // in step with swipes.
                        mViewPager.setCurrentItem(i);
                    }
                });
                return titleView;
            }
        });
        mIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    public static SearchVideoFragment newInstance(String keyword) {
        SearchVideoFragment fragment = new SearchVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Order matters: init fills titles, which the indicator adapter reads.
     */
    private void setData() {
        init();
        initTitleIndicator();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each child gets a fresh Intent with the request code 0 and result code 2 it checks; if
        // the categories have not loaded yet, only the keyword is stored for building the tabs.
        if (resultCode == 2 && data != null) {
            keyword = data.getStringExtra("keyword");
            if (list != null && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).onActivityResult(0, 2, new Intent().putExtra("keyword", keyword));
                }
            }
        }
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        // Only the category list response rebuilds the tabs.
        if (url.contains("api/video/get_category_list.html")) {
            videoVo = (VideoVo) dataVo;
            setData();
        }
    }
}
