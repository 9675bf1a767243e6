/*
 * Only inflates a fixed layout. It loads no data, and initView, loadData and showContentView are
 * all empty, so any presenter reply delivered to it is ignored.
 */
package com.zallenex.zallenex.module.home.ui;

import android.os.Bundle;

import com.easyder.wrapper.base.view.WrapperMvpFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.basic.CommonPresenter;

public class PlaceholderFragment extends WrapperMvpFragment<CommonPresenter> {

    /**
     * Sets an empty arguments bundle, so getArguments() on this fragment returns a bundle rather
     * than null.
     */
    public static com.zallenex.zallenex.module.home.ui.PlaceholderFragment newInstance() {
        com.zallenex.zallenex.module.home.ui.PlaceholderFragment fragment = new com.zallenex.zallenex.module.home.ui.PlaceholderFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragnmet_placeholder;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void showContentView(String dataUrl, BaseVo inData) {
    }
}
