/*
 * Lists languages and shows a check mark on the row at the selected position, which starts at the
 * first row.
 */
package com.zallenex.zallenex.module.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.vo.LanguageVo;

public class LanguageAdapter extends BaseQuickAdapter<LanguageVo, BaseRecyclerHolder> implements LoadMoreModule {

    private int isSelectedPosition = 0;

    public LanguageAdapter() {
        super(R.layout.item_language);
    }


    public void setSelected(int position) {
        isSelectedPosition = position;

        // Rebinds every row, so the old check mark is hidden while the new one is shown.
        notifyDataSetChanged();
    }


    @Override
    public void convert(BaseRecyclerHolder helper, LanguageVo item) {

        helper.setText(R.id.tv_language_text, item.name);
        // Compared with the holder's current adapter position.
        helper.setGone(R.id.iv_selected_lan, helper.getAdapterPosition() != this.isSelectedPosition);
    }
}
