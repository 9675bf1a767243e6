/*
 * Binds a user row with avatar, nick name and, when the item allows it, one of two follow-state
 * labels.
 */
package com.zallenex.zallenex.module.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.im.vo.FriendVo;

import app.cache.ImageLoader;

public class OnlineAdapter extends BaseQuickAdapter<FriendVo, BaseRecyclerHolder> implements LoadMoreModule {
    public OnlineAdapter() {
        super(R.layout.item_online);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, FriendVo item) {
        ImageLoader.showImage(getContext(), holder.getView(R.id.iv_onlin_img), item.faceUrl);
        holder.setText(R.id.tv_c_name, item.nickName);
        // With show_btn 1, is_attention 0 shows the add button and hides the added label, and 1
        // does the reverse. With any other show_btn value, both are hidden.
        if (item.show_btn == 1) {
            holder.setGone(R.id.tv_c_have_been_added, item.is_attention == 0);
            holder.setGone(R.id.tv_c_add_buddy, item.is_attention == 1);
        } else {
            holder.setGone(R.id.tv_c_have_been_added, true);
            holder.setGone(R.id.tv_c_add_buddy, true);
        }
    }
}
