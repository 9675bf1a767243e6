/*
 * Shows a city list in which a letter header appears above the first city of each letter group,
 * and maps an index letter to a scroll position.
 */
package com.zallenex.zallenex.module.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.home.vo.CityListDealWithVo;

public class CityListAdapter extends BaseQuickAdapter<CityListDealWithVo.ListBean, BaseRecyclerHolder> implements LoadMoreModule {
    public CityListAdapter() {
        super(R.layout.item_city);
    }

    /**
     * Returns 0 for '↑'. Otherwise it returns the first data index whose head letter matches
     * `sign`, plus one, which is the same offset `convert` subtracts from the adapter position; it
     * returns -1 when no city matches. For example, with letters A, A, B and `sign` 'B', index 2
     * is found and 3 is returned.
     */
    public int getFirstPositionByChar(char sign) {
        if (sign == '↑') {
            return 0;
        }
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getHeadLetter() == sign) {
                return i + 1;
            }
        }
        return -1;
    }

    @Override
    public void convert(BaseRecyclerHolder holder, CityListDealWithVo.ListBean item) {
        TextView textView=holder.getView(R.id.tv_black_eg);
        // The adapter position minus one gives the data index.
        int position = holder.getAdapterPosition() - 1;
        String headLetterStr = item.headLetterStr;
        // The first item always shows its letter. A later item shows its letter only when it is
        // non-empty and differs from the previous item's letter. For letters A, A, B, index 1
        // hides the header and index 2 shows "B".
        if (position!=0) {
            if (!TextUtils.isEmpty(headLetterStr)) {
                if (!headLetterStr.equals(getItem(position-1).headLetterStr)) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(headLetterStr);
                }else {
                    textView.setVisibility(View.GONE);
                }
            }else {
                textView.setVisibility(View.GONE);
            }
        }else{
            textView.setVisibility(View.VISIBLE);
            textView.setText(headLetterStr);
        }
        holder.setText(R.id.tv_city_name, item.city_name);
    }

}
