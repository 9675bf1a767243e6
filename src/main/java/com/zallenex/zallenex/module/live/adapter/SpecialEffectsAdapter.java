/*
 * Binds a list of named effects in which setSel keeps one row marked through the item's isSel
 * flag.
 */
package com.zallenex.zallenex.module.live.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.live.vo.SpecialEffectsVo;

public class SpecialEffectsAdapter extends BaseQuickAdapter<SpecialEffectsVo, BaseRecyclerHolder> implements LoadMoreModule {
    /**
     * Starts at 0 and setSel always clears this index first, so the data must hold at least one
     * item before the first call.
     */
    private int thisSelPosition = 0;

    public SpecialEffectsAdapter() {
        super(R.layout.item_special_effects);
    }

    /**
     * Moves the flag from the old index to position and redraws all rows, and position must be
     * within the data.
     */
    public void setSel(int position) {
        getItem(thisSelPosition).isSel = false;
        thisSelPosition = position;
        getItem(position).isSel = true;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseRecyclerHolder holder, SpecialEffectsVo item) {
        TextView mTvName = holder.getView(R.id.tv_se_name);
        mTvName.setSelected(item.isSel);
        mTvName.setText(item.name);
        holder.setVisible(R.id.view_se, item.isSel);
    }
}
