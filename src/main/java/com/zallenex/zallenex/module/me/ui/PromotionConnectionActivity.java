/*
 * Hosts a screen for picking a linked promotion link: it fills a view pager with one
 * PromotionConnectionFragment, builds a tab indicator that is then kept hidden, and drives a
 * two-state search bar. Tapping the collapsed bar switches to the input row and gives the field
 * focus. Pressing the keyboard action stores the text in keyWord and pushes it to every page
 * through onActivityResult with result code 2. Cancelling restores the collapsed bar and, only
 * when a keyword was active, pushes an empty keyword the same way so the pages reload without a
 * filter.
 */
package com.zallenex.zallenex.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.adapter.TabAdapter;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;

import java.util.ArrayList;
import java.util.List;

import me.winds.widget.component.SolveViewPager;
import me.winds.widget.usage.TitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import ui.screen.adapt.common.utils.ScreenUtils;
import ui.theme.skin.color.ThemeColors;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * <p>
 * - 收藏 - 关联推广链接
 *
 */
public class PromotionConnectionActivity extends WrapperMvpActivity<CommonPresenter> {

    @BindView(R.id.mIndicator)
    public MagicIndicator mIndicator;
    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;
    @BindView(R.id.ll_search_group_chat)
    public LinearLayout llSearchGroupChat;
    @BindView(R.id.et_input_search_group_chat)
    public EditText etInputSearchGroupChat;
    @BindView(R.id.iv_del_input_search_group_chat)
    public ImageView ivDelInputSearchGroupChat;
    @BindView(R.id.ll_search_group_chat_v2)
    public LinearLayout llSearchGroupChatV2;
    @BindView(R.id.tv_title_right)
    public TextView tvTitleRight;
    @BindView(R.id.tv_search_title)
    public TextView tvSearchTitle;
    /**
     * Tab labels; its length sets both the indicator's tab count and the view pager's offscreen
     * page limit.
     */
    private String[] titles;
    /**
     * Last submitted search text; an empty or null value means no filter is active, which the
     * cancel branch checks before reloading pages.
     */
    private String keyWord;
    private TabAdapter tabadapter;
    /**
     * Pages held by the pager; the search and cancel paths loop over it, so initFragment must fill
     * it before any search can run.
     */
    private List<WrapperMvpFragment> list;

