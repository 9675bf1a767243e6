/*
 * Binds each PlatformBaseVo to one item_recommended card showing its picture (with the default
 * icon as placeholder), name, description, enterprise name and a line about friends who follow it.
 * Implementing LoadMoreModule turns on the base adapter's load-more support.
 */
package com.zallenex.zallenex.module.found.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.easyder.wrapper.vo.PlatformBaseVo;
import com.zallenex.zallenex.R;

import app.cache.ImageLoader;

public class RecommendedAdapter extends BaseQuickAdapter<PlatformBaseVo, BaseRecyclerHolder> implements LoadMoreModule {
    public RecommendedAdapter() {
        super(R.layout.item_recommended);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, PlatformBaseVo item) {
        ImageLoader.showImageWithPlaceholder(getContext(), helper.getView(R.id.iv_recommended_img), item.picture, R.mipmap.icon_morentubiao);
        helper.setText(R.id.tv_recommended_name, item.platform_name);
        helper.setText(R.id.tv_recommended_details, item.description);
        // s_friends_attention is used as a format string, and like_the_platform_friends fills its
        // placeholder, so that string needs one specifier matching the field.
        helper.setText(R.id.tv_recommended_focus_on, String.format(getContext().getString(R.string.s_friends_attention), item.like_the_platform_friends));
        helper.setText(R.id.tv_recommended_company, item.enterprise_name);
    }
}
