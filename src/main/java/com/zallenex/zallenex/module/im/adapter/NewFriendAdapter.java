/*
 * Binds friend-request rows with an avatar, a name, the request wording and two status labels. A
 * section header groups rows by their isWithinThreeDays bucket. The header shows on the first row
 * and wherever the bucket differs from the row above. Each bucket therefore gets a single header
 * only when its rows are contiguous.
 */
package com.zallenex.zallenex.module.im.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.greendaos.entity.NewFriendVo;
import com.joooonho.SelectableRoundedImageView;

import app.cache.ImageLoader;
import app.util.ThemeImageUtils;

public class NewFriendAdapter extends BaseQuickAdapter<NewFriendVo, BaseRecyclerHolder> implements LoadMoreModule {


    public NewFriendAdapter() {
        super(R.layout.item_news_friend);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, NewFriendVo item) {
        ImageLoader.showImage(getContext(), holder.getView(R.id.iv_new_friend_img), item.faceUrl);
        ThemeImageUtils.applyThemeShapeWithSize((SelectableRoundedImageView) holder.getView(R.id.iv_new_friend_img), 4);
        holder.setText(R.id.tv_new_friend_name, item.nickName);
        holder.setText(R.id.tv_new_friend_msg, item.addWording);
        // setGone(true) hides the view. So the verification label is hidden when isAdd is 1, the
        // added label is hidden when isAdd is 0, and any other isAdd value shows both.
        holder.setGone(R.id.tv_through_verification, item.isAdd == 1);
        holder.setGone(R.id.tv_have_been_added, item.isAdd == 0);
        // A type of 2 gets the waiting-validation text. A type of 1, or any other value, gets the
        // through-verification text.
        if (item.type == 1) {
            holder.setText(R.id.tv_through_verification, getContext().getString(R.string.s_through_verification));
        } else if (item.type == 2) {
            holder.setText(R.id.tv_through_verification, getContext().getString(R.string.s_waiting_validation));
        } else {
            holder.setText(R.id.tv_through_verification, getContext().getString(R.string.s_through_verification));
        }

        TextView tvEg = holder.getView(R.id.tv_new_friend_eg);
        // The adapter position is used to compare this row's bucket with the one above it.
        int position = holder.getAdapterPosition();
        if (position == 0) {
            tvEg.setVisibility(View.VISIBLE);
        } else {
            if (item.isWithinThreeDays != getItem(position - 1).isWithinThreeDays) {
                tvEg.setVisibility(View.VISIBLE);
            } else {
                tvEg.setVisibility(View.GONE);
            }
        }

        // The text is set whether or not the header is visible. Bucket 0 gives the
        // nearly-three-days label, 1 gives nearly-a-day, and any other value gives three-days-ago.
        tvEg.setText(item.isWithinThreeDays == 0 ? getContext().getString(R.string.s_nearly_three_days) : item.isWithinThreeDays == 1 ? getContext().getString(R.string.s_nearly_day) : getContext().getString(R.string.s_three_days_ago));
    }
}
