/*
 * Shows city search results, binding only each city's `city_name` into the row.
 */
package com.zallenex.zallenex.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.home.vo.CityListDealWithVo;

public class SearchCityAdapter extends BaseQuickAdapter<CityListDealWithVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {
    public SearchCityAdapter() {
        super(R.layout.item_search_city);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, CityListDealWithVo.ListBean item) {
        holder.setText(R.id.tv_city_name, item.city_name);
    }
}
