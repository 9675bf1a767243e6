/*
 * Shows one small-change record in detail. The record id arrives as the "cid" intent extra, and
 * initView reads it and attaches an empty list adapter. loadData then posts the id to the
 * get_detail endpoint without a loading dialog. showContentView fills the image, title, amount and
 * tab list from the response. Callers should build the launch intent with the static getIntent so
 * the extra key matches.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.ImageLoader;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;

import butterknife.BindView;

import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.me.adapter.BillingDetailsAdapter;
import com.zallenex.zallenex.module.me.vo.ChangeDetailsVo;
import com.joooonho.SelectableRoundedImageView;

import me.winds.widget.usage.TitleView;

public class BillingDetailsActivity extends WrapperStatusActivity<CommonPresenter> {

    @BindView(R.id.iv_bd)
    public SelectableRoundedImageView ivBd;

    @BindView(R.id.tv_bd_name)
    public TextView tvBdName;

    @BindView(R.id.tv_bd_money)
    public TextView tvBdMoney;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    private BillingDetailsAdapter adapter;

    /**
     * Record id sent to the server; 0 when the launching intent carries no "cid" extra.
     */
    private int cid;


    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_billing_details));
        // Calls the activity's own no-argument getIntent, not the static two-argument builder
        // below.
        cid = getIntent().getIntExtra("cid", 0);
        adapter = new BillingDetailsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        getData();
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_billing_details;
    }

    private void getData() {
        presenter.setNeedDialog(false);
        presenter.postData("api/small_change/get_detail.html",
                new RequestParamsBuilder().getParams(),
                new RequestParams()
                        .putParam("cid", cid)
                        .buildParams(),
                ChangeDetailsVo.class);
    }

    @Override
    public void showContentView(String action, BaseVo vo) {
        super.showContentView(action, vo);
        // Matched by substring, so responses for any other action are ignored here.
        if (action.contains("api/small_change/get_detail.html")) {
            ChangeDetailsVo changeDetailsVo = (ChangeDetailsVo) vo;
            ImageLoader.showImage(mActivity, ivBd, changeDetailsVo.image);
            // The currency symbol is prefixed to the amount, for example symbol "$" and amount
            // "12.50" give "$12.50".
            tvBdMoney.setText(String.format("%1$s%2$s", changeDetailsVo.symbol, changeDetailsVo.amount));
            tvBdName.setText(changeDetailsVo.title);
            // setNewInstance replaces the adapter's rows with the response's tab list.
            adapter.setNewInstance(changeDetailsVo.tab_list);
        }
    }

    public static Intent getIntent(Context context, int cid) {
        Intent intent = new Intent(context, BillingDetailsActivity.class);
        intent.putExtra("cid", cid);

        return intent;
    }
}
