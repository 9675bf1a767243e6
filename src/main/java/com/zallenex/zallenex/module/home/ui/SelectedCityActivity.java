/*
 * Lets the user pick a city from a server-supplied list shown alphabetically, with a letter side
 * bar, a text search, and a header for the current choice, the current location and recently
 * visited cities. loadData calls getData, the response comes back through showContentView, and
 * setData fills cityListDealWithVoList, which both the main list and the search filter read. Every
 * pick writes this_address_name and this_address_code to MMKV, sets result code 20 and finishes.
 * Picks from the main list or search results also pass through saveHistory, which extends the
 * history list that the header callback loaded from storage.
 */
package com.zallenex.zallenex.module.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.vo.ConfigsVo;
import com.google.gson.Gson;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.home.adapter.CityListAdapter;
import com.zallenex.zallenex.module.home.adapter.HistoryAccessCityVideoAdapter;
import com.zallenex.zallenex.module.home.adapter.SearchCityAdapter;
import com.zallenex.zallenex.module.home.vo.CityListDealWithVo;
import com.zallenex.zallenex.module.home.vo.CityListVo;
import com.zallenex.zallenex.widget.HintSideBar;
import com.zallenex.zallenex.widget.SideBar;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.wrapper.core.ui.helper.DialogViewHelper;
import ui.callback.HolderHelper;
import com.gyf.immersionbar.ImmersionBar;
import app.util.RequestParamsBuilder;
import app.util.RequestParams;

import me.winds.widget.usage.TitleView;

/**
 * Acts as the side bar's letter listener, so touching a letter scrolls the main list through
 * onChooseLetter.
 */
