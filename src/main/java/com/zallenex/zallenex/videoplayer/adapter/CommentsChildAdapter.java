/*
 * Binds one reply under a top-level comment into the vp_item_comments_child layout: avatar,
 * nickname, text and time. It also shows the author badge only when is_owner is 1, so any other
 * value hides it.
 */
package com.zallenex.zallenex.videoplayer.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.videoplayer.vo.CommentsVo;

import app.cache.ImageLoader;

public class CommentsChildAdapter extends BaseQuickAdapter<CommentsVo.ListBean.ChildrensBean, BaseRecyclerHolder> implements LoadMoreModule {

    public CommentsChildAdapter() {
        super(R.layout.vp_item_comments_child);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, CommentsVo.ListBean.ChildrensBean item) {
        ImageLoader.showImage(getContext(), (ImageView) helper.getView(R.id.vp_iv_comments_huifu), item.header_image);
        helper.setText(R.id.vp_tv_reply_name, item.nick_name);
        helper.setText(R.id.vp_tv_com_reply_des, item.reply_content);
        helper.setText(R.id.vp_tv_com_reply_time, item.create_time);
        helper.setVisible(R.id.vp_tv_is_author_v2, item.is_owner == 1);
    }
}
