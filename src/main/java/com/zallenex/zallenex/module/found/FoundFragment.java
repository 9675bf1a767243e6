/*
 * Hosts the discovery screen as two tabs, recommended and focus, in a view pager with a
 * line-indicator title bar. Loading posts a platform list request. When the response arrives,
 * showContentView builds the tabs from its show_type on the first load or when the type changes;
 * otherwise it only signals the existing recommended tab. show_type therefore records which layout
 * the current tabs were built for and gates later silent reloads. Moving to the focus tab by swipe
 * or title tap while logged out opens the login screen and snaps the pager back to the first tab.
 */
package com.zallenex.zallenex.module.found;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.easyder.wrapper.base.adapter.FragmentDreamAdapter;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.LoginActivity;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.found.ui.FocusFragment;
import com.zallenex.zallenex.module.found.ui.RecommendedFragment;
import com.zallenex.zallenex.module.found.ui.RecommendedFragmentV2;
import com.zallenex.zallenex.module.found.vo.RecommendedVoV2;

import java.util.ArrayList;

import com.gyf.immersionbar.ImmersionBar;

import app.common.base.view.refresh.listener.OnRefreshListener;
import app.util.RequestParamsBuilder;

import me.winds.widget.autolayout.BaseView;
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

public class FoundFragment extends WrapperStatusFragment<CommonPresenter> implements OnRefreshListener {

    @BindView(R.id.status_bar_view)
    public BaseView statusBarView;
    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;

    /**
     * Filled in initFragment; the indicator adapter reads its length, so initFragment must run
     * before initTitleIndicator.
     */
    private String[] titles;
    /**
     * The same list instance backs every adapter; after a build, index 0 is the recommended tab
     * and index 1 is the focus tab.
     */
    private ArrayList<WrapperMvpFragment> list = new ArrayList<>();
    private FragmentDreamAdapter tabAdapter;

    /**
     * Empty until the first response is handled; a non-empty value means the tabs exist.
     */
    private String show_type;
    private RecommendedVoV2 recommendedVoV2;

    public static FoundFragment newInstance() {
        return new FoundFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        getData(true);
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_found;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 6 is forwarded to the focus tab
        if (resultCode == 6) {
            // This guards against results that arrive before the tabs are built; once built, the
            // list always holds exactly two entries, so index 1 is the focus tab.
            if (list.size() != 0) {
                list.get(1).onActivityResult(requestCode, 6, null);
            }
        }
    }

    private void getData(boolean needDialog) {
        // needDialog decides whether the presenter shows its loading dialog for this request.
        presenter.setNeedDialog(needDialog);
        RequestParamsBuilder params = new RequestParamsBuilder();

        // showContentView matches on this same URL string, so the two must change together.
        presenter.postData("api/v161.platform/get_platform_list.html", params.getParams(), null, RecommendedVoV2.class);
    }


    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);

        if (url.contains("api/v161.platform/get_platform_list.html")) {
            recommendedVoV2 = (RecommendedVoV2) dataVo;

            // An empty show_type means no tabs have been built yet, so the first response always
            // builds them.
            if (TextUtils.isEmpty(show_type)) {
                init();
                initTitleIndicator();
            } else {
                // For example, if the tabs were built for "list" and a response now says "square",
                // they are rebuilt around RecommendedFragmentV2.
                if (!TextUtils.isEmpty(show_type) && !show_type.equals(recommendedVoV2.show_type)) {
                    init();
                    initTitleIndicator();
                }else if(!TextUtils.isEmpty(show_type) && show_type.equals(recommendedVoV2.show_type)){
                    // Same layout type: only ask the recommended tab to refresh
                    if(list.size() != 0 && list.size()==2){
                        // Sends requestCode 0 and resultCode 1 with no data straight to the
                        // recommended tab, outside the activity result mechanism.
                        list.get(0).onActivityResult(0, 1, null);
                    }
                }
            }
        }
    }

    private void init() {
        // Each rebuild creates a fresh adapter over the same list that initFragment has just
        // refilled.
        tabAdapter = new FragmentDreamAdapter(getChildFragmentManager(), initFragment());
        mViewPager.setAdapter(tabAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A logged-out user who swipes to the focus tab is sent to login and moved back to
                // tab 0; a logged-in user stays on the tab.
                if (position == 1 && !WrapperApplication.isLoggedIn()) {
                    startActivity(LoginActivity.getIntent(_mActivity));
                    mViewPager.setCurrentItem(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private ArrayList<WrapperMvpFragment> initFragment() {
        // Clearing first keeps the list at exactly two entries across rebuilds.
        list.clear();
        titles = new String[]{_mActivity.getString(R.string.s_recommended), _mActivity.getString(R.string.s_focus_on)};

        // Storing the type here is what lets a later response with the same type skip the rebuild.
        show_type = recommendedVoV2.show_type;
     // Both "list" and any unrecognised value use RecommendedFragment; only "square" selects
     // RecommendedFragmentV2.
     if(show_type.equals("list")){
         list.add(RecommendedFragment.newInstance(recommendedVoV2, this));
     }else if(show_type.equals("square")){
         list.add(RecommendedFragmentV2.newInstance(recommendedVoV2, this));
     }else{
         list.add(RecommendedFragment.newInstance(recommendedVoV2, this));
     }
        list.add(FocusFragment.newInstance());

        return list;
    }


    private void initTitleIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        // With adjust mode off, titles keep their own widths instead of splitting the bar evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            @SuppressLint("ResourceType")
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In MODE_EXACTLY the line is always the 30 dp set below, whatever the title
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(ScreenUtils.dp(30));
                indicator.setYOffset(ScreenUtils.dp(8));
                // The line colour follows the current theme colour string, parsed with
                // Color.parseColor.
                indicator.setColors(Color.parseColor(ThemeColors.getThemeColor()));
                return indicator;

            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[position]);
                titleView.setPadding(30, 0, 30, 0);
                // ScreenUtils.sp already yields pixels, so the size is given in COMPLEX_UNIT_PX to
                // avoid scaling it twice.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.sp(34));
                titleView.setNormalColor(getResources().getColor(R.color.colorBack));
                titleView.setSelectedColor(getResources().getColor(R.color.colorFore));
                titleView.setText(titles[position]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This is the same login guard as the page listener, applied to taps on a
                        // title.
                        if (position == 1 && !WrapperApplication.isLoggedIn()) {
                            startActivity(LoginActivity.getIntent(_mActivity));
                            mViewPager.setCurrentItem(0);
                        } else {
                            mViewPager.setCurrentItem(position);
                        }
                    }
                });
                return titleView;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow the pager's scrolling and page selection.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    @Override
    public void onRefresh() {
        // Re-requests the list with the loading dialog; the response rebuilds the tabs only if
        // show_type has changed.
        getData(true);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Sets a light status bar font over statusBarView; any exception from this setup is
        // ignored.
        try {
            ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(false).init();
        } catch (Exception e) {

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The silent reload runs only once the tabs exist; before that, the request from
            // loadData is still pending or has failed.
            if(!TextUtils.isEmpty(show_type)){
                getData(false);
            }
        }
    }
}
