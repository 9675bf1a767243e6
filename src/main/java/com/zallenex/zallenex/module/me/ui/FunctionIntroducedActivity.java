/*
 * Shows a scrolling list of function introductions built from local text data, with
 * pull-to-refresh. initView creates the adapter and attaches it to the list. loadData and
 * onRefresh both replace the adapter's items with a fresh TextData.getTextData(5) result, so
 * initView must run before either of them. No request is sent, so showContentView has nothing to
 * handle.
 */
package com.zallenex.zallenex.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.home.vo.TextData;
import com.zallenex.zallenex.module.me.adapter.FunctionIntroducedAdapter;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

/**
 * Function introduction list, filled from local data (the rows are defined by their layout), so
 * no request is made; pulling to refresh refills it.
 */
public class FunctionIntroducedActivity extends WrapperMvpActivity<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;

    private FunctionIntroducedAdapter adapter;

    public static Intent getIntent(Context context) {
        return new Intent(context, FunctionIntroducedActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_function_introduced;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_function_introduced));
        // The activity itself is the refresh listener, so a pull runs onRefresh below.
        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter = new FunctionIntroducedAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // setNewInstance replaces the whole list instead of appending, so reloading never
        // duplicates rows.
        adapter.setNewInstance(TextData.getTextData(5));
    }

    @Override
    public void onRefresh() {
        adapter.setNewInstance(TextData.getTextData(5));
        // The refreshing state ends as soon as the list is replaced, because no request is
        // pending.
        mNestedRefreshLayout.refreshFinish();
    }

    @Override
    public void showContentView(String action, BaseVo dataVo) {
    }
}
