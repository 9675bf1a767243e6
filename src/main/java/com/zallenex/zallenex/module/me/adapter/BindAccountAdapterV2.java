/*
 * Fills item_bind_account rows from WithdrawalAccountVo.ListDTO. The mark follows each item's own
 * isSelected flag rather than a stored position, so a caller changes the selection by updating the
 * items and refreshing the list.
 */
package com.zallenex.zallenex.module.me.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.vo.WithdrawalAccountVo;

import app.cache.ImageLoader;

/**
 * The withdrawal accounts: icon, name (with the card's last four digits when it has a card
 * number) and a mark on entries flagged isSelected.
 */
public class BindAccountAdapterV2 extends BaseQuickAdapter<WithdrawalAccountVo.ListDTO, BaseRecyclerHolder> {

    public BindAccountAdapterV2() {
        super(R.layout.item_bind_account);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, WithdrawalAccountVo.ListDTO item) {
        ImageLoader.showImage(getContext(), (ImageView) holder.getView(R.id.iv_bank_icon), item.icon);
        String cardNo = item.bank_card_no;
        // A card number that is null, empty or under four characters shows the name alone. The
        // number 6222001234 shows as "Bank(1234)".
        holder.setText(R.id.tv_bank_name, TextUtils.isEmpty(cardNo) || cardNo.length() < 4 ? item.bank_name
                : String.format("%1$s(%2$s)", item.bank_name, cardNo.substring(cardNo.length() - 4)));
        holder.setVisible(R.id.iv_selected, item.isSelected);
    }
}
