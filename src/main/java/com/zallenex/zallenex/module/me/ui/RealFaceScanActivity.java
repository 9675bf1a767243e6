/*
 * Shows the real-name face-scan screen, which only sets its title over the activity_real_face_scan
 * layout. loadData and showContentView are empty, so it sends no request and handles no reply.
 */
package com.zallenex.zallenex.module.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;

import me.winds.widget.usage.TitleView;

/**
 * 实名认证刷脸
 */
public class RealFaceScanActivity extends WrapperMvpActivity<CommonPresenter> {
    /**
     * Builds an explicit intent with no extras; the caller starts it.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, RealFaceScanActivity.class);
        return intent;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_real_face_scan;
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        titleView.setTitle(getString(R.string.s_real_name_authentication));

    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }
}
