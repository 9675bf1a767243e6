/*
 * Shows region rows by area_name for an area picker. The caller stores which level the list holds
 * with setType, reads that level back as a number with getTypeId, and gets a tapped row's
 * area_code with getId.
 */
package com.zallenex.zallenex.module.me.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.vo.RegionAllVo;

public class SelectedAreaAdapter extends BaseQuickAdapter<RegionAllVo.DataBean, BaseRecyclerHolder> {
    public static final String TYPE_PROVINCE = "Province";
    public static final String TYPE_CITY = "City";
    public static final String TYPE_AREA = "Area";
    public static final String TYPE_COUNTY = "County";
    private String type;

    public SelectedAreaAdapter() {
        super(R.layout.item_selected_area);
    }

    /**
     * Returns the row's area_code, not its display name.
     */
    public String getId(int position) {
        return getItem(position).area_code;
    }

    /**
     * Maps the level to 0 for province, 1 for city, 2 for area and 3 for county, and any other
     * string gives 0. setType must be called first, because a switch on a null String throws
     * NullPointerException.
     */
    public int getTypeId() {
        switch (type) {
            case TYPE_PROVINCE:
                return 0;
            case TYPE_CITY:
                return 1;
            case TYPE_AREA:
                return 2;
            case TYPE_COUNTY:
                return 3;
        }
        return 0;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseRecyclerHolder holder, RegionAllVo.DataBean item) {
        holder.setText(R.id.tv_sel_area,item.area_name);
    }
}
