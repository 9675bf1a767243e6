/*
 * Binds one received-gift record per row: picture, gift name, quantity, nick name, total coin
 * value with its unit, and creation time, each shown as given.
 */
package com.zallenex.zallenex.module.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.live.vo.GetGiftListVo;

import app.cache.ImageLoader;

public class ReceiveGiftsAdapter extends BaseQuickAdapter<GetGiftListVo.ListDTO, BaseRecyclerHolder> implements LoadMoreModule {
    public ReceiveGiftsAdapter() {
        super(R.layout.item_receive_gifts);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, GetGiftListVo.ListDTO item) {
        ImageLoader.showImage(getContext(),holder.getView(R.id.iv_receive_gifts), item.picture);
        holder.setText(R.id.tv_rg_name, item.gift_name);
        holder.setText(R.id.tv_rg_num, item.gift_qty);
        holder.setText(R.id.tv_rg_user_name, item.nick_name);
        // Joins the total and the unit with one space, so a total of 520 and a util of "c" give
        // "520 c".
        holder.setText(R.id.tv_rg_zs, String.format("%1$s %2$s", item.gift_total_coin, item.util));
        holder.setText(R.id.tv_rg_time, item.create_time);
    }
}
