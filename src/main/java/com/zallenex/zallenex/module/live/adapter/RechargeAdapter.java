/*
 * Binds recharge packages as selectable rows. It tracks one selected index, and that item's isSel
 * flag drives each row's selected state.
 */
package com.zallenex.zallenex.module.live.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.live.vo.GiftVo;

public class RechargeAdapter extends BaseQuickAdapter<GiftVo.SetMealLsitDTO, BaseRecyclerHolder> implements LoadMoreModule {
    /**
     * Starts at 0, so the first setSelected call clears item 0's flag. The -1 check allows a
     * no-selection state, though nothing here sets -1.
     */
    private int thisSelectedPosition = 0;
    private String unit;

    public RechargeAdapter() {
        super(R.layout.item_recharge);
    }

    /**
     * Moves the isSel flag from the old index to position and then redraws all rows. Both indexes
     * must be within the data.
     */
    public void setSelected(int position) {
        if (thisSelectedPosition != -1) {
            getItem(thisSelectedPosition).isSel = false;
        }
        thisSelectedPosition = position;
        getItem(position).isSel = true;
        notifyDataSetChanged();
    }

    /**
     * Every row shares this unit, and setting it does not redraw anything, so set it before the
     * list binds.
     */
    public void setUnit(String price_unit) {
        this.unit = price_unit;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, GiftVo.SetMealLsitDTO item) {
        LinearLayout mLiSel = holder.getView(R.id.ll_re_sel);
        mLiSel.setSelected(item.isSel);
        holder.setText(R.id.tv_re_zs_num, item.android_amount);
        holder.setText(R.id.tv_re_zs_unit, unit);
        holder.setText(R.id.tv_re_zs_price, String.format("售价 ￥%1$s", item.price));

    }
}
