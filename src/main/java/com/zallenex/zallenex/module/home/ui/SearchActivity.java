/*
 * Runs a search screen with two panels that take turns on screen: a grid of saved search history
 * and a results area. A launch type and a live switch from the app config decide the tab titles.
 * The ViewPager holds only placeholder pages, and each page change swaps the matching results
 * fragment into ll_search_results. Submitting text from the keyboard or tapping a history item
 * hides the history panel and passes the keyword to the current results fragment; a new keyword is
 * also inserted into the local history table. When the input gains focus, the history panel comes
 * back and is reloaded.
 */
package com.zallenex.zallenex.module.home.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.adapter.TabAdapter;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.greendaos.entity.SearchHistoryVo;
import com.zallenex.zallenex.module.home.adapter.HistoryAdapter;
import com.zallenex.zallenex.module.live.MoreLiveFragment;

import java.util.ArrayList;
import java.util.List;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import app.image.ResourceUtils;
import com.gyf.immersionbar.ImmersionBar;
import app.common.base.group.cache.GroupCacheUtils;
import app.order.db.OrderDbManager;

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

import ui.screen.adapt.common.utils.ScreenUtils;
import ui.theme.skin.color.ThemeColors;
import ui.callback.HolderHelper;

/**
 * showContentView and loadData do nothing here, so the screen's data comes from the local history
 * store and from the results fragments.
 */
public class SearchActivity extends WrapperMvpActivity<CommonPresenter> {