public class SelectedCityActivity extends WrapperStatusActivity<CommonPresenter> implements SideBar.OnChooseLetterChangedListener {
    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.iv_title_lefts)
    public ImageView ivTitleLefts;
    @BindView(R.id.et_input_search)
    public EditText etInputSearch;
    @BindView(R.id.iv_del_input_search)
    public ImageView ivDelInputSearch;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.hintSideBar)
    public HintSideBar hintSideBar;
    private LinearLayoutManager linearLayoutManager;
    private CityListAdapter adapter;
    /**
     * Full city list, sorted in place by setData. The same instance goes to the main adapter and
     * is scanned by the search filter.
     */
    private List<CityListDealWithVo.ListBean> cityListDealWithVoList = new ArrayList<>();
    /**
     * Recent cities, newest first. saveHistory keeps it at eight entries, and the header callback
     * replaces it with the stored list.
     */
    private List<CityListVo.ListBean> historyAccessCityList = new ArrayList<>();
    private HistoryAccessCityVideoAdapter historyAccessCityVideoAdapter;
    @BindView(R.id.ll_city_list)
    public LinearLayout llCityList;
    @BindView(R.id.mRecyclerView_search)
    public RecyclerView mRecyclerViewSearch;
    private SearchCityAdapter searchCityAdapter;
    private String keyWord;
    /**
     * Shared key-value store holding history_access_city as a JSON array plus the selected name
     * and code.
     */
    private MMKV mmkv = WrapperApplication.getMmkv();
    /**
     * Static, so it is shared by all instances. It is refreshed from
     * WrapperApplication.getConfigs() in the header callback and on a current-location click.
     */
    private static ConfigsVo configsVo;

    /**
     * The response is matched in showContentView by a tag that contains this same path, so both
     * strings must change together.
     */
    private void getData() {
        presenter.postData("api/common/get_city_list.html", new RequestParamsBuilder().getParams(), new RequestParams().buildParams(), CityListVo.class);
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, SelectedCityActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleLayout, Intent intent) {
        super.initView(savedInstanceState, titleLayout, intent);
        ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(false).init();
        hintSideBar.setOnChooseLetterChangedListener(this);
        adapter = new CityListAdapter();
        // Adds the header before the adapter is attached. The header callback wires the
        // current-location and history views.
        adapter.addHeaderView(getHeadView());
        linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Copies the picked row into CityListVo.ListBean, because history is stored and
                // parsed as that type.
                CityListVo.ListBean listBean = new CityListVo.ListBean();
                listBean.adcode = SelectedCityActivity.this.adapter.getItem(position).adcode;
                listBean.city_name = SelectedCityActivity.this.adapter.getItem(position).city_name;
                saveHistory(listBean);
                finish();
            }
        });
        /**
         * 搜索页面
         */
        etInputSearch.setHint("搜索城市或地区名称");
        searchCityAdapter = new SearchCityAdapter();
        mRecyclerViewSearch.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerViewSearch.setAdapter(searchCityAdapter);
        searchCityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                showToast("3333");
                CityListVo.ListBean listBean = new CityListVo.ListBean();
                listBean.adcode = searchCityAdapter.getItem(position).adcode;
                listBean.city_name = searchCityAdapter.getItem(position).city_name;
                saveHistory(listBean);
                finish();
            }
        });
        initSearch();
    }

    private void initSearch() {
        etInputSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {//获得焦点
                    InputMethodManager imManager = (InputMethodManager) mActivity.getSystemService(mActivity.INPUT_METHOD_SERVICE);
                    imManager.showSoftInput(etInputSearch, 0);
                }
            }
        });
        // Replaces the hint set just above and labels the keyboard's action key with the same
        // search string.
        etInputSearch.setHint(getString(R.string.f_search));
        etInputSearch.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        etInputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs for any editor action id. An empty keyword consumes the action and leaves
                // the views unchanged.
                keyWord = etInputSearch.getText().toString();
                if (TextUtils.isEmpty(keyWord)) {
                    return true;
                } else {
                    List<CityListDealWithVo.ListBean> searchCityList = new ArrayList<>();
                    for (int i = 0; i < cityListDealWithVoList.size(); i++) {
                        CityListDealWithVo.ListBean bean = cityListDealWithVoList.get(i);
                        // The match is a plain case-sensitive substring test. For example, a
                        // keyword of "an" keeps every city name that contains "an" anywhere.
                        if (bean.city_name.contains(keyWord)) {
                            searchCityList.add(bean);
                        }
                    }
                    // Swaps the full list for the results list; tapping the clear icon swaps them
                    // back.
                    llCityList.setVisibility(View.GONE);
                    mRecyclerViewSearch.setVisibility(View.VISIBLE);
                    if (searchCityList.size() == 0) {
                        searchCityAdapter.setEmptyView(getEmptyView(mRecyclerView, -1, ""));
                    }
                    searchCityAdapter.setNewInstance(searchCityList);
                    // Drops focus so the soft keyboard closes. Tapping the field later restores
                    // focusability in onViewClicked.
                    etInputSearch.setFocusable(false);
                    etInputSearch.setFocusableInTouchMode(false);
                    etInputSearch.clearFocus();
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etInputSearch.getWindowToken(), 0);
                    return true;
                }
            }
        });
    }

    private void saveHistory(CityListVo.ListBean dataBean) {
        boolean isMatch = false;
        for (int i = 0; i < historyAccessCityList.size(); i++) {
            if (dataBean.adcode.equals(historyAccessCityList.get(i).adcode)) {
                isMatch = true;
                break;
            } else {
                isMatch = false;
            }
        }
        if (!isMatch) {
            if (historyAccessCityList.size() == 8) {
                historyAccessCityList.remove(7);
            }
            historyAccessCityList.add(0, dataBean);
            String json = new Gson().toJson(historyAccessCityList);
            mmkv.encode("history_access_city", json);
        }
        // These two keys are what the header reads back as the current choice the next time the
        // screen opens.
        mmkv.encode("this_address_name", dataBean.city_name);
        mmkv.encode("this_address_code", dataBean.adcode);
        setResult(20);
    }

    /**
     * Converts each response entry into a (name, adcode) row, then sorts with that row type's
     * natural ordering so that letter lookup can find each letter's first position. Rows are
     * appended to the existing list.
     */
    private void setData(CityListVo dataVo) {
        if (dataVo.list.size() != 0) {
            for (int i = 0; i < dataVo.list.size(); i++) {
                CityListVo.ListBean cityListBean = dataVo.list.get(i);
                cityListDealWithVoList.add(new CityListDealWithVo.ListBean(cityListBean.city_name, cityListBean.adcode));
            }
        }
        Collections.sort(cityListDealWithVoList);
        adapter.setNewInstance(cityListDealWithVoList);
    }

    /**
     * Ignores image and str and always inflates the fixed city_list_empty layout.
     */
    @Override
    public View getEmptyView(RecyclerView parent, final int image, final CharSequence str) {
        return getHelperView(parent, R.layout.city_list_empty, new HolderHelper() {
            @Override
            public void help(DialogViewHelper helper) {

            }
        });
    }

    /**
     * Builds the header inside a helper callback. It also loads history and wires the
     * current-location and history click handlers.
     */
    public View getHeadView() {
        return getHelperView(mRecyclerView, R.layout.head_city, new HolderHelper() {
            @Override
            public void help(DialogViewHelper helper) {
                //当前选择位置、当前位置
                configsVo = WrapperApplication.getConfigs();
                TextView tvSelectedCity = (TextView) helper.getView(R.id.tv_selected_city);
                TextView tvThisCity = (TextView) helper.getView(R.id.tv_this_city);
                LinearLayout llRecentVisit = (LinearLayout) helper.getView(R.id.ll_recent_visit);
                RecyclerView recyclerViewRecently = (RecyclerView) helper.getView(R.id.mRecyclerView_recently);
                // The selected label falls back in this order: the stored name, then the configs'
                // local_city, then a fixed default label.
                String this_address_name = WrapperApplication.getMmkv().decodeString("this_address_name", "");
                if (!TextUtils.isEmpty(this_address_name)) {
                    tvSelectedCity.setText("当前选择位置 " + this_address_name);
                } else {
                    if (!TextUtils.isEmpty(WrapperApplication.getConfigs().local_city)) {
                        tvSelectedCity.setText("当前选择位置 " + WrapperApplication.getConfigs().local_city);
                    } else {
                        tvSelectedCity.setText("当前选择位置 " + "同城");
                    }
                }
                String name = "同城";
                if (!TextUtils.isEmpty(configsVo.local_city)) {
                    name = configsVo.local_city;
                }
                tvThisCity.setText(name);
                String history_access_city = mmkv.decodeString("history_access_city", "");
                // The history row becomes visible only when stored JSON exists; otherwise it keeps
                // its layout visibility.
                if (!TextUtils.isEmpty(history_access_city)) {
                    // Replaces the field with a fresh list. The grid below and saveHistory then
                    // work on this instance.
                    historyAccessCityList = JSON.parseArray(history_access_city, CityListVo.ListBean.class);
                    llRecentVisit.setVisibility(View.VISIBLE);
                }
                helper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.ll_current_location:
                                configsVo = WrapperApplication.getConfigs();
                                // Saves the configs' city name and code directly and skips
                                // saveHistory, so the current location is never added to history.
                                mmkv.encode("this_address_name", configsVo.local_city);
                                mmkv.encode("this_address_code", configsVo.local_city_code);
                                setResult(20);
                                finish();
                                break;
                        }
                    }
                }, R.id.ll_current_location);
                historyAccessCityVideoAdapter = new HistoryAccessCityVideoAdapter();
                // Shows history in a four-column grid.
                recyclerViewRecently.setLayoutManager(new GridLayoutManager(mActivity, 4));
                recyclerViewRecently.setAdapter(historyAccessCityVideoAdapter);
                historyAccessCityVideoAdapter.setNewInstance(historyAccessCityList);
                historyAccessCityVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        // A history pick also skips saveHistory, so the history order stays as it
                        // was.
                        mmkv.encode("this_address_name", historyAccessCityVideoAdapter.getItem(position).city_name);
                        mmkv.encode("this_address_code", historyAccessCityVideoAdapter.getItem(position).adcode);
                        setResult(20);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    /**
     * Uses only the first character of the letter. The adapter's lookup returns -1 when no city
     * starts with it, and then the list stays put. Otherwise the offset of 0 pins that row to the
     * top.
     */
    @Override
    public void onChooseLetter(String s) {
        // 该字母首次出现的位置
        int position = adapter.getFirstPositionByChar(s.charAt(0));
        if (position == -1) {
            return;
        }
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void onNoChooseLetter() {

    }

    /**
     * Called after initView, so the adapter and header exist when setData runs.
     */
    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getData();
    }

    /**
     * Handles taps on the search field, the clear icon and the cancel text.
     */
    @OnClick({R.id.et_input_search, R.id.iv_del_input_search, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_input_search:
                // Undoes the non-focusable state that a finished search leaves, so the field can
                // be typed in again.
                etInputSearch.setFocusable(true);
                etInputSearch.setFocusableInTouchMode(true);
                etInputSearch.setFocusable(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);
                break;
            case R.id.iv_del_input_search:
                // Clearing the text also returns to the full city list.
                etInputSearch.setText("");
                llCityList.setVisibility(View.VISIBLE);
                mRecyclerViewSearch.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                // Leaves without a result set in this handler.
                finish();
                break;
        }
    }

    @Override
    public void showContentView(String tag, BaseVo rspData) {
        // Lets the base class handle the response first, then routes city-list data by a substring
        // match on the tag.
        super.showContentView(tag, rspData);
        if (tag.contains("api/common/get_city_list.html")) {
            setData((CityListVo) rspData);
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_selected;
    }
}
