/*
 * Shows gifts with a picture, a name and a price followed by a unit string, and highlights one
 * selected gift. setSelected moves the isSel flag from the stored position to the new one and
 * redraws. The selected row shows its send button and a drawable background, while other rows get
 * a flat colour and keep the button's space.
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
import com.zallenex.zallenex.module.live.vo.GiftVo;

import app.cache.ImageLoader;
import app.image.ResourceUtils;

public class GiftAdapter extends BaseQuickAdapter<GiftVo.GiftListDTO, BaseRecyclerHolder> implements LoadMoreModule {

    //选中的位置，-1表示啥都没有选中
    private int thisSelectedPosition = 0;
    /**
     * Unit shown after each price; it must be set before rows are bound, or String.format prints
     * "null".
     */
    private String unit;

    public GiftAdapter() {
        super(R.layout.item_gift);
    }

    /**
     * Skips clearing when the stored position is -1; otherwise that position must still exist in
     * the data.
     */
    public void setSelected(int position) {
        if (thisSelectedPosition != -1) {
            getItem(thisSelectedPosition).isSel = false;
        }
        thisSelectedPosition = position;
        getItem(position).isSel = true;
        notifyDataSetChanged();
    }
    public void setUnit(String price_unit){
        unit = price_unit;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, GiftVo.GiftListDTO item) {
        ImageLoader.showImage(getContext(), (ImageView) holder.getView(R.id.iv_gift), item.picture);
        holder.setText(R.id.tv_gift_name, item.name);
        holder.setText(R.id.tv_gift_zs, String.format("%1$s %2$s",item.price,unit));
        LinearLayout ll_gift = (LinearLayout) holder.getView(R.id.ll_gift);
        TextView tv_send = (TextView) holder.getView(R.id.tv_send);
        if (item.isSel) {
            tv_send.setVisibility(View.VISIBLE);
            ll_gift.setBackground(ResourceUtils.getDrawable(R.drawable.shape_bg_hei_v7));
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so row heights stay the same.
            tv_send.setVisibility(View.INVISIBLE);
            ll_gift.setBackgroundColor(ResourceUtils.getColor(R.color.colorhuis));
        }
    }

}
