/*
 * Binds group members into the same item_chat_group_details layout that ChatGroupDetailsAdapter
 * uses, but shows every item as a plain member. No identifier value is handled specially.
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
import app.util.ThemeImageUtils;

public class ChatGroupMembersDetailsAdapter extends BaseQuickAdapter<FriendVo, BaseRecyclerHolder> implements LoadMoreModule {

    public ChatGroupMembersDetailsAdapter() {
        super(R.layout.item_chat_group_details);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, FriendVo item) {

        ImageLoader.showImage(getContext(), (ImageView) holder.getView(R.id.iv_cgd_img), item.getFaceUrl());

        ThemeImageUtils.applyThemeShapeWithSize((SelectableRoundedImageView) holder.getView(R.id.iv_cgd_img),4); //立即应用主题相关

        holder.setText(R.id.tv_cgd_u_name, item.getNickName());
        ImageView ivGroup = (ImageView) holder.getView(R.id.iv_cgd_add_group);
        // Visibility is set on each bind, so every tile shows its avatar and name and never the
        // add or remove icon.
        holder.setGone(R.id.iv_cgd_img, false);
        ivGroup.setVisibility(View.GONE);
        holder.setGone(R.id.tv_cgd_u_name, false);
    }
}
