/*
 * Shows a list of link names whose TextView selected state follows each LinkVo's isSelected flag.
 * setSelected keeps exactly one flag set by clearing the previous position before marking the new
 * one.
 */
package com.zallenex.zallenex.videoplayer.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.videoplayer.bean.LinkVo;

public class LinkAdapter extends BaseQuickAdapter<LinkVo, BaseRecyclerHolder> implements LoadMoreModule {
    /**
     * Defaults to 0, so the first setSelected call clears item 0's flag before marking the
     * requested position; both positions must exist in the data.
     */
    private int thisSelectedPosition;

    public LinkAdapter() {
        super(R.layout.vp_item_link);
    }

    public void setSelected(int position) {
        if (thisSelectedPosition != -1) {
            getItem(thisSelectedPosition).isSelected = false;
        }
        thisSelectedPosition = position;
        getItem(position).isSelected = true;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseRecyclerHolder helper, LinkVo item) {
        TextView textView = helper.getView(R.id.iv_link_name);
        textView.setSelected(item.isSelected);
        textView.setText(item.name);
    }
}
