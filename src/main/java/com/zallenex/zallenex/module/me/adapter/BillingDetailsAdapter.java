/*
 * Binds each TabListBean of a change record's details into item_billing_details, setting only its
 * title and value text. The rows take no clicks and have no paging.
 */
package com.zallenex.zallenex.module.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.vo.ChangeDetailsVo;

/**
 * Detail rows of one change record: a label and its value.
 */
public class BillingDetailsAdapter extends BaseQuickAdapter<ChangeDetailsVo.TabListBean, BaseRecyclerHolder> {

    public BillingDetailsAdapter() {
        super(R.layout.item_billing_details);
    }

    @Override
    protected void convert(BaseRecyclerHolder helper, ChangeDetailsVo.TabListBean item) {
        helper.setText(R.id.tv_bd_title, item.title);
        helper.setText(R.id.tv_bd_value, item.value);
    }
}
