/*
 * Shows a list of image rows for update content. Each row loads the image returned by
 * TextData.getImage() into iv_update_img, so the number of rows comes from the string list while
 * the picture comes from that shared source.
 */
package com.zallenex.zallenex.module.me.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.home.vo.TextData;

import app.cache.ImageLoader;

public class UpdateContentAdapter extends BaseQuickAdapter<String, BaseRecyclerHolder> implements LoadMoreModule {

    public UpdateContentAdapter() {
        super(R.layout.item_update_content);
    }

    @Override
    protected void convert(@NonNull BaseRecyclerHolder helper, String item) {
        ImageView iv_update_img = helper.getView(R.id.iv_update_img);
        ImageLoader.showImage(getContext(), iv_update_img, TextData.getImage());
    }
}
