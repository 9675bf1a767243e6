/*
 * Shows a user's following and fans lists as two pages in a view pager with a MagicIndicator title
 * bar. initView reads a type and a UserIndexVo from the intent and builds both tab titles from the
 * counts in it. It then creates the fragments and adapter, attaches the title navigator and binds
 * it to the pager, and only then selects the starting page. Titles, fragments and the navigator's
 * count all come from the same two-entry order, so page 0 is the following list and page 1 is the
 * fans list.
 */
package com.zallenex.zallenex.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.easyder.wrapper.base.adapter.TabAdapter;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.ui.wallet.FansFocusFragment;
import com.zallenex.zallenex.module.me.vo.UserIndexVo;

import java.util.ArrayList;
import java.util.List;

import me.winds.widget.component.SolveViewPager;
import me.winds.widget.usage.TitleView;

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

/**
 * @desc : 关注人 和 粉丝 列表
 */
public class FansFocusOnActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;

    private List<WrapperMvpFragment> list;
    private TabAdapter tabadapter;

    private String[] titles;
    public CommonNavigator titleNavigator;

    private UserIndexVo userIndexVo;


    /**
     * These constants are used directly as page indexes, because type is passed to setCurrentItem.
     */
    public static final int TYPE_FOCUS = 0;
    public static final int TYPE_FANS = 1;
    public int type;

    /**
     * The UserIndexVo goes into the intent as an extra and is read back with getSerializableExtra,
     * so it must be serializable.
     */
    public static Intent getIntent(Context context, int type, UserIndexVo userIndexVo) {
        return new Intent(context, FansFocusOnActivity.class)
                .putExtra("type", type)
                .putExtra("userIndexVo", userIndexVo);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_fans_focus_on;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // A missing type defaults to TYPE_FANS, which opens the second page.
        type = getIntent().getIntExtra("type", TYPE_FANS);
        // Both the titles and the fragments read fields of this object, so initView needs the
        // extra to be present.
        userIndexVo = (UserIndexVo) getIntent().getSerializableExtra("userIndexVo");
        // Each title fills a format string with a count; for example, attention_count 12 fills the
        // s_focus_on_s pattern with 12. The array order must match the fragment order in
        // initFragment.
        titles = new String[]{
                String.format(getString(R.string.s_focus_on_s), userIndexVo.attention_count),
                String.format(getString(R.string.s_fans_s), userIndexVo.fans_count)};
        // The adapter and indicator have to exist before setCurrentItem so that the selected page
        // and the highlighted title start in agreement.
        init();
        initTitleIndicator();
        mViewPager.setCurrentItem(type);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }

    private void init() {
        tabadapter = new TabAdapter(getSupportFragmentManager(), initFragment());
        mViewPager.setAdapter(tabadapter);
        // An offscreen limit of titles.length, which is 2, keeps both fragments alive when
        // switching pages.
        mViewPager.setOffscreenPageLimit(titles.length);
    }

    private List<WrapperMvpFragment> initFragment() {
        list = new ArrayList<>();
        // Both pages are built for the same user_id and differ only in the first argument: 1 for
        // page 0 and 2 for page 1.
        list.add(FansFocusFragment.newInstance(1, userIndexVo.user_id));
        list.add(FansFocusFragment.newInstance(2, userIndexVo.user_id));
        return list;
    }


    /**
     * 初始化ViewPager标题的相关配置
     */
    private void initTitleIndicator() {
        titleNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the titles evenly across the indicator width instead of sizing each
        // one to its text.
        titleNavigator.setAdjustMode(true);
        titleNavigator.setAdapter(commonNavigatorAdapter());
        mIndicator.setNavigator(titleNavigator);
        // ViewPagerHelper.bind forwards the pager's scroll and selection events to the indicator,
        // so the line and title colors follow swipes.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }


    /**
     * 标题配置Adapter
     */
    private CommonNavigatorAdapter commonNavigatorAdapter() {
        return new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The number of titles sets the number of tabs, so it must equal the number of
                // fragments in the adapter.
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, 30 scaled by
                // ScreenUtils, instead of matching the title width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(ScreenUtils.scaleWidth(30));
                linePagerIndicator.setColors(Color.parseColor(ThemeColors.getPrimaryColor()));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colors as
                // the pager scrolls between tabs.
                ColorTransitionPagerTitleView cTitleView = new ColorTransitionPagerTitleView(context);
                cTitleView.setText(titles[index]);
                // The padding is in raw pixels, while the text size is scaled from 30 and set in
                // pixels.
                cTitleView.setPadding(20, 0, 20, 0);
                cTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleSize(30));
                cTitleView.setNormalColor(FansFocusOnActivity.this.getResources().getColor(R.color.textLesser));
                cTitleView.setSelectedColor(Color.parseColor(ThemeColors.getPrimaryColor()));
                cTitleView.setText(titles[index]);
                // Tapping a title moves the pager, and the indicator follows through the helper
                // binding.
                cTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return cTitleView;
            }
        };
    }

    @Override
    public void showContentView(String tag, BaseVo data) {

    }

}
