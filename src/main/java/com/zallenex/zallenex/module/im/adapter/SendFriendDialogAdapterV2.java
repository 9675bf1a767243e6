/*
 * Shows only each friend's avatar, loaded from faceUrl, in the forward-dialog layout, with no
 * theme shape applied.
 */
package com.zallenex.zallenex.module.im.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.im.vo.FriendVo;
import com.joooonho.SelectableRoundedImageView;

import app.cache.ImageLoader;

public class SendFriendDialogAdapterV2 extends BaseQuickAdapter<FriendVo, BaseRecyclerHolder> implements LoadMoreModule {


    public SendFriendDialogAdapterV2() {
        super(R.layout.item_send_friend_dialog);

    }

    @Override
    public void convert(BaseRecyclerHolder holder, FriendVo item) {
        SelectableRoundedImageView ivHead = holder.getView(R.id.iv_send_firend_head);
        ImageLoader.showImage(getContext(), ivHead, item.faceUrl);
    }
}
