/*
 * Lists channel categories, one row per category showing its `cate_name`.
 */
package com.zallenex.zallenex.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.home.vo.CategoryVo;

public class EditChannelAdapter extends BaseQuickAdapter<CategoryVo.DataBean, BaseRecyclerHolder> implements LoadMoreModule {
    public EditChannelAdapter() {
        super(R.layout.item_edit_channel);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, CategoryVo.DataBean item) {
        // Only the name is bound; nothing else in the row is set here.
        holder.setText(R.id.tv_channel_name,item.cate_name);
    }
}
