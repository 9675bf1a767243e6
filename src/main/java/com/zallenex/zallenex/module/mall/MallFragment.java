/*
 * Shows the mall tab screen, which loads no data and ignores server responses. Its only work is
 * styling the status bar with ImmersionBar. It applies the same light-font style twice: once when
 * the view is set up and again each time the fragment becomes visible, using the bound placeholder
 * view as the status bar area.
 */
package com.zallenex.zallenex.module.mall;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;

import com.gyf.immersionbar.ImmersionBar;

public class MallFragment extends WrapperMvpFragment<CommonPresenter> {

    @BindView(R.id.status_bar_view)
    public View statusBarView;
    /**
     * Factory used by the host to create the tab; the fragment takes no arguments.
     */
    public static MallFragment newInstance() {
        return new MallFragment();
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_mall;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //修改沉浸式效果

        ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(false).init();

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Applies the style again on each return to visibility so the light status bar font comes
        // back after another screen has changed it.
        ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(false).init();
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {

    }

}
