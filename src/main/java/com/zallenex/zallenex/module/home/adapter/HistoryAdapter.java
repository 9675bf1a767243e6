/*
 * Lists saved search-history entries and shows or hides a divider view on each row according to
 * the row's position.
 */
package com.zallenex.zallenex.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.greendaos.entity.SearchHistoryVo;

public class HistoryAdapter extends BaseQuickAdapter<SearchHistoryVo, BaseRecyclerHolder> implements LoadMoreModule {
    public HistoryAdapter() {
        super(R.layout.item_history_search);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, SearchHistoryVo item) {
        // The row's text is the entry's `historyName`.
        holder.setText(R.id.tv_history_name, item.historyName);
        // The divider is hidden on odd positions and on the last item, and shown on the other even
        // positions. With five items, positions 0 and 2 show it, 1 and 3 hide it, and 4 hides it
        // because it is last.
        if (holder.getAdapterPosition() % 2 != 0) {  //奇数
            holder.setGone(R.id.view_history, true);
        } else {
            if (holder.getAdapterPosition() == getData().size() - 1) {
                holder.setGone(R.id.view_history, true);
            } else {
                holder.setGone(R.id.view_history, false);
            }
        }
    }
}
