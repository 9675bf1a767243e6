/*
 * A search screen. Text submitted from the keyboard is shown in a CollectFragment placed inside
 * fl_map. The first accepted search creates the fragment with the keyword. Later searches and any
 * activity result go to that same fragment through its onActivityResult, as result code 2 with a
 * keyword extra or as code 1 with no data. Focus on the input is turned off after each submit and
 * restored by a click, which also brings the keyboard back.
 */
package com.zallenex.zallenex.module.me.ui;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;

import com.gyf.immersionbar.ImmersionBar;

import me.winds.widget.usage.TitleView;

public class SearchCollectionActivity extends WrapperMvpActivity<CommonPresenter> {
    @BindView(R.id.status_bar_view)
    public View statusBarView;

    @BindView(R.id.et_input_search)
    public EditText etInputSearch;
    @BindView(R.id.tv_search_details)
    public TextView tvSearchDetails;
    @BindView(R.id.ll_search_type)
    public LinearLayout llSearchType;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.iv_title_lefts)
    public ImageView ivTitleLeft;
    @BindView(R.id.fl_map)
    public FrameLayout flMap;

    private String keyword;

    /**
     * Stays null until the first non-empty search. After that, each submit and each activity
     * result is routed to it.
     */
    private CollectFragment fragment;

    public static Intent getIntent(Context context) {
        return new Intent(context, SearchCollectionActivity.class);
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {

        // ImmersionBar sizes statusBarView to the status bar height, standing in for the title
        // this screen doesn't use, and keeps the status bar icons light.
        ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(false).init();
        initSearch();
        // After 250 ms the input is clicked programmatically. This runs the et_input_search branch
        // of onViewClicked, which re-enables focus and requests it, and the focus listener then
        // shows the keyboard.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etInputSearch.performClick();
            }
        }, 250);
    }

    private void initSearch() {
        etInputSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etInputSearch, 0);
                }
            }
        });

        //设置输入法搜索状态及其点击事件
        etInputSearch.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        // Runs for any editor action id, not only search, and returns true so the default action
        // doesn't run.
        etInputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击软键盘按键时发起搜索
                searchKeyword();
                //点击搜索按钮的时候隐藏软键盘
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etInputSearch.getWindowToken(), 0);
                // Making the input unfocusable stops it from regaining focus and reopening the
                // keyboard; a tap restores focus through onViewClicked.
                etInputSearch.setFocusable(false);
                etInputSearch.setFocusableInTouchMode(false);
                etInputSearch.clearFocus();
                return true;
            }
        });
    }

    private void searchKeyword() {
        keyword = etInputSearch.getText().toString();
        // An empty keyword is rejected only before the results container is shown. For example, a
        // first submit of "" shows the toast, but after a search for "abc" an empty submit is
        // forwarded.
        if (TextUtils.isEmpty(keyword) && flMap.getVisibility() == View.GONE) {
            showToast(getString(R.string.s_enter_search));
        } else {
            // On the first accepted search, the container is shown and a fragment seeded with the
            // keyword is added. The commit tolerates an already-saved state, at the cost that the
            // addition can be lost on restore.
            if (flMap.getVisibility() == View.GONE && fragment == null) {
                flMap.setVisibility(View.VISIBLE);
                fragment = CollectFragment.newInstance(keyword);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.fl_map, fragment);
                transaction.commitAllowingStateLoss();
            } else {
                // Later searches reuse the fragment and pass the keyword as an extra, with request
                // code 0 and result code 2.
                fragment.onActivityResult(0, 2, new Intent().putExtra("keyword", keyword));
            }
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result, whatever its codes, reaches the fragment as result code 1 with no data;
        // fragment is assigned only in searchKeyword.
        fragment.onActivityResult(0, 1, null);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }

    @OnClick({R.id.iv_title_lefts,R.id.tv_cancel,R.id.tv_article,R.id.tv_newss,R.id.et_input_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_input_search:
                etInputSearch.setFocusable(true);
                etInputSearch.setFocusableInTouchMode(true);
                etInputSearch.requestFocus();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            // Returns from a result list to the type row: it hides the list and back icon, shows
            // the type choices and resets the hint.
            case R.id.iv_title_lefts:
                ivTitleLeft.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                tvSearchDetails.setVisibility(View.VISIBLE);
                llSearchType.setVisibility(View.VISIBLE);
                etInputSearch.setHint(getString(R.string.s_enter_search));
                break;
            // tv_article and tv_newss show the same views and differ only in their hint text.
            case R.id.tv_article:
                ivTitleLeft.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                tvSearchDetails.setVisibility(View.GONE);
                llSearchType.setVisibility(View.GONE);
                etInputSearch.setHint(getString(R.string.s_search_article));
                break;
            case R.id.tv_newss:
                ivTitleLeft.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                tvSearchDetails.setVisibility(View.GONE);
                llSearchType.setVisibility(View.GONE);
                etInputSearch.setHint(getString(R.string.s_search_newss));
                break;
        }
    }
}
