/*
 * Fills each comment row with the commenter's avatar, nickname, comment text and creation time.
 */
package com.zallenex.zallenex.module.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.home.vo.CommentsVo;

import app.cache.ImageLoader;

public class CommentsListAdapter extends BaseQuickAdapter<CommentsVo.DataBean, BaseRecyclerHolder> implements LoadMoreModule {
    public CommentsListAdapter() {
        super(R.layout.item_comments_list);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, CommentsVo.DataBean item) {
        // The avatar loads from `header_image`, and `default_avatar_me` is passed as the
        // placeholder image.
        ImageLoader.showImageWithPlaceholder(getContext(), (ImageView) holder.getView(R.id.iv_comments),
                item.header_image, R.mipmap.default_avatar_me);

        holder.setText(R.id.tv_comments_user, item.nick_name)
                .setText(R.id.tv_comments_content, item.content)
                .setText(R.id.tv_comments_time, item.create_time);
    }
}
