/*
 * Fills each row with the item string, formatted into a fixed label, and an image from
 * `TextData.getImage()`.
 */
package com.zallenex.zallenex.module.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.home.vo.TextData;

import app.cache.ImageLoader;

public class TextAdapter extends BaseQuickAdapter<String, BaseRecyclerHolder> implements LoadMoreModule {

    public TextAdapter() {
        super(R.layout.item_main);

    }

    @Override
    public void convert(BaseRecyclerHolder holder, String item) {
        // `%1$s` places the item string after the fixed label text.
        holder.setText(R.id.tv_text, String.format("测试数据 %1$s", item));
        // The image source comes from `TextData.getImage()` rather than from the row's item.
        ImageLoader.showImage(getContext(), (ImageView) holder.getView(R.id.iv_after_sale_goods_img), TextData.getImage());
    }
}
