/*
 * Binds invited users into item_invitation rows: avatar, nickname, creation time as given, and one
 * of two labels chosen by isAddFriend.
 */
package com.zallenex.zallenex.module.me.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.vo.InviterListVo;

import app.cache.ImageLoader;

public class InvitationAdapter extends BaseQuickAdapter<InviterListVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {

    public InvitationAdapter() {
        super(R.layout.item_invitation);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, InviterListVo.ListBean item) {

        ImageLoader.showImage(getContext(), (ImageView) helper.getView(R.id.iv_inv_user), item.header_image);
        helper.setText(R.id.tv_inv_user_name, item.nick_name);
        helper.setText(R.id.tv_inv_user_time, item.create_time);

        // The two flags are complementary, so exactly one label shows: true shows
        // tv_have_been_added, false shows tv_add_buddy.
        helper.setGone(R.id.tv_have_been_added,!item.isAddFriend);
        helper.setGone(R.id.tv_add_buddy,item.isAddFriend);
    }
}
