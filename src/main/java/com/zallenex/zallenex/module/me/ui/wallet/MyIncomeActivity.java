/*
 * Lists the user's income entries. initView creates the list and its adapter, and loadData posts
 * the request with the user id. When the url matches the income endpoint, showContentView replaces
 * the adapter's data with the response's list. The adapter must exist before the response arrives,
 * so initView has to run before loadData.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.adapter.MyIncomeAdapter;
import com.zallenex.zallenex.module.me.vo.MyIncomeVo;

import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import me.winds.widget.usage.TitleView;

/**
 * My income: the gifts and rewards the user received (from the home page's income entry).
 */
public class MyIncomeActivity extends WrapperStatusActivity<CommonPresenter> {

    private MyIncomeAdapter adapter;

    public static Intent getIntent(Context context) {
        return new Intent(context, MyIncomeActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_my_income;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_my_income));
        // The list is needed only here, so it stays a local; later updates go through the adapter
        // field.
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new MyIncomeAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        presenter.postData("api/user/get_income_list.html",
                new RequestParamsBuilder().getParams(),
                new RequestParams().putUserId().buildParams(),
                MyIncomeVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        super.showContentView(url, dataVo);
        if (url.contains("api/user/get_income_list.html")) {
            // setNewInstance replaces the data instead of appending, so a repeated load shows one
            // copy of the list. The cast matches the MyIncomeVo type requested in loadData.
            adapter.setNewInstance(((MyIncomeVo) dataVo).list);
        }
    }
}
