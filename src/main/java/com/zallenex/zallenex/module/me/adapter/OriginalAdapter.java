/*
 * Binds balance-change rows with a title, a signed formatted amount and a formatted time, where
 * ifpay decides the sign and the selected state.
 */
package com.zallenex.zallenex.module.me.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.vo.OriginVo;

import app.base.common.util.AmountFormatter;
import app.util.DateUtils;

/**
 * Lists balance changes; income is marked with "+", spending with "-".
 */
public class OriginalAdapter extends BaseQuickAdapter<OriginVo.ListBean, BaseRecyclerHolder>
    implements LoadMoreModule {
  public OriginalAdapter() {
    super(R.layout.item_original);
  }

  @Override
  public void convert(BaseRecyclerHolder holder, OriginVo.ListBean listBean) {
    ImageView iv_change = holder.getView(R.id.iv_change);
    TextView tv_change_num = holder.getView(R.id.tv_change_num);

    // ifpay 0 selects both the icon and the amount and gives "+"; any other value gives "-" and no
    // selection, so if formatAmount returns "12.00" the text is "+12.00" or "-12.00".
    iv_change.setSelected(listBean.ifpay == 0);
    holder.setText(R.id.tv_change_name, listBean.title);
    tv_change_num.setText(String.format("%1$s%2$s", listBean.ifpay == 0 ? "+" : "-", AmountFormatter.formatAmount(listBean.amount)));
    tv_change_num.setSelected(listBean.ifpay == 0);

    holder.setText(R.id.tv_date, DateUtils.formatTimestamp(listBean.time, "MM月dd日 HH:mm"));
  }


}
