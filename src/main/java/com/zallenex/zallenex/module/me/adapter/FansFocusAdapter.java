/*
 * Binds users of a fans or following list: each row gets a themed avatar, the nickname, and one of
 * two status labels chosen by is_attention.
 */
package com.zallenex.zallenex.module.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.vo.UserListVo;
import com.joooonho.SelectableRoundedImageView;

import app.util.ThemeImageUtils;
import app.cache.ImageLoader;

public class FansFocusAdapter extends BaseQuickAdapter<UserListVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {

    public FansFocusAdapter() {
        super(R.layout.item_fans_focus);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, UserListVo.ListBean item) {

        SelectableRoundedImageView rd = helper.getView(R.id.iv_ff_user_head);
        // Reapplied on every bind, since the holder may have been used for another user.
        ThemeImageUtils.applyThemeShapeWithSize(rd, 4);
        ImageLoader.showImage(getContext(), rd, item.header_image);
        helper.setText(R.id.tv_tt_user_name, item.nick_name);
        // Only the value 1 shows tv_have_been_added and hides tv_add_buddy; 0 or any other value
        // gives the reverse.
        if (item.is_attention == 1){
            helper.setGone(R.id.tv_have_been_added,false);
            helper.setGone(R.id.tv_add_buddy,true);
        }else {
            helper.setGone(R.id.tv_have_been_added,true);
            helper.setGone(R.id.tv_add_buddy,false);
        }


    }


}
