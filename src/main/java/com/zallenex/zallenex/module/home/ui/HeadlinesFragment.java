/*
 * Shows a tabbed news headline screen with one NewsFragmentV2 page per category and a
 * MagicIndicator title strip bound to the ViewPager. When online it requests the category list and
 * merges it in setData. When offline it rebuilds from the JSON list cached in MMKV under
 * "channel". finallyData, titles and list are kept index-aligned, so init must run before
 * initTitleIndicator, whose adapter reads the titles that initFragment fills. Child pages report
 * scroll state back through onScrollState, which slides a red video-ad badge aside. A reset from
 * the channel dialog or a ChannelEvent rebuilds the tabs from the cache.
 */
package com.zallenex.zallenex.module.home.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.zallenex.zallenex.module.home.vo.CategoryVo;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import app.bridge.ActivityLauncher;
import app.bridge.event.model.ChannelEvent;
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

import org.greenrobot.eventbus.Subscribe;

import ui.theme.skin.color.ThemeColors;
import ui.screen.adapt.common.utils.ScreenUtils;

public class HeadlinesFragment extends WrapperStatusFragment<CommonPresenter> implements EditChannelDialog.EditChannelListener, NewsFragmentV2.ScrollStateListener {
    /**
     * Shared key-value store: "channel" holds the JSON tab list, including the recommended entry,
     * and "modified_Classification_consulting" says whether the saved order should override the
     * server order.
     */
    private MMKV mmkv = WrapperApplication.getMmkv();
    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;
    @BindView(R.id.rl_red)
    public RelativeLayout rlRed;
    @BindView(R.id.iv_red_img)
    public ImageView ivRedImg;
    public int screen_x;
    private CategoryVo categoryVo;
    private FragmentDreamAdapter tabAdapter;
    private String[] titles;
    private List<CategoryVo.DataBean> finallyData;
    /**
     * Category id of the page on screen, used by resetChannel to return to it after a rebuild. -1
     * means unset, but it is also the recommended tab's id, so either way initFragment resolves it
     * to the first entry.
     */
    private int viewPageShowCategory_id = -1;
    /**
     * The same list instance is handed to every new adapter and is cleared and refilled by
     * initFragment.
     */
    private ArrayList<WrapperMvpFragment> list = new ArrayList<>();

