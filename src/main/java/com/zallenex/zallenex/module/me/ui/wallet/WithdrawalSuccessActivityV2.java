/*
 * Success screen that shows a tip given by the caller. getIntent writes the tip under the key
 * "tip" and initView reads the same key, so both must change together. Unlike the first version,
 * complete closes the screen without setting a result.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;

import me.winds.widget.usage.TitleView;

/**
 * The withdrawal was submitted: shows the server's tip; the complete button closes this screen.
 */
public class WithdrawalSuccessActivityV2 extends WrapperMvpActivity<CommonPresenter> {

    /**
     * A null tip is allowed; setText(null) leaves the tip view empty.
     */
    public static Intent getIntent(Context context, String tip) {
        return new Intent(context, WithdrawalSuccessActivityV2.class).putExtra("tip", tip);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_withdrawal_success_v2;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_withdrawal_success));
        ((TextView) findViewById(R.id.tv_tip)).setText(intent.getStringExtra("tip"));
        findViewById(R.id.tv_complete).setOnClickListener(v -> finish());
    }

    /**
     * Nothing is loaded, because all content comes from the intent.
     */
    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
    }
}
