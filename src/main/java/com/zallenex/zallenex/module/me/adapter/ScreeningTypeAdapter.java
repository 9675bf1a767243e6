/*
 * Drives a single-choice list of screening types: convert draws each row's name and selected look
 * from the item's isSelected flag, and setSelected moves that flag from the remembered index to a
 * new one before redrawing every row.
 */
package com.zallenex.zallenex.module.me.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.vo.ScreeningTypeVo;

import me.winds.widget.autolayout.BaseTextViewSelected;

public class ScreeningTypeAdapter extends BaseQuickAdapter<ScreeningTypeVo, BaseRecyclerHolder> implements LoadMoreModule {

    /**
     * Index of the row whose flag is set; it starts at 0, so the first setSelected call clears
     * item 0 even if it was never marked.
     */
    private int thisSelected = 0;

    public ScreeningTypeAdapter() {
        super(R.layout.item_screening_type);
    }

    public int getSelected() {
        return thisSelected;
    }

    /**
     * Example: with index 0 selected, setSelected(2) clears item 0, marks item 2 and refreshes the
     * whole list.
     */
    public void setSelected(int Position) {
        if (thisSelected != -1){
            getItem(thisSelected).isSelected = false;
        }
        thisSelected = Position;
        getItem(Position).isSelected = true;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseRecyclerHolder helper, ScreeningTypeVo item) {
        BaseTextViewSelected tv_s_type = helper.getView(R.id.tv_s_type);
        tv_s_type.setText(item.name);
        // The flag goes to both the view's standard selected state and the widget's own
        // setSelecteds.
        tv_s_type.setSelected(item.isSelected);
        tv_s_type.setSelecteds(item.isSelected);
    }
}
