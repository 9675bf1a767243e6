/*
 * Same single-choice payment list as PayTypeAdapter, but bound directly to PayTypeVoV2.DataDTO
 * items whose icon is loaded with no placeholder. thisSelectedPosition starts at 0 while
 * isSelected comes from the data, so a check mark shows only after setSelected or when the data
 * already marks an item.
 */
package com.zallenex.zallenex.module.me.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.vo.PayTypeVoV2;

import app.cache.ImageLoader;
import app.image.ResourceUtils;

public class PayTypeAdapterV2 extends BaseQuickAdapter<PayTypeVoV2.DataDTO, BaseRecyclerHolder>
    implements LoadMoreModule {

  private int thisSelectedPosition = 0;

  public PayTypeAdapterV2() {
    super(R.layout.item_pay_type);
  }

  /**
   * Moves the flag from the old index to the new one and redraws every row; position must be a
   * valid index.
   */
  public void setSelected(int position) {
    if (thisSelectedPosition != -1) {
      getItem(thisSelectedPosition).isSelected = false;
    }
    thisSelectedPosition = position;
    getItem(position).isSelected = true;
    notifyDataSetChanged();
  }

  @Override
  public void convert(BaseRecyclerHolder holder, PayTypeVoV2.DataDTO payTypeVo) {
    ImageLoader.showImage(getContext(),(ImageView) holder.getView(R.id.iv_pay),payTypeVo.icon);
    holder.setText(R.id.tv_pay_name, payTypeVo.name);
    holder.setVisible(R.id.iv_pay_selected, payTypeVo.isSelected);
    LinearLayout linearLayout = holder.getView(R.id.ll_pay_type);
    // No divider under the last row; every other row gets the bottom-line drawable.
    if (holder.getAdapterPosition() == getData().size() - 1) {
      linearLayout.setBackground(null);
    }else {
      linearLayout.setBackground(ResourceUtils.getDrawable(R.drawable.shape_bottom_line));
    }
  }

  public String getIcon() {
    return getItem(thisSelectedPosition).icon;
  }

  public String getPayName(){
    return getItem(thisSelectedPosition).name;
  }

  public String payType(){
    // Returns an empty string when there are no items.
    if (getData().size() == 0) {
      return "";
    }
    return getItem(thisSelectedPosition).pay_type;
  }

  public int getSelectedPosition() {
    return thisSelectedPosition;
  }
}
