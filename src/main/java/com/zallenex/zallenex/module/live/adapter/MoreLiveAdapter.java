/*
 * Binds cards for other live rooms, each with its cover, room name, host nick name and user count.
 */
package com.zallenex.zallenex.module.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.live.vo.PlayInfoListVo;

import app.cache.ImageLoader;

public class MoreLiveAdapter extends BaseQuickAdapter<PlayInfoListVo.ListDTO, BaseRecyclerHolder> implements LoadMoreModule {
    public MoreLiveAdapter(int type) {
        // Type 1 picks the item_more_live_v2 layout and any other value picks item_more_live. Both
        // layouts must hold the four view IDs that convert binds.
        super(type == 1 ? R.layout.item_more_live_v2 : R.layout.item_more_live);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, PlayInfoListVo.ListDTO item) {

        ImageLoader.showImage(getContext(),holder.getView(R.id.iv_more_live), item.cover_image);
        holder.setText(R.id.tv_more_live_name, item.room_name);
        holder.setText(R.id.tv_more_live_anchor, item.nick_name);
        holder.setText(R.id.tv_zan, item.user_count);
    }
}
