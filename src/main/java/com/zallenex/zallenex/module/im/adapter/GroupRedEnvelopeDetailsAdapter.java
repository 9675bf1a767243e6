/*
 * Lists who opened a group red envelope. Each OpenListBean row shows an avatar, a nickname, an
 * amount and a receive time, and only entries with a non-zero is_max get the best-luck icon and
 * label. The type set through setType decides whether the tv_yuan label is hidden.
 */
package com.zallenex.zallenex.module.im.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.im.vo.GroupDetailsVo;
import com.joooonho.SelectableRoundedImageView;

import app.cache.ImageLoader;
import app.util.ThemeImageUtils;

public class GroupRedEnvelopeDetailsAdapter extends BaseQuickAdapter<GroupDetailsVo.OpenListBean, BaseRecyclerHolder> implements LoadMoreModule  {

    /**
     * A non-zero type hides tv_yuan on every bound row, while 0 leaves that view as it is.
     */
    private int type;
    public void setType(int type){
        this.type=type;
    }

    public GroupRedEnvelopeDetailsAdapter() {
        super(R.layout.item_group_red_envelope_details);

    }


    @Override
    public void convert(BaseRecyclerHolder holder, GroupDetailsVo.OpenListBean item) {
        SelectableRoundedImageView imgview = holder.getView(R.id.iv_gred);
        ThemeImageUtils.applyThemeShapeWithSize(imgview, 4);

        ImageLoader.showImage(getContext(), imgview, item.header_image);

        holder.setText(R.id.tv_gred_name, item.nick_name);
        holder.setText(R.id.tv_gred_amount, item.amount);
        holder.setText(R.id.tv_gred_time, item.receive_time);

        // is_max 0 hides both the icon and the label, and any other value shows them.
        holder.setGone(R.id.iv_best_luck, item.is_max == 0);
        holder.setGone(R.id.tv_best_luck, item.is_max == 0);
        if (type!=0){
            holder.setGone(R.id.tv_yuan, true);
        }

    }
}
