/*
 * Shows each complaint's name and details in an item_complaints row.
 */
package com.zallenex.zallenex.module.me.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.vo.ComplaintsVo;

public class ComplaintsAdapter extends BaseQuickAdapter<ComplaintsVo, BaseRecyclerHolder> implements LoadMoreModule {

    public  ComplaintsAdapter(){
        super(R.layout.item_complaints);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, ComplaintsVo item) {

        helper.setText(R.id.tv_complaints_name,item.name);
        helper.setText(R.id.tv_complains_details,item.details);
        // Hides the details view when details is null or empty. Because this runs on every bind, a
        // recycled row that gets non-empty details shows the view again.
        helper.setGone(R.id.tv_complains_details,TextUtils.isEmpty(item.details));
    }
}
