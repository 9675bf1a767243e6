/*
 * Binds money movement records into item_history rows: a title, a signed amount and a formatted
 * time, with ifpay choosing both the sign and the selected state.
 */
package com.zallenex.zallenex.module.me.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.vo.HostingVo;

import app.util.DateUtils;
import lib.wrapper.base.util.MoneyUtils;

public class HostingAdapter  extends BaseQuickAdapter<HostingVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {



    public HostingAdapter(){
        super(R.layout.item_history);

    }
    @Override
    public void convert(BaseRecyclerHolder helper, HostingVo.ListBean item) {
        ImageView iv_change = helper.getView(R.id.iv_change);
        TextView tv_change_num = helper.getView(R.id.tv_change_num);
        // ifpay 0 sets both the icon and the amount as selected, so selector resources can style
        // the two cases differently.
        iv_change.setSelected(item.ifpay == 0);
        helper.setText(R.id.tv_change_name, item.title);


        // ifpay 0 gives "+" and any other value gives "-". If formatAmount returns "12.50", the
        // text is "+12.50" or "-12.50".
        tv_change_num.setText(String.format("%1$s%2$s", (item.ifpay == 0 ? "+" : "-"), MoneyUtils.formatAmount(item.amount)));
        tv_change_num.setSelected(item.ifpay == 0);
        helper.setText(R.id.tv_date, DateUtils.formatTimestamp(item.time, "MM月dd日 HH:mm"));

    }

}
