/*
 * Binds text push entries as key/value rows, with the title as the key and a full-width colon
 * appended.
 */
package com.zallenex.zallenex.module.news.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.greendaos.entity.TextPushBodyBean;

public class PlatformMessageInternalV2Adapter extends BaseQuickAdapter<TextPushBodyBean, BaseRecyclerHolder> {

    public PlatformMessageInternalV2Adapter() {
        super(R.layout.item_platform_message_internal_v2);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, TextPushBodyBean item) {
        // For example, a title "Amount" is shown as "Amount：".
        holder.setText(R.id.tv_pmiv2_key, String.format("%1$s：", item.title));
        holder.setText(R.id.tv_pmiv2_value, item.value);
    }
}
