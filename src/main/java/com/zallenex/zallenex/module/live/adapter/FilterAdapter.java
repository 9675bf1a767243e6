/*
 * Shows filter options with an image and a name and keeps one marked selected. The choice is
 * stored in each item's isSel flag, with thisSelPosition pointing at the current one so setSel can
 * clear it first. Only the selected row shows its semi-transparent overlay and selected text
 * state.
 */
package com.zallenex.zallenex.module.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.live.vo.FilterVo;

import app.cache.ImageLoader;

public class FilterAdapter extends BaseQuickAdapter<FilterVo, BaseRecyclerHolder> implements LoadMoreModule {

    /**
     * Starts at 0, so the first setSel clears item 0's flag.
     */
    private int thisSelPosition = 0;

    public FilterAdapter() {
        super(R.layout.item_filter);
    }

    /**
     * Both positions must be valid in the current data; every row is then redrawn.
     */
    public void setSel(int position) {
        getItem(thisSelPosition).isSel = false;
        thisSelPosition = position;
        getItem(position).isSel = true;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseRecyclerHolder holder, FilterVo item) {
        ImageLoader.showImageWithPlaceholder(getContext(), (ImageView) holder.getView(R.id.iv_filter), "", item.img);
        LinearLayout ll_filter_sel = (LinearLayout) holder.getView(R.id.ll_filter_sel);
        // The overlay is partly transparent (alpha 100 of 255) and visible only on the selected
        // row.
        ll_filter_sel.getBackground().setAlpha(100);
        ll_filter_sel.setVisibility(item.isSel ? View.VISIBLE : View.GONE);

        TextView tv_filter = (TextView) holder.getView(R.id.tv_filter);
        tv_filter.setText(item.name);
        tv_filter.setSelected(item.isSel);
    }
}