    public static WrapperMvpFragment newInstance() {
        HeadlinesFragment fragment = new HeadlinesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_head_lines;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The badge is shown only when the config status equals 1. Its image background must be an
        // AnimationDrawable, or the cast throws ClassCastException.
        if (WrapperApplication.getConfigs().ad_app_video_status == 1) {
            rlRed.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) ivRedImg.getBackground();
            animationDrawable.start();
        } else {
            rlRed.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // Online always refetches. Offline prefers the cached list and only falls back to a
        // request when nothing is cached.
        if (isNetworkConnected()) {
            getData();
        } else {
            processShowContentView();
            String finalCategory = mmkv.decodeString("channel", "");
            if (!TextUtils.isEmpty(finalCategory)) {
                // The cached list already starts with the recommended tab written by setData, so
                // it is not added again here.
                finallyData = JSON.parseArray(finalCategory, CategoryVo.DataBean.class);
                init();
                initTitleIndicator();
            } else {
                getData();
            }
        }
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    /**
     * 是否有网络
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) _mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null) {
            return ni.isAvailable();
        }
        return false;
    }

    private void getData() {
        // The request runs without a progress dialog, and its result arrives in showContentView.
        presenter.setNeedDialog(false);
        presenter.postData("api/news/get_category_list.html", new RequestParamsBuilder().getParams(), null, CategoryVo.class);
    }

    private void setData() {
        // finallyData is reset first. On an empty or missing response the method returns with no
        // tabs rebuilt and the cache untouched.
        finallyData = new ArrayList<>();
        if (categoryVo == null || categoryVo.data == null || categoryVo.data.size() == 0) return;
        //		1、获取本地的列表数据 和 网络数据。
        //		2、根据网络数据补充本地数据
        //		3、根据本地数据去修改网络数据的排序
        String locatioinCategory = mmkv.decodeString("channel", "");
        // The server order is used as is unless both a cached list exists and the modified flag is
        // set.
        if (TextUtils.isEmpty(locatioinCategory) || !mmkv.decodeBool("modified_Classification_consulting")) {
            finallyData.addAll(categoryVo.data);
        } else {
            List<CategoryVo.DataBean> locationData = JSON.parseArray(locatioinCategory, CategoryVo.DataBean.class);
            if (locationData != null && locationData.size() != 0) {
                // Each saved entry is kept only if the server still has its id, and its name is
                // refreshed from the server. The cached recommended entry (id -1) has no server
                // match, so it is dropped here and re-added at position 0 below, which avoids
                // duplicating it.
                for (int i = 0; i < locationData.size(); i++) {
                    locationData.get(i).isExist = false;
                    for (int j = 0; j < categoryVo.data.size(); j++) {
                        if (locationData.get(i).category_id == categoryVo.data.get(j).category_id) {
                            locationData.get(i).cate_name = categoryVo.data.get(j).cate_name;
                            locationData.get(i).isExist = true;
                        }
                    }
                }

                // Example: server [A,B,C,D] and saved [C,A]. A and C are marked existing, while B
                // keeps index 1 and D keeps index 3.
                for (int i = 0; i < categoryVo.data.size(); i++) {
                    categoryVo.data.get(i).isExist = false;//这里是标记网络数据是否存在于本地数据中
                    categoryVo.data.get(i).index = i;//这里是记录网络数据下标 用来确定本地数据和网络数据的顺序差
                    for (int j = 0; j < locationData.size(); j++) {
                        if (categoryVo.data.get(i).category_id == locationData.get(j).category_id) {
                            categoryVo.data.get(i).isExist = true;
                        }
                    }
                }
            }

            //根据标识删除掉本地有网络没有的数据
            for (int i = locationData.size() - 1; i >= 0; i--) {
                if (!locationData.get(i).isExist) {
                    locationData.remove(i);
                }
            }

            //根据标识把本地有的数据从网络数据中去除 避免重复
            for (int i = categoryVo.data.size() - 1; i >= 0; i--) {
                if (categoryVo.data.get(i).isExist) {
                    categoryVo.data.remove(i);
                }
            }

            //优先添加本地数据
            finallyData.addAll(locationData);
            //遍历网络数据，去查找本地数据有没有相同的数据 没有就按网络数据下标往里塞，下标大于途中已有数据总数就直接添加到最后 避免出现数组越界
            for (int k = 0; k < categoryVo.data.size(); k++) {
                CategoryVo.DataBean dataBean = categoryVo.data.get(k);
                if (dataBean.index <= finallyData.size()) {
                    finallyData.add(dataBean.index, dataBean);
                } else {
                    finallyData.add(dataBean);
                }
            }
        }

        //添加推荐标签
        CategoryVo.DataBean comTransactionData = new CategoryVo.DataBean();
        comTransactionData.category_id = -1;
        comTransactionData.cate_name = "推荐";
        // Inserted at 0, so the recommended tab is always the first page.
        finallyData.add(0, comTransactionData);

        Gson gson = new Gson();
        // The merged list, recommended tab included, is what loadData and resetChannel later read
        // back.
        String finalCategory = gson.toJson(finallyData);
        mmkv.encode("channel", finalCategory);
        init();
        initTitleIndicator();
    }

    private void init() {
        // initFragment runs as the adapter argument, filling titles and list before the indicator
        // is built.
        tabAdapter = new FragmentDreamAdapter(getChildFragmentManager(), initFragment());
        // Stale page views are dropped before the new adapter is attached.
        mViewPager.removeAllViews();
        mViewPager.removeAllViewsInLayout();
        mViewPager.setAdapter(tabAdapter);
        // Up to three pages on each side of the current one are kept alive.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Records the selected category so a later reset can reselect it by id rather than
                // by position.
                viewPageShowCategory_id = finallyData.get(position).category_id;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private ArrayList<WrapperMvpFragment> initFragment() {
        // 初始化Fragment
        list.clear();
        titles = new String[finallyData.size()];
        // Precondition: finallyData is non-empty, otherwise get(0) throws.
        if (viewPageShowCategory_id == -1) {
            viewPageShowCategory_id = finallyData.get(0).category_id;
        }
        for (int i = 0; i < finallyData.size(); i++) {
            // Passing this makes each page report scrolling to onScrollState.
            list.add(NewsFragmentV2.newInstance(finallyData.get(i).category_id, this));
            titles[i] = finallyData.get(i).cate_name;
        }
        return list;
    }

    @Override
    public void editChannel(boolean isReset) {
        // A call with false does nothing.
        if (isReset) {
            resetChannel();
        }
    }

    /**
     * Rebuilds the tabs from the cached list, then moves to the page whose id matches the last
     * shown category. It delivers onActivityResult(0, 2, null) to that page. If the id is gone, no
     * page is selected explicitly.
     */
    private void resetChannel() {
        String finalCategory = mmkv.decodeString("channel", "");
        List<CategoryVo.DataBean> channelData = JSON.parseArray(finalCategory, CategoryVo.DataBean.class);
        // A missing or empty cache leaves the current tabs untouched.
        if (channelData == null || channelData.isEmpty()) return;
        if (finallyData == null) finallyData = new ArrayList<>();
        finallyData.clear();
        finallyData.addAll(channelData);
        init();
        initTitleIndicator();
        for (int i = 0; i < finallyData.size(); i++) {
            if (finallyData.get(i).category_id == viewPageShowCategory_id) {
                mViewPager.setCurrentItem(i);
                list.get(i).onActivityResult(0, 2, null);
                return;
            }
        }
    }

    private void initTitleIndicator() {
        // A fresh navigator is built on every rebuild, and its count comes from titles, so init
        // must already have run.
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @SuppressLint("ResourceType")
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator pagerIndicator = new LinePagerIndicator(context);
                pagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The underline is exactly 30 dp wide and sits 8 dp from the bottom.
                pagerIndicator.setLineWidth(ScreenUtils.dp(30));
                pagerIndicator.setYOffset(ScreenUtils.dp(8));
                pagerIndicator.setColors(Color.parseColor(ThemeColors.getPrimaryColor()));
                return pagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setPadding(20, 0, 20, 0);
                // The value from ScreenUtils.sp is applied as raw pixels.
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.sp(34));
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.textMinor));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(ThemeColors.getPrimaryColor()));
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title selects its page, and ViewPagerHelper keeps the
                        // indicator in step with swipes.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    @Subscribe
    public void onMemberEvent(ChannelEvent homeChannelEvent) {
        // EventBus may deliver this event off the main thread, and resetChannel touches views.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetChannel();
            }
        });
    }

    private void showVerifyPasswordDialog() {
        DialogFragment editChannelDialog = EditChannelDialog.newInstance(o -> editChannel(o));
        editChannelDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTheme);
        editChannelDialog.show(getChildFragmentManager(), "HomeFragment");
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Only the category-list response is handled; other URLs are ignored.
        if (url.contains("api/news/get_category_list.html")) {
            categoryVo = (CategoryVo) dataVo;
            setData();
        }
    }

    /**
     * The last scroll state that was reported. A repeat of the same state is ignored, so the badge
     * moves only on a change.
     */
    public boolean thisScrolled;

    @Override
    public void onScrollState(boolean isScrolled) {
        String s = (openAnimation + " 、、 " + isScrolled);
        if (thisScrolled == isScrolled) return;
        thisScrolled = isScrolled;
        // While a badge animation runs, openAnimation is false and the new state is applied after
        // 800 ms, longer than the 500 ms slide. The delayed call does not recheck the state.
        if (openAnimation) {
            animateRedBadge(isScrolled);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateRedBadge(isScrolled);
                }
            }, 800);
        }
    }

    /**
     * Cleared when animateRedBadge starts and set again when the slide ends.
     */
    public boolean openAnimation = true;

    /**
     * Scrolled: the badge slides 100 px right, the image fades from 1 to 0.8, and after 690 ms the
     * background alpha is set to 220 of 255. Not scrolled: the badge slides back from 100 px to 0,
     * the alpha returns to 255, and the image fades from 0.8 to 1 over 800 ms.
     */
    private void animateRedBadge(boolean isScrolled) {
        Animation animRed;
        openAnimation = false;
        rlRed.clearAnimation();
        ivRedImg.clearAnimation();
        AlphaAnimation alphaAnim;
        if (isScrolled) {
            // This TranslateAnimation constructor takes absolute pixel deltas.
            animRed = new TranslateAnimation(0, 100, 0, 0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivRedImg.getBackground().setAlpha(220);
                }
            }, 690);
            alphaAnim = new AlphaAnimation(1f, 0.8f);
            alphaAnim.setDuration(500);
            alphaAnim.setFillAfter(true);
            ivRedImg.setAnimation(alphaAnim);
            alphaAnim.startNow();
        } else {
            animRed = new TranslateAnimation(100, 0, 0, 0);
            ivRedImg.getBackground().setAlpha(255);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 790);
            AnimationSet animationSet = new AnimationSet(true);
            alphaAnim = new AlphaAnimation(0.8f, 1f);
            alphaAnim.setDuration(800);
            animationSet.addAnimation(alphaAnim);
            ivRedImg.startAnimation(animationSet);
        }
        animRed.setDuration(500);
        rlRed.setAnimation(animRed);
        animRed.setFillEnabled(true);
        // Fill-after keeps the badge at its end offset after the slide finishes.
        animRed.setFillAfter(true);
        animRed.startNow();
        animRed.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Lets onScrollState animate immediately again.
                openAnimation = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @OnClick({R.id.iv_screening, R.id.rl_red})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_screening:
                showVerifyPasswordDialog();
                break;
            case R.id.rl_red:
                // Opens the ad video URL taken from the app config.
                ActivityLauncher.openWebPage(_mActivity,"",WrapperApplication.getConfigs().ad_app_video_url);
                break;
        }
    }
}
