/*
 * Binds each red-envelope claim record to a list row: a rounded avatar, nickname, amount, claim
 * time, a best-luck marker and a currency label. The label's visibility follows the type passed to
 * setType, and the load-more module lets the list page in further records.
 */
package com.zallenex.zallenex.module.im.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.im.vo.RedEnvelopeDetailVo;
import com.joooonho.SelectableRoundedImageView;

import app.cache.ImageLoader;
import app.util.ThemeImageUtils;

public class SingleChatRedEnvelopeDetailsAdapter extends BaseQuickAdapter<RedEnvelopeDetailVo.OpenListBean, BaseRecyclerHolder> implements LoadMoreModule {
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public SingleChatRedEnvelopeDetailsAdapter() {
        super(R.layout.item_group_red_envelope_details);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, RedEnvelopeDetailVo.OpenListBean vo) {
        SelectableRoundedImageView selectableRoundedImageView = helper.getView(R.id.iv_gred);
        ThemeImageUtils.applyThemeShapeWithSize(selectableRoundedImageView, 4);
        ImageLoader.showImage(getContext(), selectableRoundedImageView, vo.header_image);
        helper.setText(R.id.tv_gred_name, vo.nick_name);
        helper.setText(R.id.tv_gred_amount, vo.amount);
        helper.setText(R.id.tv_gred_time, vo.receive_time);
        // An is_max of 0 hides both the best-luck icon and its label; any other value shows them.
        helper.setGone(R.id.iv_best_luck, vo.is_max == 0 ? true : false);
        helper.setGone(R.id.tv_best_luck, vo.is_max == 0 ? true : false);
        // Type 0 shows the currency label and any other type hides it; a new type reaches only
        // rows bound afterwards.
        if (type==0) {
            helper.setGone(R.id.tv_yuan,false);
        } else {
            helper.setGone(R.id.tv_yuan,true);
        }
    }

}
