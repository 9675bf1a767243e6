/*
 * Binds top-level comments into the vp_item_comments layout, with each row hosting a nested
 * RecyclerView of its replies drawn by CommentsChildAdapter. setSubMitComments merges a freshly
 * submitted comment into the loaded data and then redraws the whole list.
 */
package com.zallenex.zallenex.videoplayer.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.videoplayer.vo.CommentsVo;
import com.zallenex.zallenex.videoplayer.vo.SubmitCommentsVo;

import app.cache.ImageLoader;

public class CommentsAdapter extends BaseQuickAdapter<CommentsVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {

    public CommentsAdapter() {
        super(R.layout.vp_item_comments);
    }

    /**
     * Replaces the first row whose cid matches the submitted row at the same index, otherwise
     * inserts it at the top. For example, rows with cid 5 and 7 plus a submitted cid 7 stay in
     * order 5, 7 with the new row 7, while a submitted cid 9 gives 9, 5, 7.
     */
    public void setSubMitComments(SubmitCommentsVo submitCommentsVo) {
        boolean isAdd = false;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).cid == submitCommentsVo.row.cid) {
                getData().remove(i);
                getData().add(i, submitCommentsVo.row);
                isAdd = true;
                break;
            }
        }
        if (!isAdd) {
            getData().add(0, submitCommentsVo.row);
        }
        notifyDataSetChanged();

    }

    @Override
    public void convert(BaseRecyclerHolder helper, CommentsVo.ListBean item) {
        ImageLoader.showImage(getContext(), (ImageView) helper.getView(R.id.vp_iv_comments), item.header_image);
        helper.setText(R.id.vp_tv_com_name, item.nick_name);
        helper.setVisible(R.id.vp_tv_is_author, item.is_owner == 1);
        helper.setText(R.id.vp_tv_com_des, item.reply_content);
        helper.setText(R.id.vp_tv_com_time, item.create_time);
        // A new child adapter and layout manager are built on every bind, so a recycled row's
        // reply list is rebuilt from item.childrens each time.
        CommentsChildAdapter commentsChildAdapter = new CommentsChildAdapter();
        RecyclerView vpMrlItemCom = helper.getView(R.id.vp_mrl_item_com);
        vpMrlItemCom.setLayoutManager(new LinearLayoutManager(getContext()));
        vpMrlItemCom.setAdapter(commentsChildAdapter);
        commentsChildAdapter.setNewInstance(item.childrens);
    }
}
