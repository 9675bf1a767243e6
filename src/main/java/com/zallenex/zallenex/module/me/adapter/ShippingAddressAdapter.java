/*
 * Lists shipping addresses, each inside a swipe layout whose hidden actions pass the address id
 * back through AddressActionListener instead of changing data here. convert fills in the name, the
 * formatted phone, the joined address and the default badge, then wires the set-default and delete
 * buttons. Both buttons close an open swipe menu before acting. The host supplies the listener at
 * construction and handles the resulting list changes itself.
 */
package com.zallenex.zallenex.module.me.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.zallenex.zallenex.R;
import com.zallenex.zallenex.module.me.vo.AddressListVo;
import com.zallenex.zallenex.widget.SwipeMenuLayout;

import app.image.PhoneUtils;

import app.device.ToastUtils;

public class ShippingAddressAdapter extends BaseQuickAdapter<AddressListVo.DataBean, BaseRecyclerHolder> implements LoadMoreModule {
    /**
     * Receives set-default and delete requests. It is called with no null check, so it must be
     * non-null by the time a button is tapped.
     */
    private AddressActionListener actionListener;

    public ShippingAddressAdapter(AddressActionListener actionListener) {
        super(R.layout.item_shipping);
        this.actionListener = actionListener;
    }

    @Override
    protected void convert(@NonNull BaseRecyclerHolder holder, AddressListVo.DataBean item) {
        holder.setText(R.id.tv_address_name, item.user_name);
        holder.setText(R.id.tv_address_mobile, PhoneUtils.formatMobile(item.phone));
        // Joins the five parts with no separators: province A, city B, district C, street D and
        // address E give ABCDE. A null part prints as the text null.
        holder.setText(R.id.tv_address_details, String.format("%1$s%2$s%3$s%4$s%5$s",item.province_name,item.city_name,item.district_name,item.street_name,item.address));
        // The default badge shows only when is_default is exactly 1; 0 or any other value hides
        // it.
        holder.setGone(R.id.tv_default,item.is_default != 1);
        SwipeMenuLayout swipeMenu = holder.getView(R.id.swipe_menu);
        TextView tv_to_top = holder.getView(R.id.tv_to_top);
        TextView tv_to_unread = holder.getView(R.id.tv_to_unread);
        tv_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swipeMenu.isFullyOpen()){
                    swipeMenu.smoothClose();
                }
                // Choosing an address that is already the default only shows a notice, and the
                // listener is not called.
                if (item.is_default == 1) {
                    ToastUtils.showToast(getContext(),getContext().getString(R.string.s_is_default),1);
                } else {
                    actionListener.setDefault(item.addr_id);
                }
            }
        });

        tv_to_unread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swipeMenu.isFullyOpen()){
                    swipeMenu.smoothClose();
                }
                actionListener.setDeleted(item.addr_id);
            }
        });
        // A no-op listener makes the swipe layout clickable, so a tap on the row itself is
        // consumed and does nothing.
        swipeMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Callbacks keyed by addr_id. The adapter never removes or reorders rows itself, so the host
     * must reload the list after acting.
     */
    public interface AddressActionListener {
        void setDefault(int addressId);

        void setDeleted(int addressId);
    }
}
