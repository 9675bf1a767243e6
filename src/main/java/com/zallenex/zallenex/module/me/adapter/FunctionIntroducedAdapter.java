/*
 * Lists strings in item_function rows. convert writes nothing, so every row shows the layout's own
 * content whatever its string is.
 */
package com.zallenex.zallenex.module.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;

public class FunctionIntroducedAdapter extends BaseQuickAdapter<String, BaseRecyclerHolder> implements LoadMoreModule {

    public FunctionIntroducedAdapter(){
        super(R.layout.item_function);
    }

    @Override
    public void convert(BaseRecyclerHolder helper, String item) {

    }
}
