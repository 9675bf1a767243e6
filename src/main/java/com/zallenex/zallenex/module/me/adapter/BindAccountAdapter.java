/*
 * Fills item_bind_account rows from BankCardListVo.DataBean and tracks one chosen row by its
 * adapter position. setSelectedPosition stores the index and redraws the whole list, and convert
 * shows the mark on the row whose position matches.
 */
package com.zallenex.zallenex.module.me.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.vo.BankCardListVo;

import app.cache.ImageLoader;

/**
 * The bound bank cards: icon, bank name with the card's last four digits, and a mark on the
 * chosen row (none until setSelectedPosition is called).
 */
public class BindAccountAdapter extends BaseQuickAdapter<BankCardListVo.DataBean, BaseRecyclerHolder> {

    /**
     * -1 matches no adapter position, so no row shows the mark until a position is set.
     */
    private int selectedPosition = -1;

    public BindAccountAdapter() {
        super(R.layout.item_bind_account);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseRecyclerHolder holder, BankCardListVo.DataBean item) {
        ImageLoader.showImage(getContext(), (ImageView) holder.getView(R.id.iv_bank_icon), item.icon);
        String cardNo = item.bank_card_no;
        // A card number that is null, empty or shorter than four characters shows the bank name
        // alone. Otherwise the last four digits follow in brackets: a number ending in 1234 gives
        // "Bank(1234)".
        holder.setText(R.id.tv_bank_name, TextUtils.isEmpty(cardNo) || cardNo.length() < 4 ? item.bank_name
                : String.format("%1$s(%2$s)", item.bank_name, cardNo.substring(cardNo.length() - 4)));
        holder.setVisible(R.id.iv_selected, holder.getAdapterPosition() == selectedPosition);
    }
}
