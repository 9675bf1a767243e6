/*
 * Binds the nested news rows below a message card's cover, each with a title and cover image. The
 * last row gets a plain background colour, and every other row gets a bottom-line drawable as its
 * divider.
 */
package com.zallenex.zallenex.module.news.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.greendaos.entity.NewsPushBodyBean;

import app.cache.ImageLoader;
import app.image.ResourceUtils;

public class PlatformMessageInternalAdapter extends BaseQuickAdapter<NewsPushBodyBean, BaseRecyclerHolder> {

    public PlatformMessageInternalAdapter() {
        super(R.layout.item_platform_message_internal);
    }


    @Override
    public void convert(BaseRecyclerHolder holder, NewsPushBodyBean item) {
        TextView tvTitle = holder.getView(R.id.tv_pmi);
        // Compares the adapter position with the data size, so only the final entry drops the
        // divider.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            tvTitle.setBackgroundColor(ResourceUtils.getColor(R.color.colorFore));
        } else {
            tvTitle.setBackground(ResourceUtils.getDrawable(R.drawable.shape_bottom_line));
        }

        holder.setText(R.id.tv_pmi, item.title);
        ImageLoader.showImage(getContext(), (ImageView) holder.getView(R.id.iv_pmi), item.cover_image);
    }


}
