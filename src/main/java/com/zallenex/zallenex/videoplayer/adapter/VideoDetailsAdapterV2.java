/*
 * Declares a BaseQuickAdapter over MainVideoBean that inflates item_video_details, but its convert
 * binds nothing, so rows show only the layout's defaults.
 */
package com.zallenex.zallenex.videoplayer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.videoplayer.bean.MainVideoBean;

public class VideoDetailsAdapterV2 extends BaseQuickAdapter<MainVideoBean, BaseRecyclerHolder> implements LoadMoreModule {

    public VideoDetailsAdapterV2() {
        super(R.layout.item_video_details);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, MainVideoBean item) {

    }
}
