/*
 * Lists viewers ranked by contribution, showing their rank, avatar, name, coin total with its
 * unit, and a follow state. The rank number shown comes from the row position, while its colour
 * comes from the item's ranking field. The follow controls are hidden on the row of the logged-in
 * IM user.
 */
package com.zallenex.zallenex.module.live.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.WrapperApplication;
import com.zallenex.zallenex.module.live.vo.ContributionVo;

import app.cache.ImageLoader;
import app.image.ResourceUtils;

public class ContributionAdapter extends BaseQuickAdapter<ContributionVo.ListDTO, BaseRecyclerHolder> implements LoadMoreModule {

    public ContributionAdapter() {
        super(R.layout.item_contribution);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, ContributionVo.ListDTO item) {

        // Shown rank is the adapter position plus one, so row 0 reads "1" whatever ranking the
        // item carries.
        holder.setText(R.id.tv_c_level, "" + (holder.getAdapterPosition() + 1));
        TextView textView = holder.getView(R.id.tv_c_level);
        // Rankings 1, 2 and 3 each get a distinct colour; every other ranking uses the main text
        // colour.
        switch (item.ranking) {
            case 1:
                textView.setTextColor(0xFFE54748);
                break;
            case 2:
                textView.setTextColor(0xFFED6729);
                break;
            case 3:
                textView.setTextColor(0xFFE7AB0C);
                break;
            default:
                textView.setTextColor(ResourceUtils.getColor(R.color.textMain));
                break;
        }
        ImageLoader.showImage(getContext(), (ImageView) holder.getView(R.id.iv_contribution), item.header_image);
        holder.setText(R.id.tv_c_name, item.nick_name);
        holder.setText(R.id.tv_c_num, String.format("%1$s%2$s",item.total_coin,item.util));
        // is_attention 0 hides the "already added" view and 1 hides the "add" view; any other
        // value leaves both visible.
        holder.setGone(R.id.tv_c_have_been_added, item.is_attention == 0);
        holder.setGone(R.id.tv_c_add_buddy, item.is_attention == 1);
        // user_id must be non-null because equals is called on it; a matching row hides both
        // follow views.
        if (item.user_id.equals(WrapperApplication.getImManager().getLoginUser())) {
            holder.setGone(R.id.tv_c_have_been_added,true);
            holder.setGone(R.id.tv_c_add_buddy,true);
        }

    }
}
