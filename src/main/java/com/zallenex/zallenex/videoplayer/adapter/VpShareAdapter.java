package com.zallenex.zallenex.videoplayer.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.videoplayer.vo.VpShareVo;

import app.image.ResourceUtils;

/**
 * 分享选项列表
 */
public class VpShareAdapter extends BaseQuickAdapter<VpShareVo, BaseRecyclerHolder> {

    public VpShareAdapter() {
        super(R.layout.vp_item_share);
    }

    /**
     * Sets the icon of the item at index 5 by isCollection (1 collected, else the icon the share
     * list starts with), so the list must hold at least six items.
     */
    public void setCollection(int isCollection){
        getItem(5).img = isCollection == 1 ? R.mipmap.share_icon_collectionsss : R.mipmap.share_icon_link_s;
        // The whole list is rebound because the changed row is not notified by position.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseRecyclerHolder helper, VpShareVo item) {
        ((ImageView) helper.getView(R.id.iv_share_img)).setImageDrawable(ResourceUtils.getDrawable(item.img));
        helper.setText(R.id.tv_share_name,item.name);
    }
}
