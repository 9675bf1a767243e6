/*
 * Lists payout entries, each row showing its name and its balance run through AmountFormatter.
 */
package com.zallenex.zallenex.module.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.vo.BlockChainVo;

import app.base.common.util.AmountFormatter;

public class PassCardAdapter extends BaseQuickAdapter<BlockChainVo.DistriPayout, BaseRecyclerHolder>
    implements LoadMoreModule {

  public PassCardAdapter() {
    super(R.layout.item_pass_card);
  }

  @Override
  public void convert(BaseRecyclerHolder holder, BlockChainVo.DistriPayout distriPayout) {
    holder.setText(R.id.tv_name, distriPayout.name);
    holder.setText(R.id.tv_pc_money, AmountFormatter.formatAmount(distriPayout.balance));
  }
}
