/*
 * Binds each PlatformBaseVo.ListDTO to one item_list cell, showing its picture (with the default
 * icon as placeholder) and its platform_name. RecommendedAdapterV2 builds one of these for the
 * four-column platform grid inside each category row.
 */
package com.zallenex.zallenex.module.found.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.easyder.wrapper.vo.PlatformBaseVo;
import com.zallenex.zallenex.R;

import app.cache.ImageLoader;

public class ListAdapter extends BaseQuickAdapter<PlatformBaseVo.ListDTO, BaseRecyclerHolder> implements LoadMoreModule {
    public ListAdapter() {
        super(R.layout.item_list);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, PlatformBaseVo.ListDTO item) {
        ImageLoader.showImageWithPlaceholder(getContext(), helper.getView(R.id.iv_list_img), item.picture, R.mipmap.icon_morentubiao);
        helper.setText(R.id.tv_list_name, item.platform_name);
    }
}
