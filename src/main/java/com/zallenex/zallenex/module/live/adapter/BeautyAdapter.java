/*
 * Shows beauty options as rows with an image and a name and marks exactly one as selected. The
 * selection lives in each item's isSel flag, and thisSelPosition tracks which item carries it so
 * that setSel can clear it before marking the new one.
 */
package com.zallenex.zallenex.module.live.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.live.vo.BeautyVo;

import app.cache.ImageLoader;

public class BeautyAdapter extends BaseQuickAdapter<BeautyVo, BaseRecyclerHolder> implements LoadMoreModule {

    /**
     * Starts at 0, so the first setSel clears the flag on item 0.
     */
    private int thisSelPosition = 0;

    public BeautyAdapter() {
        super(R.layout.item_beauty);
    }

    /**
     * Both the previous and the new position must exist in the current data, since getItem is
     * called on each; the whole list is redrawn afterwards.
     */
    public void setSel(int position) {
        getItem(thisSelPosition).isSel = false;
        thisSelPosition = position;
        getItem(position).isSel = true;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseRecyclerHolder holder, BeautyVo item) {
        // Passes an empty URL, so the image comes from the imgId placeholder.
        ImageLoader.showImageWithPlaceholder(getContext(), (ImageView) holder.getView(R.id.iv_special), "", item.imgId);
        LinearLayout ll_beauty = (LinearLayout) holder.getView(R.id.ll_beauty);
        TextView tv_beauty = (TextView) holder.getView(R.id.tv_beauty);
        ll_beauty.setSelected(item.isSel);
        tv_beauty.setSelected(item.isSel);
        tv_beauty.setText(item.name);
    }
}
