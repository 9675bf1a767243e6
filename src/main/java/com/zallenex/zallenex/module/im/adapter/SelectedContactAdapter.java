/*
 * Shows the avatars of contacts already picked as themed rounded images, and lets the caller drop
 * one by its position.
 */
package com.zallenex.zallenex.module.im.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.im.vo.FriendVo;
import com.joooonho.SelectableRoundedImageView;

import app.cache.ImageLoader;
import app.util.ThemeImageUtils;

public class SelectedContactAdapter extends BaseQuickAdapter<FriendVo, BaseRecyclerHolder> implements LoadMoreModule {


    public SelectedContactAdapter() {
        super(R.layout.item_selected_contact);
    }

    /**
     * Removes the item from the backing list and redraws the whole list. The position must lie
     * between 0 and size - 1, or List.remove throws IndexOutOfBoundsException.
     */
    public void delete(int positoin) {
        getData().remove(positoin);
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseRecyclerHolder holder, FriendVo item) {
        ImageLoader.showImage(getContext(), holder.getView(R.id.iv_sc), item.faceUrl);
        ThemeImageUtils.applyThemeShapeWithSize((SelectableRoundedImageView) holder.getView(R.id.iv_sc), 4);
    }
}
