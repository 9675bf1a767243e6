/*
 * Declares a BaseQuickAdapter over VideoListVo.ListBean that inflates item_video_details with an
 * empty convert. selected stores an index and redraws every row, but no shown bind code reads that
 * index.
 */
package com.zallenex.zallenex.videoplayer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.videoplayer.vo.VideoListVo;

public class VideoDetailsFragmentAdapter extends BaseQuickAdapter<VideoListVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {
    private int thisSelected = 0;

    public VideoDetailsFragmentAdapter() {
        super(R.layout.item_video_details);
    }

    public void selected(int position) {
        thisSelected = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseRecyclerHolder helper, VideoListVo.ListBean item) {

    }
}
