/*
 * Shows the user's saved items as two swipeable pages under a tab strip, with a search bar that
 * filters both pages. initView fills titles, then builds the pager, the tab indicator and the
 * search handlers. A submitted keyword, or a cancel after a search, reaches every page through its
 * onActivityResult with result code 2 and a "keyword" extra. Results that come back to this screen
 * are forwarded as a quiet reload (result code 1) to either the first or the second page.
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

import androidx.annotation.Nullable;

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
 * 收藏
 */
public class CollectActivity extends WrapperMvpActivity<CommonPresenter> {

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

    /**
     * Tab labels in the same order as the pages built in initFragment; their count sets both the
     * tab count and the pager's offscreen limit.
     */
    private String[] titles;

    private TabAdapter tabadapter;
    /**
     * Holds the pager's pages in fixed order: index 0 is the collect list and index 1 the promote
     * list, which onActivityResult relies on when picking a page.
     */
    private List<WrapperMvpFragment> list;
    /**
     * Last text submitted from the search field; it stays null until the first search, and cancel
     * uses it to decide whether the pages need an unfiltered reload.
     */
    private String keyWord;

    private void init() {
        tabadapter = new TabAdapter(getSupportFragmentManager(), initFragment());
        mViewPager.setAdapter(tabadapter);
        // With two titles the limit is 2, so ViewPager keeps both pages alive and a keyword
        // broadcast reaches a page that has already been created.
        mViewPager.setOffscreenPageLimit(titles.length);
    }

    private List<WrapperMvpFragment> initFragment() {
        list = new ArrayList<>();
        // An empty keyword argument makes each page start with an unfiltered list.
        list.add(CollectFragment.newInstance(""));
        list.add(PromoteFragment.newInstance(""));
        return list;
    }

    private void initTitleIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the tab titles evenly across the full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set next, so it does not
                // stretch to the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(ScreenUtils.scaleSize(30));
                indicator.setColors(Color.parseColor(ThemeColors.getThemeColor()));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[position]);
                titleView.setPadding(20, 0, 20, 0);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleTextSize(30));
                titleView.setNormalColor(getResources().getColor(R.color.textLesser));
                titleView.setSelectedColor(Color.parseColor(ThemeColors.getThemeColor()));
                titleView.setText(titles[position]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured per title, so tapping a title jumps to its own
                        // page.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return titleView;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Binding runs after the navigator is set so that the indicator follows pager scrolls and
        // selections.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_collect;

    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // titles must be assigned before init() and initTitleIndicator(), because both read
        // titles.length.
        titles = new String[]{getString(R.string.s_article), getString(R.string.s_promote)};
        titleView.setTitle(getString(R.string.s_collection));
        tvTitleRight.setText(getString(R.string.s_cancel));
        init();
        initTitleIndicator();
        initSearch();
    }

    @OnClick({R.id.ll_search_group_chat, R.id.et_input_search_group_chat, R.id.iv_del_input_search_group_chat, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Swaps the collapsed bar for the editable one and shows cancel; requestFocus then
            // fires the focus listener from initSearch, which opens the keyboard.
            case R.id.ll_search_group_chat:
                tvTitleRight.setVisibility(View.VISIBLE);
                llSearchGroupChat.setVisibility(View.GONE);
                llSearchGroupChatV2.setVisibility(View.VISIBLE);
                etInputSearchGroupChat.setFocusable(true);
                etInputSearchGroupChat.setFocusableInTouchMode(true);
                etInputSearchGroupChat.requestFocus();
                break;
            case R.id.et_input_search_group_chat:
                etInputSearchGroupChat.setFocusable(true);
                etInputSearchGroupChat.setFocusableInTouchMode(true);
                etInputSearchGroupChat.requestFocus();
                break;
            // Clearing the text does not resend anything, so the pages keep the last keyword until
            // the next submit or cancel.
            case R.id.iv_del_input_search_group_chat:
                etInputSearchGroupChat.setText("");
                etInputSearchGroupChat.setFocusable(true);
                etInputSearchGroupChat.setFocusableInTouchMode(true);
                etInputSearchGroupChat.requestFocus();
                break;
            // Cancel restores the collapsed bar and makes the field unfocusable again; only a
            // later tap on the collapsed bar re-enables it.
            case R.id.tv_title_right:
                etInputSearchGroupChat.setText("");
                tvTitleRight.setVisibility(View.GONE);
                llSearchGroupChat.setVisibility(View.VISIBLE);
                llSearchGroupChatV2.setVisibility(View.GONE);
                etInputSearchGroupChat.setFocusable(false);
                etInputSearchGroupChat.setFocusableInTouchMode(false);
                etInputSearchGroupChat.clearFocus();
                // Reloads only when a filter was applied. For example, keyWord "abc" is reset to
                // "" and each page receives code 2 with an empty keyword, so it reloads from page
                // 1. A null or empty keyWord sends nothing.
                if (!TextUtils.isEmpty(keyWord)) {
                    keyWord = "";
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).onActivityResult(0, 2, new Intent().putExtra("keyword", keyWord));
                    }
                }
                break;
        }
    }

    private void initSearch() {
        etInputSearchGroupChat.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The keyboard is opened only when focus is gained; hiding it is done in the
                // editor-action handler.
                if(hasFocus){
                    InputMethodManager inputMgr = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMgr.showSoftInput(etInputSearchGroupChat, 0);
                }
            }
        });
        etInputSearchGroupChat.setHint(getString(R.string.f_search));//搜索
        etInputSearchGroupChat.setImeActionLabel(getString(R.string.f_search),
                EditorInfo.IME_ACTION_SEARCH);
        // Runs for any editor action, not only the search key. Empty text is still broadcast,
        // which gives an unfiltered reload. Returning true consumes the action.
        etInputSearchGroupChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                keyWord = etInputSearchGroupChat.getText().toString();
                if (!TextUtils.isEmpty(keyWord)){
                }
                // Every page receives the text with result code 2, so each one reloads from page 1
                // with the new filter.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).onActivityResult(0, 2, new Intent().putExtra("keyword", keyWord));
                }
                // The field is made unfocusable and the keyboard is hidden, so it cannot take
                // focus again until a tap re-enables it.
                etInputSearchGroupChat.setFocusable(false);
                etInputSearchGroupChat.setFocusableInTouchMode(false);
                etInputSearchGroupChat.clearFocus();
                InputMethodManager inputMgr = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMgr.hideSoftInputFromWindow(etInputSearchGroupChat.getWindowToken(), 0);
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 reloads the second page and any other code reloads the first, both quietly
        // with code 1. The guard covers a result that arrives before the pages are built.
        if (resultCode == 1) {
            if (list == null || list.size() == 0) { return; }
            list.get(1).onActivityResult(0, 1, null);
        } else {
            if (list == null || list.size() == 0) { return; }
            list.get(0).onActivityResult(0, 1, null);
        }
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, CollectActivity.class);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }

    @Override
    public void showContentView(String api, BaseVo response) {
    }

    /**
     * Opens the separate search screen with request code 2; its result comes back through
     * onActivityResult and, unless it is code 1, reloads the first page.
     */
    @OnClick(R.id.iv_title_right)
    public void onViewClicked() {
        //搜索
        startActivityForResult(SearchCollectionActivity.getIntent(mActivity),2);
    }
}
