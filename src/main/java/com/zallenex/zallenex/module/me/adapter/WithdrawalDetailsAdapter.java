/*
 * Lists withdrawal records in the income-row layout. Each row shows the record's image, title,
 * money, creation time and status, and hides the gift-count field, which a withdrawal record has
 * no value for.
 */
package com.zallenex.zallenex.module.me.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.vo.VirtualAAWithdrawListVo;
import com.joooonho.SelectableRoundedImageView;

import app.cache.ImageLoader;

public class WithdrawalDetailsAdapter extends BaseQuickAdapter<VirtualAAWithdrawListVo.ListDTO, BaseRecyclerHolder> implements LoadMoreModule {
    public WithdrawalDetailsAdapter() {
        super(R.layout.item_my_income);
    }

    @Override
    protected void convert(@NonNull BaseRecyclerHolder helper, VirtualAAWithdrawListVo.ListDTO item) {
        SelectableRoundedImageView iv_income_img = helper.getView(R.id.iv_income_img);
        // R.mipmap.redpacket is passed as the placeholder resource for this image.
        ImageLoader.showImageWithPlaceholder(getContext(), iv_income_img, item.image,R.mipmap.redpacket);
        helper.setText(R.id.tv_income_gift_name,item.title);
        helper.setText(R.id.tv_income_user_name,item.money);//money
        helper.setText(R.id.tv_income_shiji,item.create_time);
        helper.setText(R.id.tv_income_timme,item.status);

        // This field is hidden on every bind, so a recycled row never shows a stale count.
        helper.setGone(R.id.tv_tv_income_gift_num,true);
    }
}
