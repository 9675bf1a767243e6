/*
 * Binds nearby-user rows, each with a themed rounded avatar, a nickname, an optional gender icon
 * and the distance text exactly as the item supplies it.
 */
package com.zallenex.zallenex.module.im.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.im.vo.NearUserVo;
import com.joooonho.SelectableRoundedImageView;

import app.cache.ImageLoader;
import app.util.ThemeImageUtils;

public class NearFriendAdapter extends BaseQuickAdapter<NearUserVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {


    public NearFriendAdapter() {
        super(R.layout.item_near_friend);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void convert(BaseRecyclerHolder holder, NearUserVo.ListBean item) {
        ThemeImageUtils.applyThemeShapeWithSize((SelectableRoundedImageView) holder.getView(R.id.iv_near_img), 4);
        ImageLoader.showImage(getContext(), holder.getView(R.id.iv_near_img), item.header_image);
        holder.setText(R.id.tv_near_name, item.nick_name);
        ImageView ivSex = holder.getView(R.id.iv_near_sex);
        // A gender of 0 hides the icon. Any other value shows it: 1 leaves it unselected with the
        // male description, and 2 or more selects it with the female description. For example, a
        // gender of 2 gives the selected icon and the s_female text.
        if (item.gender == 0) {
            ivSex.setVisibility(View.GONE);
        } else {
            ivSex.setVisibility(View.VISIBLE);
            ivSex.setSelected(item.gender > 1);
            ivSex.setContentDescription(getContext().getString(item.gender > 1 ? R.string.s_female : R.string.s_male));
        }
        holder.setText(R.id.tv_near_distance, item.distance);
    }
}
