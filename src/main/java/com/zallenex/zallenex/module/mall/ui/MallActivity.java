/*
 * Placeholder mall screen that inflates activity_mall and leaves data loading, view setup and
 * server responses empty.
 */
package com.zallenex.zallenex.module.mall.ui;

import android.content.Intent;
import android.os.Bundle;

import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;

import me.winds.widget.usage.TitleView;

public class MallActivity extends WrapperMvpActivity<CommonPresenter> {


    @Override
    public int getViewLayout() {
        return R.layout.activity_mall;
    }

    @Override

    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {

    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }
}
