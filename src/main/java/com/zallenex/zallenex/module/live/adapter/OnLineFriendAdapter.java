/*
 * Binds a horizontal strip of user avatars, one header_image per PaihangbanDTO. LookLiveAdapter
 * creates one of these for each live row it binds.
 */
package com.zallenex.zallenex.module.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.live.vo.LiveCustomMessageVo;

import app.cache.ImageLoader;

public class OnLineFriendAdapter extends BaseQuickAdapter<LiveCustomMessageVo.PaihangbanDTO, BaseRecyclerHolder> implements LoadMoreModule {
    public OnLineFriendAdapter() {
        super(R.layout.item_on_line_friend);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, LiveCustomMessageVo.PaihangbanDTO item) {
        // Only the avatar is bound, and this row gets no text or click handling here.
        ImageLoader.showImage(getContext(),holder.getView(R.id.iv_user), item.header_image);
    }

    public void setUserid(String user_id) {
    }
}
