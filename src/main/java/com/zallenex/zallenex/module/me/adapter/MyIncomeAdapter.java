/*
 * Binds income records into item_my_income rows: an image with the redpacket placeholder, then
 * title, small_title, nick_name, brief and create_time copied unchanged into text views.
 */
package com.zallenex.zallenex.module.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.vo.MyIncomeVo;
import com.joooonho.SelectableRoundedImageView;

import app.cache.ImageLoader;

public class MyIncomeAdapter extends BaseQuickAdapter<MyIncomeVo.ListDTO, BaseRecyclerHolder> implements LoadMoreModule {

    public MyIncomeAdapter () {
        super(R.layout.item_my_income);
    }


    @Override
    public void convert(BaseRecyclerHolder helper, MyIncomeVo.ListDTO item) {

        // Every view is set on each bind, so a recycled row does not keep the previous record's
        // values.
        SelectableRoundedImageView srd = helper.getView(R.id.iv_income_img);
        ImageLoader.showImageWithPlaceholder(getContext(),srd, item.image,R.mipmap.redpacket);
        helper.setText(R.id.tv_income_gift_name,item.title);
        helper.setText(R.id.tv_tv_income_gift_num,item.small_title);
        helper.setText(R.id.tv_income_user_name,item.nick_name);
        helper.setText(R.id.tv_income_shiji,item.brief);
        helper.setText(R.id.tv_income_timme,item.create_time);

    }
}
