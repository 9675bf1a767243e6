/*
 * Lists previously visited cities, each row showing only the city's `city_name`.
 */
package com.zallenex.zallenex.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.home.vo.CityListVo;

public class HistoryAccessCityVideoAdapter extends BaseQuickAdapter<CityListVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {
    public HistoryAccessCityVideoAdapter() {
        super(R.layout.item_history_access_city);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, CityListVo.ListBean item) {
        holder.setText(R.id.tv_hac_name, item.city_name);

    }
}
