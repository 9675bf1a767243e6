/*
 * Shows the wallet-opened confirmation and returns to the caller when complete is tapped. It loads
 * no data and handles no responses.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;

import me.winds.widget.usage.TitleView;

/**
 * The original wallet has been opened: the complete button returns result 1, which closes the backup flow.
 */
public class OpenSuccessActivity extends WrapperMvpActivity<CommonPresenter> {

    public static Intent getIntent(Context context) {
        return new Intent(context, OpenSuccessActivity.class);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_open_success;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_open_success));
        findViewById(R.id.tv_complete).setOnClickListener(v -> {
            // setResult comes before finish so the caller receives 1. Only this button sets a
            // result, so leaving by the back button returns the default canceled result instead.
            setResult(1);
            finish();
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
    }
}
