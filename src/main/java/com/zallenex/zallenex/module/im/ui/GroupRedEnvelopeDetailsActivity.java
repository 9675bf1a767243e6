/*
 * Fetches a group red envelope's details by sid in loadData, after initView has found the views
 * and built the adapter. It chooses one of two endpoints by type, and showContentView fills the
 * header, the caller's own amount and the opener list from the returned GroupDetailsVo. sid and
 * type are read from the intent once and are used for both the request and the adapter setup.
 */
package com.zallenex.zallenex.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.joooonho.SelectableRoundedImageView;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;
import com.zallenex.zallenex.module.im.adapter.GroupRedEnvelopeDetailsAdapter;
import com.zallenex.zallenex.module.im.vo.GroupDetailsVo;

import app.cache.ImageLoader;
import app.util.RequestParams;
import app.util.RequestParamsBuilder;
import app.util.ThemeImageUtils;
import me.winds.widget.usage.TitleView;

/**
 * Who opened a group red envelope, fetched by its sid. type 0 is a small-change envelope, 1 a
 * token envelope (the blockchain_red_envelope paths, no yuan unit).
 */
public class GroupRedEnvelopeDetailsActivity extends WrapperMvpActivity<CommonPresenter> {

    /**
     * Used when type is 0. URL_TZ_DETAIL serves every other value.
     */
    private static final String URL_DETAIL = "api/red_envelope/get_group_red_envelope_detail.html";
    private static final String URL_TZ_DETAIL = "api/blockchain_red_envelope/get_group_red_envelope_detail.html";

    private String sid;
    /**
     * Defaults to 0 when the extra is absent; for example, type 2 is treated like 1 and goes to
     * the token endpoint.
     */
    private int type;
    private GroupRedEnvelopeDetailsAdapter adapter;
    private SelectableRoundedImageView ivRedUser;
    private TextView tvRedUser;
    private TextView tvRedTitle;
    private TextView tvRedAmount;
    private TextView tvAmountTip;
    private RecyclerView mRecyclerView;

    public static Intent getIntent(Context context, String sid, int type) {
        return new Intent(context, GroupRedEnvelopeDetailsActivity.class)
                .putExtra("sid", sid)
                .putExtra("type", type);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_group_red_envelope_details;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle("红包详情");
        sid = intent.getStringExtra("sid");
        type = intent.getIntExtra("type", 0);

        ivRedUser = findViewById(R.id.iv_red_user);
        tvRedUser = findViewById(R.id.tv_red_user);
        tvRedTitle = findViewById(R.id.tv_red_title);
        tvRedAmount = findViewById(R.id.tv_red_amount);
        tvAmountTip = findViewById(R.id.tv_amount_tip);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        ThemeImageUtils.applyThemeShapeWithSize(ivRedUser, 4);

        adapter = new GroupRedEnvelopeDetailsAdapter();
        // The adapter receives the same type as the request before any data arrives, so its rows
        // follow the same envelope kind.
        adapter.setType(type);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // sid is sent as read from the intent, with no check for null or empty.
        presenter.postData(type == 0 ? URL_DETAIL : URL_TZ_DETAIL, new RequestParamsBuilder().getParams(),
                new RequestParams().putParam("sid", sid).buildParams(), GroupDetailsVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // Either endpoint's reply is accepted. Neither path contains the other, so the substring
        // match cannot confuse them.
        if (url.contains(URL_DETAIL) || url.contains(URL_TZ_DETAIL)) {
            GroupDetailsVo vo = (GroupDetailsVo) dataVo;
            ImageLoader.showImage(mActivity, ivRedUser, vo.top_user_header_image);
            tvRedUser.setText(vo.top_user_nick_name);
            tvRedTitle.setText(vo.top_title);
            // The header fields are set straight from the reply without null checks.
            tvAmountTip.setText(vo.amount_tip);
            // The own amount shows only when the current user opened this envelope.
            if (vo.self_open_info != null && !TextUtils.isEmpty(vo.self_open_info.amount)) {
                tvRedAmount.setVisibility(View.VISIBLE);
                tvRedAmount.setText(vo.self_open_info.amount);
            } else {
                tvRedAmount.setVisibility(View.GONE);
            }
            // A missing or empty list clears the adapter and shows the empty page instead of
            // leaving older rows.
            if (vo.open_list == null || vo.open_list.isEmpty()) {
                adapter.setNewInstance(null);
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            } else {
                adapter.setNewInstance(vo.open_list);
            }
        }
    }
}
