/*
 * Binds share-panel entries to the item_share layout, setting each icon from the entry's drawable
 * resource and each label from its name. setCollection stores a collected flag, and convert
 * applies that flag as the selected state of the icon at adapter position 4.
 */
package com.zallenex.zallenex.module.webview.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.webview.vo.ShareVo;

import app.image.ResourceUtils;

public class ShareAdapter extends BaseQuickAdapter<ShareVo, BaseRecyclerHolder> {
    private boolean isCollection;

    public ShareAdapter() {
        super(R.layout.item_share);
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
        // the fifth entry is the favorite toggle
        if (getData().size() >= 5 && getData().get(4).webId.equals("favorite")) {
            getItem(4).isCollection = collection;
            notifyDataSetChanged();
        }
    }

    @Override
    public void convert(BaseRecyclerHolder helper, ShareVo item) {
        ImageView iv_share_img = helper.getView(R.id.iv_share_img);
        iv_share_img.setImageDrawable(ResourceUtils.getDrawable(item.img));
        helper.setText(R.id.tv_share_name, item.name);
        if (helper.getAdapterPosition() == 4) iv_share_img.setSelected(isCollection);
    }

}
