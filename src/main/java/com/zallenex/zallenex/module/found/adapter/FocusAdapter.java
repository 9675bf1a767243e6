/*
 * Binds each PlatformBaseVo to one item_focus row, showing its picture (with the default icon as
 * placeholder) and its platform_name. Implementing LoadMoreModule turns on the base adapter's
 * load-more support.
 */
package com.zallenex.zallenex.module.found.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.easyder.wrapper.vo.PlatformBaseVo;
import com.zallenex.zallenex.R;

import app.cache.ImageLoader;

public class FocusAdapter extends BaseQuickAdapter<PlatformBaseVo, BaseRecyclerHolder> implements LoadMoreModule {
    public FocusAdapter() {
        super(R.layout.item_focus);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, PlatformBaseVo item) {
        ImageLoader.showImageWithPlaceholder(getContext(), helper.getView(R.id.iv_focus_img), item.picture, R.mipmap.icon_morentubiao);
        helper.setText(R.id.tv_focus, item.platform_name);
    }
}
