/*
 * Shows the confirmation after a withdrawal: it sets the title, loads nothing, ignores server
 * replies, and closes when the return-to-wallet button is tapped.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;

import me.winds.widget.usage.TitleView;

/**
 * description: 转出成功
 */
public class HostingRollOutSuccessActivity extends WrapperMvpActivity<CommonPresenter> {
    /**
     * Takes no extras; HostingRollOutActivity starts it and then finishes itself.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, HostingRollOutSuccessActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_hosting_roll_out_success;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleLayout, Intent intent) {
        titleLayout.setTitle(getString(R.string.s_roll_out));
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void showContentView(String action, BaseVo vo) {

    }

    @OnClick(R.id.tv_return_wallet)
    public void onViewClicked() {
        // finish shows the screen below; when this screen was opened from HostingRollOutActivity,
        // that screen has already finished, so the one that started it comes back.
        finish();
    }
}
