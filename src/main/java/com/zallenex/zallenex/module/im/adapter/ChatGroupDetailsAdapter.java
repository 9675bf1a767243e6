/*
 * Binds group member tiles into item_chat_group_details, where identifier "-1" and "-2" mark the
 * add-member and remove-member tiles rather than real members. Real members show their avatar and
 * nickname. The two marker tiles hide both, and instead show an add or a remove icon with a
 * matching content description.
 */
package com.zallenex.zallenex.module.im.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.im.vo.FriendVo;
import com.joooonho.SelectableRoundedImageView;

import app.cache.ImageLoader;
import app.image.ResourceUtils;
import app.util.ThemeImageUtils;

public class ChatGroupDetailsAdapter extends BaseQuickAdapter<FriendVo, BaseRecyclerHolder> implements LoadMoreModule {

    public ChatGroupDetailsAdapter() {
        super(R.layout.item_chat_group_details);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, FriendVo item) {

        // The avatar is loaded and themed for every item before the identifier check, and the
        // marker tiles then hide it.
        ImageLoader.showImage(getContext(), (ImageView) holder.getView(R.id.iv_cgd_img), item.getFaceUrl());


        ThemeImageUtils.applyThemeShapeWithSize((SelectableRoundedImageView) holder.getView(R.id.iv_cgd_img),4); //立即应用主题相关

        holder.setText(R.id.tv_cgd_u_name, item.getNickName());
        ImageView ivGroup = (ImageView) holder.getView(R.id.iv_cgd_add_group);
        // identifier must be non-null, because equals is called on it.
        if (item.identifier.equals("-1")) {
            holder.setGone(R.id.iv_cgd_img, true);
            ivGroup.setVisibility(View.VISIBLE);
            ivGroup.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.common_add_pictures));
            ivGroup.setContentDescription(getContext().getString(R.string.label_iv_cgd_add_group));
            holder.setGone(R.id.tv_cgd_u_name, true);
        } else if (item.identifier.equals("-2")) {
            holder.setGone(R.id.iv_cgd_img, true);
            ivGroup.setVisibility(View.VISIBLE);
            ivGroup.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.common_jian_pictures));
            ivGroup.setContentDescription(getContext().getString(R.string.s_remove_members));
            holder.setGone(R.id.tv_cgd_u_name, true);
        } else {
            // Both views are restored here, because a recycled tile may last have shown a marker
            // icon.
            holder.setGone(R.id.iv_cgd_img, false);
            ivGroup.setVisibility(View.GONE);
            holder.setGone(R.id.tv_cgd_u_name, false);
        }

    }
}