    /**
     * Builds a plain launch intent with no extras or flags, for callers that start the screen
     * themselves.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, PromotionConnectionActivity.class);
    }
    /**
     * Starts the screen directly; FLAG_ACTIVITY_NEW_TASK lets this work from a context that is not
     * an activity, and a type extra of 1 is added.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PromotionConnectionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // Order matters: titles must exist before init and initTitleIndicator read its length.
        titles = new String[]{getString(R.string.s_article), getString(R.string.s_promote)};
        titleView.setTitle("关联推广链接");
        // The indicator is hidden, although initTitleIndicator still builds it and binds it to the
        // pager.
        mIndicator.setVisibility(View.GONE);
        tvTitleRight.setText(getString(R.string.s_cancel));
        tvSearchTitle.setText("搜索推广链接");
        // initSearch runs afterwards and sets its own hint, so this text does not stay on the
        // field.
        etInputSearchGroupChat.setHint("输入推广链接");
        init();
        initTitleIndicator();
        initSearch();
    }

    private void init() {
        // The adapter receives the list built by initFragment, which also stores it in the list
        // field used by the search paths.
        tabadapter = new TabAdapter(getSupportFragmentManager(), initFragment());
        mViewPager.setAdapter(tabadapter);
        // The limit equals the number of titles, here 2, so no page in the list is dropped when it
        // is off screen.
        mViewPager.setOffscreenPageLimit(titles.length);

    }

    private List<WrapperMvpFragment> initFragment() {
        list = new ArrayList<>();
        // A single page with an empty keyword and no type argument, so it runs in lazy, non-live
        // mode and closes this activity when a link is chosen.
        list.add(PromotionConnectionFragment.newInstance(""));
        return list;
    }

    /**
     * One handler for four views, dispatched on view id; it toggles between the collapsed search
     * bar and the input row that shows the cancel text.
     */
    @OnClick({R.id.ll_search_group_chat, R.id.iv_del_input_search_group_chat, R.id.et_input_search_group_chat,R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search_group_chat://搜索
                // Opening search shows cancel and swaps the collapsed bar for the input row; the
                // field is made focusable before requestFocus because a non-focusable view refuses
                // focus, and gaining focus opens the keyboard through the listener set in
                // initSearch.
                tvTitleRight.setVisibility(View.VISIBLE);
                llSearchGroupChat.setVisibility(View.GONE);
                llSearchGroupChatV2.setVisibility(View.VISIBLE);
                etInputSearchGroupChat.setFocusable(true);
                etInputSearchGroupChat.setFocusableInTouchMode(true);
                etInputSearchGroupChat.requestFocus();
                break;
            case R.id.iv_del_input_search_group_chat://删除搜索内容
                // Clearing the text does not run the search again; the pages keep the last keyword
                // until the keyboard action or cancel is used.
                etInputSearchGroupChat.setText("");

                etInputSearchGroupChat.setFocusable(true);
                etInputSearchGroupChat.setFocusableInTouchMode(true);
                etInputSearchGroupChat.requestFocus();
                break;
            case R.id.et_input_search_group_chat://搜索内容
                // Tapping the field turns focusability back on, which the search action switches
                // off after each submit.
                etInputSearchGroupChat.setFocusable(true);
                etInputSearchGroupChat.setFocusableInTouchMode(true);
                etInputSearchGroupChat.requestFocus();
                break;
            case R.id.tv_title_right:
                // Cancel reverses the opening steps; turning focusability off keeps the hidden
                // field from taking focus again.
                etInputSearchGroupChat.setText("");
                tvTitleRight.setVisibility(View.GONE);
                llSearchGroupChat.setVisibility(View.VISIBLE);
                llSearchGroupChatV2.setVisibility(View.GONE);
                etInputSearchGroupChat.setFocusable(false);
                etInputSearchGroupChat.setFocusableInTouchMode(false);
                etInputSearchGroupChat.clearFocus();
                // Only after a search has filtered the pages are they reloaded without a filter.
                if (!TextUtils.isEmpty(keyWord)) {
                    // Example: after a search for shop, keyWord becomes empty and each page
                    // receives keyword "" with result code 2, which sends it back to page 1
                    // without a title filter.
                    keyWord = "";
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).onActivityResult(0, 2, new Intent().putExtra("keyword", keyWord+""));
                    }
                }
                break;
        }
    }


    private void initTitleIndicator() {
        // Builds the tab strip from titles: in adjust mode the tabs share the width, each tab
        // click moves the pager, and ViewPagerHelper keeps the indicator in step with page swipes.
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                //设置指示器
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Line width and text size pass through ScreenUtils scaling; the line and
                // selected-title colors are parsed from the current theme color string.
                linePagerIndicator.setLineWidth(ScreenUtils.scaleWidth(30));
                linePagerIndicator.setColors(Color.parseColor(ThemeColors.getThemeColor()));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                //设置样式
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles[position]);
                colorTransitionPagerTitleView.setPadding(20, 0, 20, 0);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleHeight(30));
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.textLesser));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(ThemeColors.getThemeColor()));
                colorTransitionPagerTitleView.setText(titles[position]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is final so this listener can capture it; a click selects the
                        // page with the same index.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    private void initSearch() {
        // Any gain of focus, whether from the search bar, the delete icon or a tap on the field,
        // opens the soft keyboard for this field.
        etInputSearchGroupChat.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(etInputSearchGroupChat,0);
                }
            }
        });
        etInputSearchGroupChat.setHint(getString(R.string.f_search));
        // Labels the keyboard's action key; the listener below reacts to every editor action, not
        // only IME_ACTION_SEARCH, and returns true to consume it.
        etInputSearchGroupChat.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        etInputSearchGroupChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Example: typing shop and pressing search sets keyWord to shop and sends it to
                // each page with request code 0 and result code 2, which the page treats as a new
                // search from page 1 with a loading dialog; an empty field sends an empty keyword.
                keyWord = etInputSearchGroupChat.getText().toString();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).onActivityResult(0, 2, new Intent().putExtra("keyword", keyWord+""));
                }
                // Focus is dropped and focusability turned off so the focus listener cannot reopen
                // the keyboard that is hidden next.
                etInputSearchGroupChat.setFocusable(false);
                etInputSearchGroupChat.setFocusableInTouchMode(false);
                etInputSearchGroupChat.clearFocus();
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etInputSearchGroupChat.getWindowToken(), 0); //强制隐藏键盘
                return true;
            }
        });
    }


    @OnClick(R.id.iv_title_right)
    public void onViewClicked() {
        // Opens SearchCollectionActivity for a result, using request code 2.
        startActivityForResult(SearchCollectionActivity.getIntent(mActivity), 2);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public int getViewLayout() {
        // The activity_collect layout must contain every view id bound on this class.
        return R.layout.activity_collect;
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }
}
