/*
 * Binds detail rows whose contents field is either plain text or a list of name log entries, into
 * a two-text row layout. convert sets the key text from the item's name, then checks the runtime
 * type of contents. A non-empty ArrayList is joined into multi-line text by getContentStr, an
 * empty one clears the value, and any other value is cast to String.
 */
package com.zallenex.zallenex.module.news.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.news.vo.PlatformDetailsV2Vo;

import java.util.ArrayList;
import java.util.List;

public class PlatformDetailsV2Adapter extends BaseQuickAdapter<PlatformDetailsV2Vo.Content, BaseRecyclerHolder> {

    public PlatformDetailsV2Adapter() {
        super(R.layout.item_platform_details_v2);
    }

    /**
     * Joins each entry as "name reason create_time", separating entries with a newline. For
     * example, two entries (A, edit, t1) and (B, rename, t2) give "A edit t1\nB rename t2".
     * convert only calls this with a non-empty list, so the buffer is created on the first entry.
     */
    private String getContentStr(List<PlatformDetailsV2Vo.NameLogsBean> contentList) {
        StringBuffer stringBuffer = null;
        for (int i = 0; i < contentList.size(); i++) {
            PlatformDetailsV2Vo.NameLogsBean contentsBean = contentList.get(i);
            if (stringBuffer == null) {
                stringBuffer = new StringBuffer();
                stringBuffer.append(contentsBean.name);
                stringBuffer.append(" ");
                stringBuffer.append(contentsBean.reason);
                stringBuffer.append(" ");
                stringBuffer.append(contentsBean.create_time);
            } else {
                stringBuffer.append("\n");
                stringBuffer.append(contentsBean.name);
                stringBuffer.append(" ");
                stringBuffer.append(contentsBean.reason);
                stringBuffer.append(" ");
                stringBuffer.append(contentsBean.create_time);
            }
        }
        return stringBuffer.toString();
    }


    @Override
    public void convert(BaseRecyclerHolder holder, PlatformDetailsV2Vo.Content item) {
        holder.setText(R.id.tv_pd_key, item.name);
        // contents has no fixed type, so the runtime check decides whether it is a log list or
        // text.
        if ((item.contents instanceof ArrayList)) {
            if (((ArrayList) item.contents).size() > 0) {
                holder.setText(R.id.tv_pd_name, getContentStr((List<PlatformDetailsV2Vo.NameLogsBean>) item.contents));
            } else {
                holder.setText(R.id.tv_pd_name, "");
            }
        } else {
            // Any value that is not an ArrayList is shown as plain text.
            holder.setText(R.id.tv_pd_name, (String) item.contents);
        }
    }


}