    /**
     * Each bound view field is set by the binding constructor and reset to null by unbind, so
     * these views are usable only between those two points.
     */
    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.mIndicatorTitle)
    public MagicIndicator mIndicator;

    @BindView(R.id.et_input_search)
    public EditText etInputSearch;
    @BindView(R.id.iv_del_input_search)
    public ImageView ivDelInputSearch;
    @BindView(R.id.tv_noe_history)
    public TextView tvNoeHistory;
    @BindView(R.id.tv_history)
    public TextView tvHistory;
    @BindView(R.id.iv_open_history)
    public ImageView ivOpenHistory;
    @BindView(R.id.iv_delete_history)
    public ImageView ivDeleteHistory;
    @BindView(R.id.ll_is_are_history)
    public LinearLayout llIsAreHistory;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ll_historical)
    public LinearLayout llHistorical;
    @BindView(R.id.ll_search_results)
    public FrameLayout llSearchResults;
    @BindView(R.id.s_view_pager)
    public SolveViewPager mViewPager;
    @BindView(R.id.rl_search_title)
    public RelativeLayout rlSearchTitle;
    @BindView(R.id.rl_search_v1)
    public RelativeLayout rlSearchV1;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;


    private TabAdapter tabadapter;
    /**
     * Placeholder pages for the ViewPager, one per title, rebuilt by initFragment.
     */
    private ArrayList<WrapperMvpFragment> list = new ArrayList<>();
    /**
     * After showFragment runs, at most one of these three references is non-null: the one for the
     * current tab.
     */
    private SearchHeadlinesFragment searchHeadlinesFragment;//头条
    private SearchVideoFragment searchVideoFragment;//小视频
    private MoreLiveFragment moreLiveFragment;//直播
    /**
     * Set only in initFragment, for type 1 to 4; showFragment matches these strings against its
     * switch cases, so the texts must stay identical.
     */
    private String[] titles;
    /**
     * Launch mode from the "type" extra; it picks the tab set and header layout in initFragment.
     */
    private int type;
    /**
     * Tab index to open with, from the extra; it defaults to 0.
     */
    private int thisSelectedPosition;
    /**
     * The first backing list handed to the history adapter; queryHistory later replaces the
     * adapter data through setList.
     */
    private List<SearchHistoryVo> lists = new ArrayList<>();
    private HistoryAdapter adapter;
    /**
     * Last submitted or tapped query. It is also given to each newly created results fragment, so
     * a tab switch keeps the current search.
     */
    private String keyword;
    private String hotSearch;
    /**
     * When true, queryHistory loads every row instead of only the first pageSize rows; the history
     * title and the expand icon toggle it.
     */
    private boolean isQueryAll;
    /**
     * Rows shown while the history is collapsed; it is also the row count above which the expand
     * icon appears.
     */
    private int pageSize = 10;

    /**
     * Leaves out thisSelectedPosition, so initView starts on tab 0.
     */
    public static Intent getIntent(Context context, int type) {
        return new Intent(context, SearchActivity.class)
                .putExtra("type", type);
    }

    /**
     * thisSelectedPosition is an index into the tab titles for the given type, e.g. 0 or 1 for
     * type 1 with live off.
     */
    public static Intent getIntent(Context context, int type, int thisSelectedPosition) {
        return new Intent(context, SearchActivity.class)
                .putExtra("type", type)
                .putExtra("thisSelectedPosition", thisSelectedPosition);
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_search_total;
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        type = getIntent().getIntExtra("type", 0);
        thisSelectedPosition = getIntent().getIntExtra("thisSelectedPosition", 0);
        // Sizes statusBarView to the system status bar and keeps the status bar icons light.
        ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(false).init();

        // The adapter has to exist before isShowHistorical below, which fills it through
        // queryHistory.
        adapter = new HistoryAdapter();
        // Two history entries per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        adapter.setNewInstance(lists);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped entry is already stored, so this path searches without inserting a
                // history row.
                SearchHistoryVo item = SearchActivity.this.adapter.getItem(position);
                String historyName = item.historyName;
                keyword = historyName;
                // Setting the text fires afterTextChanged, which shows the clear icon.
                etInputSearch.setText(keyword);
                searchResults(historyName);
            }
        });

        // Opens on the history panel; the results container stays hidden until a search runs.
        isShowHistorical(true);

        initSearch();
        // After 250 ms the click reaches onViewClicked through the bound listener, which makes the
        // input focusable and requests focus; the focus listener then opens the keyboard.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                etInputSearch.performClick();//等同于点击了EditText
            }
        }, 250);

        // init fills titles, so initTitleIndicator has to run after it. Both read titles.length,
        // which initFragment sets only for type 1 to 4.
        init();
        initTitleIndicator();
        // Index 0 is already current, so no page change fires; the first tab's fragment was shown
        // from initFragment. A higher index fires onPageSelected, which swaps in that tab's
        // fragment.
        mViewPager.setCurrentItem(thisSelectedPosition);
    }

    private void init() {
        // initFragment both sets titles and returns the placeholder pages.
        tabadapter = new TabAdapter(getSupportFragmentManager(), initFragment());
        mViewPager.setAdapter(tabadapter);
        // A limit equal to the tab count keeps every placeholder page attached.
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Results live in ll_search_results, not in the pager pages, so each page change
                // rebuilds the results fragment that matches the title.
                showFragment(titles[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 首次加载初始化 设置fragment
     */
    private List<WrapperMvpFragment> initFragment() {
        // An open_live value of 1 adds a live tab; any other value leaves it out.
        int mOpen_live = WrapperApplication.getConfigs().open_live;

        // Type 1 never changes the two header rows, so they keep their layout visibility.
        if (type == 1) {
            if (mOpen_live == 1) {//是否打开直播
                titles = new String[]{"头条", "小视频", "直播"};

            } else {
                titles = new String[]{"头条", "小视频"};
            }
            // Shows the first tab's results now, because moving the pager to item 0 later raises
            // no page change.
            showFragment(titles[0]);
        } else if (type == 2) {
            if (mOpen_live == 1) {//是否打开直播
                titles = new String[]{"小视频", "直播"};
            } else {
                titles = new String[]{"小视频"};
            }

            // With open_live 0 there is a single tab, so the tabbed header is swapped for
            // rlSearchV1 and the cancel text takes colorFore. A value such as 2 drops the live tab
            // but still shows the tabbed header.
            if (mOpen_live == 0) {
                rlSearchTitle.setVisibility(View.GONE);
                rlSearchV1.setVisibility(View.VISIBLE);
                tvCancel.setTextColor(ResourceUtils.getColor(R.color.colorFore));
            } else {
                rlSearchTitle.setVisibility(View.VISIBLE);
                rlSearchV1.setVisibility(View.GONE);
            }

            showFragment("小视频");
        } else if (type == 3) {
            if (mOpen_live == 1) {//是否打开直播
                titles = new String[]{"小视频", "直播"};
            } else {
                titles = new String[]{"小视频"};
            }

            if (mOpen_live == 0) {
                rlSearchTitle.setVisibility(View.GONE);
                rlSearchV1.setVisibility(View.VISIBLE);
                tvCancel.setTextColor(ResourceUtils.getColor(R.color.colorFore));
            } else {
                rlSearchTitle.setVisibility(View.VISIBLE);
                rlSearchV1.setVisibility(View.GONE);
            }

            showFragment("小视频");
        } else if (type == 4) {
            if (mOpen_live == 1) {//是否打开直播
                titles = new String[]{"头条", "直播"};
            } else {
                titles = new String[]{"头条"};
            }

            if (mOpen_live == 0) {
                rlSearchTitle.setVisibility(View.GONE);
                rlSearchV1.setVisibility(View.VISIBLE);
                tvCancel.setTextColor(ResourceUtils.getColor(R.color.colorFore));
            } else {
                rlSearchTitle.setVisibility(View.VISIBLE);
                rlSearchV1.setVisibility(View.GONE);
            }
            showFragment(titles[0]);
        }
        // Makes a new list on each call, with one blank placeholder per title, e.g. three for type
        // 1 with live on.
        list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            list.add(PlaceholderFragment.newInstance());
        }
        return list;
    }


    /**
     * 搜索 操作
     */
    private void initSearch() {
        // Only gaining focus is acted on. searchResults and the editor action clear focus, so the
        // next tap goes through onViewClicked, which refocuses the field and brings history back.
        etInputSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isShowHistorical(true);

                    InputMethodManager manager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.showSoftInput(etInputSearch, 0);
                }
            }
        });

        //编辑框的接口
        etInputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows for any non-empty text.
                if (!TextUtils.isEmpty(s.toString())) {
                    ivDelInputSearch.setVisibility(View.VISIBLE);
                } else {
                    ivDelInputSearch.setVisibility(View.GONE);
                }
            }
        });

        //键盘的接口
        etInputSearch.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        // actionId is not checked, so every editor action is handled the same way; returning true
        // consumes it.
        etInputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                keyword = etInputSearch.getText().toString();
                // Empty input only shows a toast, but focus and the keyboard are still dropped
                // below.
                if (TextUtils.isEmpty(keyword)) {
                    showToast(getString(R.string.s_enter_search));
                } else {
                    searchResults(keyword);

                    // A keyword is stored only when no row with that name exists, so repeated
                    // searches add no duplicates; historyId is the current time in milliseconds.
                    List<SearchHistoryVo> search = GroupCacheUtils.queryByName(keyword);
                    if (search == null || search.size() == 0) {
                        SearchHistoryVo searchHistoryVo = new SearchHistoryVo();
                        searchHistoryVo.historyId = System.currentTimeMillis();
                        searchHistoryVo.historyName = keyword;

                        long addStatue = OrderDbManager.getInstance().getDaoSession().getSearchHistoryVoDao().insert(searchHistoryVo);
                        boolean serviceStatue = addStatue > 0;
                    }

                }
                // Turning off both focusable flags before clearFocus stops the field from taking
                // focus back at once; onViewClicked restores them on the next tap.
                etInputSearch.setFocusable(false);
                etInputSearch.setFocusableInTouchMode(false);
                etInputSearch.clearFocus();

                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etInputSearch.getWindowToken(), 0); //强制隐藏键盘

                return true;
            }
        });

    }

    /**
     * 从本地数据库获取搜索历史记录，如果有就显示历史记录，如果没有就显示缺省页
     */
    private void isShowHistorical(boolean isView) {
        // The two panels are set opposite: true shows history, false shows results.
        llHistorical.setVisibility(isView ? View.VISIBLE : View.GONE);
        llSearchResults.setVisibility(!isView ? View.VISIBLE : View.GONE);
        // History is reloaded each time it is shown, so a keyword inserted by a search appears
        // when the input is focused again.
        if (isView) {
            queryHistory();
        }
    }

    /**
     * 查询历史记录
     */
    private void queryHistory() {
        List<SearchHistoryVo> list2;
        // The collapsed view reads from offset 0, up to pageSize rows.
        if (!isQueryAll) {
            list2 = GroupCacheUtils.queryPage(0, pageSize);
        } else {
            list2 = GroupCacheUtils.queryAll();
        }

        // A null result leaves the grid and the empty-state views as they were.
        if (list2 != null) {
            adapter.setList(list2);

            String sb = "数据库" +
                    "数量" +
                    list2.size();

            // Shows either the history header or the no-history text, depending on whether the
            // loaded list has rows.
            llIsAreHistory.setVisibility(list2.size() > 0 ? View.VISIBLE : View.GONE);
            tvNoeHistory.setVisibility(list2.size() > 0 ? View.GONE : View.VISIBLE);
        }

        // The count covers every stored row. For example, 12 rows show the first 10 plus the
        // expand icon; exactly 10 rows hide the icon.
        long longCount = GroupCacheUtils.count();
        ivOpenHistory.setVisibility(longCount > pageSize ? View.VISIBLE : View.GONE);
    }

    // 搜索结果
    private void searchResults(String keyword) {
        isShowHistorical(false);
        // Only the current tab's fragment is non-null, so only it receives the keyword, through
        // onActivityResult with request 0, result 2 and a "keyword" extra.
        if (searchHeadlinesFragment != null) {
            Intent intent = new Intent();
            intent.putExtra("keyword", keyword);
            searchHeadlinesFragment.onActivityResult(0, 2, intent);
        }
        if (searchVideoFragment != null) {
            Intent intent = new Intent();
            intent.putExtra("keyword", keyword);
            searchVideoFragment.onActivityResult(0, 2, intent);
        }
        if (moreLiveFragment != null) {
            Intent intent = new Intent();
            intent.putExtra("keyword", keyword);
            moreLiveFragment.onActivityResult(0, 2, intent);
        }

        etInputSearch.setFocusable(false);
        etInputSearch.setFocusableInTouchMode(false);
        etInputSearch.clearFocus();
    }

    private void showFragment(String s) {
        // All three references are cleared first, so the null checks below always succeed and a
        // new fragment is created on every call. Each new fragment replaces any earlier one in
        // ll_search_results, so only the current tab's fragment stays in the container.
        searchHeadlinesFragment = null;
        searchVideoFragment = null;
        moreLiveFragment = null;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Only the case matching s adds a replace; a title with no case commits an empty
        // transaction.
        switch (s) {
            case "直播":
                if (moreLiveFragment == null) {
                    // keyword is still null if no search has run yet.
                    moreLiveFragment = MoreLiveFragment.newInstance(keyword, 1);
                    ft.replace(R.id.ll_search_results, moreLiveFragment);
                }
                break;
            case "头条":
                if (searchHeadlinesFragment == null) {
                    searchHeadlinesFragment = SearchHeadlinesFragment.newInstance(keyword);
                    ft.replace(R.id.ll_search_results, searchHeadlinesFragment);
                }
                break;
            case "小视频":
                if (searchVideoFragment == null) {
                    searchVideoFragment = SearchVideoFragment.newInstance(keyword);
                    ft.replace(R.id.ll_search_results, searchVideoFragment);
                }
                break;
        }
        // Allows the commit after the activity state has been saved, at the cost that such a
        // change can be lost on restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * Inflates common_empty_v2 for the history grid after all history is deleted; the helper
     * callback sets nothing on it.
     */
    public View getEmptyView(RecyclerView mRecyclerView) {
        return getHelperView(mRecyclerView, R.layout.common_empty_v2, new HolderHelper() {
            @Override
            public void help(DialogViewHelper helper) {

            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }


    /**
     * Also receives the delayed performClick scheduled in initView.
     */
    @OnClick({R.id.et_input_search, R.id.iv_del_input_search, R.id.tv_history, R.id.iv_open_history, R.id.iv_delete_history, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_history:
            case R.id.iv_open_history:
                //查询全部历史记录
                isQueryAll = !isQueryAll;
                // The expand icon's selected state mirrors isQueryAll, and queryHistory reloads
                // with the new limit.
                ivOpenHistory.setSelected(isQueryAll);
                queryHistory();
                break;
            case R.id.iv_del_input_search:
                // Clearing the text hides this icon through afterTextChanged.
                etInputSearch.setText("");
                break;
            case R.id.iv_delete_history:
                ivOpenHistory.setSelected(false);
                ivOpenHistory.setVisibility(View.GONE);

                // Removes every stored entry; the adapter is emptied, given the empty view, and
                // the no-history text is shown.
                GroupCacheUtils.deleteAll();
                lists.clear();
                adapter.setNewInstance(null);
                adapter.setEmptyView(getEmptyView(mRecyclerView));
                llIsAreHistory.setVisibility(View.GONE);
                tvNoeHistory.setVisibility(View.VISIBLE);
                break;
            case R.id.et_input_search:
                // Restores the flags dropped by searchResults and the editor action; gaining focus
                // then shows history and the keyboard.
                etInputSearch.setFocusable(true);
                etInputSearch.setFocusableInTouchMode(true);
                etInputSearch.requestFocus();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void initTitleIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Non-adjust mode lets each title keep its own width and scroll, instead of splitting the
        // bar evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @SuppressLint("ResourceType")
            @Override
            public IPagerIndicator getIndicator(Context context) {
                //指示器线
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line of the fixed width set next, scaled by ScreenUtils and
                // offset up from the bottom by the Y offset.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(ScreenUtils.toPixels(30));
                linePagerIndicator.setYOffset(ScreenUtils.toPixels(8));
                linePagerIndicator.setColors(Color.parseColor(ThemeColors.getColorHex()));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[position]);
                titleView.setPadding(20, 0, 20, 0);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.toTextPixels(34));
                titleView.setNormalColor(getResources().getColor(R.color.textSmall));
                titleView.setSelectedColor(getResources().getColor(R.color.colorFore));
                titleView.setText(titles[position]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moving the pager fires onPageSelected, which swaps the results fragment.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return titleView;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Forwards page scrolling and selection to the indicator, so the line and title colors
        // follow the pager.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }


}
