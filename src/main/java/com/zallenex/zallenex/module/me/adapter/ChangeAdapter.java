/*
 * Renders small-change records into the item_change row layout, with load-more paging. Each row
 * shows the record's image with the red-packet image as placeholder, then its title, brief, time
 * and a signed amount.
 */
package com.zallenex.zallenex.module.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.joooonho.SelectableRoundedImageView;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.vo.ChangeListVo;

import app.cache.ImageLoader;

/**
 * Small-change record rows; change_mode 1 is income ("+"), any other value spending ("-").
 */
public class ChangeAdapter extends BaseQuickAdapter<ChangeListVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {

    public ChangeAdapter() {
        super(R.layout.item_change);
    }

    @Override
    protected void convert(BaseRecyclerHolder helper, ChangeListVo.ListBean item) {
        SelectableRoundedImageView ivImage = helper.getView(R.id.iv_change_img);
        ImageLoader.showImageWithPlaceholder(getContext(), ivImage, item.image, R.mipmap.redpacket);
        helper.setText(R.id.tv_change_title, item.title);
        helper.setText(R.id.tv_change_brief, item.brief);
        helper.setText(R.id.tv_change_time, item.create_time);
        // The sign is chosen from change_mode alone and put in front of the amount as received:
        // mode 1 with 3.50 reads "+3.50", and mode 0 reads "-3.50".
        helper.setText(R.id.tv_change_amount, String.format("%1$s%2$s", item.change_mode == 1 ? "+" : "-", item.amount));
        // Selected is true only for income rows, so the layout can style them apart.
        helper.getView(R.id.tv_change_amount).setSelected(item.change_mode == 1);
    }
}
