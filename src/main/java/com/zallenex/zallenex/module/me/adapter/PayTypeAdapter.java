/*
 * Lets the user pick one payment method from a list. setLists turns server entries into PayTypeVo
 * items with the first one preselected, matching thisSelectedPosition's start of 0, and the caller
 * hands that list to the adapter. setSelected moves the isSelected flag and redraws, convert shows
 * the check mark from that flag, and getIcon, getPayName and payType read back the item at
 * thisSelectedPosition.
 */
package com.zallenex.zallenex.module.me.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.vo.PayMentListVo;
import com.zallenex.zallenex.module.me.vo.PayTypeVo;

import java.util.ArrayList;
import java.util.List;

import app.cache.ImageLoader;
import app.image.ResourceUtils;

public class PayTypeAdapter extends BaseQuickAdapter<PayTypeVo, BaseRecyclerHolder>
    implements LoadMoreModule {

  /**
   * Index of the selected item; it must stay inside the data for setSelected and the getters to
   * find an item.
   */
  private int thisSelectedPosition = 0;

  public PayTypeAdapter() {
    super(R.layout.item_pay_type);
  }

  /**
   * Clears the old item's flag before setting the new one, so at most one row is checked; every
   * row is redrawn because both the old and the new row change.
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
  public void convert(BaseRecyclerHolder holder, PayTypeVo payTypeVo) {
    ImageLoader.showImageWithPlaceholder(getContext(),(ImageView) holder.getView(R.id.iv_pay),payTypeVo.icon,payTypeVo.imgId);
    holder.setText(R.id.tv_pay_name, payTypeVo.name);
    holder.setVisible(R.id.iv_pay_selected, payTypeVo.isSelected);
    LinearLayout linearLayout = holder.getView(R.id.ll_pay_type);
    // The last row gets no background and the others a bottom-line drawable, so dividers appear
    // only between rows.
    if (holder.getAdapterPosition() == getData().size() - 1) {
      linearLayout.setBackground(null);
    }else {
      linearLayout.setBackground(ResourceUtils.getDrawable(R.drawable.shape_bottom_line));
    }
  }

  public List<PayTypeVo> setLists(List<PayMentListVo.DataBean> data) {
    List<PayTypeVo> lists = new ArrayList<>();
    for (int i = 0; i < data.size(); i++) {
      PayMentListVo.DataBean dataBean = data.get(i);
      // Item i gets id i and isSelected true only when i is 0, so a three-entry list starts with
      // the first method checked.
      PayTypeVo payTypeVo = new PayTypeVo(i, dataBean.name, dataBean.icon, getImgId(dataBean.pay_type),dataBean.pay_type,i == 0);
      lists.add(payTypeVo);
    }
    return lists;
  }

  public String getIcon() {
    return getItem(thisSelectedPosition).icon;
  }

  public String getPayName(){
    return getItem(thisSelectedPosition).name;
  }

  public String payType(){
    // An empty list yields an empty string instead of an item lookup.
    if (getData().size() == 0) {
      return "";
    }
    return getItem(thisSelectedPosition).pay_type;
  }

  /**
   * "alipay", "weipay" and "joinpay" map to bundled icons used as the image placeholder; any other
   * value yields 0, and a null pay_type throws NullPointerException in the switch.
   */
  private int getImgId(String pay_type) {
    int imgId = 0;
    switch (pay_type) {
      case "alipay":
        imgId = R.mipmap.pay_icon_alipay;
        break;
      case "weipay":
        imgId = R.mipmap.pay_icon_wechat;
        break;
      case "joinpay":
        imgId = R.mipmap.pay_icon_hui;
        break;
    }
    return imgId;
  }

  public int getSelectedPosition() {
    return thisSelectedPosition;
  }
}
