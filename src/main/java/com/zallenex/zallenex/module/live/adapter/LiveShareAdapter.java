/*
 * Shows share targets, each as an icon taken from a drawable resource id and a name.
 */
package com.zallenex.zallenex.module.live.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.videoplayer.vo.VpShareVo;

import app.image.ResourceUtils;

public class LiveShareAdapter extends BaseQuickAdapter<VpShareVo, BaseRecyclerHolder> {


    public LiveShareAdapter() {
        super(R.layout.item_live_share);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, VpShareVo item) {
        ((ImageView) helper.getView(R.id.iv_share_img)).setImageDrawable(ResourceUtils.getDrawable(item.img));
        helper.setText(R.id.tv_share_name, item.name);
    }
}
