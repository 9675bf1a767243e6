/*
 * Shows search results for one keyword as a row of category tabs over a swipeable pager. loadData
 * requests the news category list, and showContentView takes that response and calls setData.
 * setData builds one result page per category with the keyword, then builds the tab strip and
 * binds it to the pager. The keyword comes from the fragment arguments at start, and a later
 * keyword from onActivityResult is passed on to every page already built.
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
import com.zallenex.zallenex.module.home.vo.CategoryVo;

import app.util.RequestParamsBuilder;

import java.util.ArrayList;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import ui.theme.skin.color.ThemeColors;
import ui.screen.adapt.common.utils.ScreenUtils;

public class SearchHeadlinesFragment extends WrapperStatusFragment<CommonPresenter> {
	@BindView(R.id.mIndicator)
	public MagicIndicator mIndicator;

	@BindView(R.id.s_view_pager)
	public SolveViewPager mViewPager;
	/**
	 * Category response; setData and initFragment need it to be set first.
	 */
	private CategoryVo categoryVo;
	private String keyword;
	private FragmentDreamAdapter tabAdapter;
	/**
	 * Result pages, in the same order as titles; this list is also the one handed to the adapter.
	 */
	private ArrayList<WrapperMvpFragment> list = new ArrayList<>();
	private String[] titles;

	/**
	 * Builds a new adapter from freshly made pages and puts it on the pager, clearing any views
	 * the pager already holds.
	 */
	private void init() {
		tabAdapter = new FragmentDreamAdapter(getChildFragmentManager(), initFragment());
		mViewPager.removeAllViews();
		mViewPager.removeAllViewsInLayout();
		mViewPager.setAdapter(tabAdapter);
		// Keeps up to three pages on each side of the current one alive.
		mViewPager.setOffscreenPageLimit(3);
	}

	/**
	 * Rebuilds the pages and titles as two parallel sequences, so position i in the pager matches
	 * titles[i]. Example: three categories give three pages and a titles array of length 3.
	 */
	private ArrayList<WrapperMvpFragment> initFragment() {
		// Clearing first means a repeated category response replaces the pages rather than adding
		// to them.
		list.clear();
		titles = new String[categoryVo.data.size()];
		for (int i = 0; i < categoryVo.data.size(); i++) {
			list.add(SearchNewsResultsFragment.newInstance(categoryVo.data.get(i).category_id, keyword));
			titles[i] = categoryVo.data.get(i).cate_name;
		}
		return list;
	}

	/**
	 * Tab count and labels come from titles, so initFragment must have run first.
	 */
	private void initTitleIndicator() {
		CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
		// Tabs keep their own width and scroll, rather than being stretched to fill the strip.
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
				// The underline is a fixed 30 units wide instead of matching each title's width.
				indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
				indicator.setLineWidth(ScreenUtils.toPixels(30));
				indicator.setYOffset(ScreenUtils.toPixels(8));
				indicator.setColors(Color.parseColor(ThemeColors.getThemeColor()));
				return indicator;
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int position) {
				ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
				titleView.setText(titles[position]);
				titleView.setPadding(20, 0, 20, 0);
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.toTextPixels(34));
				titleView.setNormalColor(getResources().getColor(R.color.textMinor));
				titleView.setSelectedColor(Color.parseColor(ThemeColors.getThemeColor()));
				titleView.setText(titles[position]);
				titleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping a tab selects its page; bind below keeps the tab strip in step
						// with swipes.
						mViewPager.setCurrentItem(position);
					}
				});
				return titleView;
			}
		});
		mIndicator.setNavigator(commonNavigator);
		ViewPagerHelper.bind(mIndicator, mViewPager);
	}

	/**
	 * Puts the keyword in the arguments, where initView reads it.
	 */
	public static SearchHeadlinesFragment newInstance(String content) {
		SearchHeadlinesFragment fragment = new SearchHeadlinesFragment();
		Bundle bundle = new Bundle();
		bundle.putString("keyword", content);
		fragment.setArguments(bundle);
		return fragment;
	}

	private void setData() {
		init();
		initTitleIndicator();
	}

	@Override
	public int getViewLayout() {
		return R.layout.search_fragment;
	}

	@Override
	public boolean isLazyLoad() {
		return false;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		// Assumes the fragment was made through newInstance; otherwise there are no arguments to
		// read.
		keyword = getArguments().getString("keyword");
	}

	@Override
	public void loadData(Bundle savedInstanceState) {
		presenter.setNeedDialog(false);
		presenter.postData("api/news/get_category_list.html", new RequestParamsBuilder().getParams(), null, CategoryVo.class);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 2 with data carries a new keyword.
		if (resultCode == 2 && data != null) {
			keyword = data.getStringExtra("keyword");
			if (list != null && list.size() != 0) {
				for (int i = 0; i < list.size(); i++) {
					// Passes the keyword to each page as request 0, result 2, in a new intent. If
					// no pages exist yet, nothing is passed on, and pages built later use the
					// stored keyword.
					list.get(i).onActivityResult(0, 2, new Intent().putExtra("keyword", keyword));
				}
			}
		}
	}

	@Override
	public void showContentView(String callModule, BaseVo baseVo) {
		super.showContentView(callModule, baseVo);
		// Only the category list response builds the tabs; other responses are passed only to the
		// superclass.
		if (callModule.contains("api/news/get_category_list.html")) {
			categoryVo = (CategoryVo) baseVo;
			setData();
		}
	}
}
