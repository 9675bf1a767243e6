/*
 * Renders a user's videos as cards. Each card shows cover_image through ImageLoader and uses
 * agree_count as its like count.
 */
package com.zallenex.zallenex.module.me.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.vo.VideoListVo;

import app.cache.ImageLoader;

public class UserHomeAdapter extends BaseQuickAdapter<VideoListVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {
    public UserHomeAdapter() {
        super(R.layout.item_user);
    }

    @Override
    protected void convert(@NonNull BaseRecyclerHolder helper, VideoListVo.ListBean item) {
        ImageView iv_user_video_img = helper.getView(R.id.iv_user_video_img);
        ImageLoader.showImage(getContext(), iv_user_video_img, item.cover_image);
        // agree_count is written as text exactly as received, with no number formatting.
        helper.setText(R.id.tv_user_icon_like, item.agree_count);
    }
}
