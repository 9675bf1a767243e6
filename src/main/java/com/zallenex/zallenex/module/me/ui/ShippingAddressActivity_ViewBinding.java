/*
 * Binds ShippingAddressActivity's new-address row, list and refresh layout from a root view, and
 * clears them in unbind. Only the new-address row gets a click listener, which calls the
 * activity's no-argument onViewClicked. That view is kept here so unbind can remove its listener.
 */
package com.zallenex.zallenex.module.me.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class ShippingAddressActivity_ViewBinding implements Unbinder {
    private ShippingAddressActivity target;

    private View newAddressView;

    @UiThread
    public ShippingAddressActivity_ViewBinding(ShippingAddressActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShippingAddressActivity_ViewBinding(final ShippingAddressActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.ll_new_address, "field 'llNewAddress' and method 'onViewClicked'");
        target.llNewAddress = Utils.castView(view, R.id.ll_new_address, "field 'llNewAddress'", LinearLayout.class);
        newAddressView = view;
        // The listener is debounced, so quick repeated taps open the add screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_recycleview, "field 'mRecyclerView'", RecyclerView.class);
        target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShippingAddressActivity target = this.target;
        // target is nulled here, so a second call throws. After that the fields are cleared and
        // the row's listener is removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llNewAddress = null;
        target.mRecyclerView = null;
        target.mNestedRefreshLayout = null;

        newAddressView.setOnClickListener(null);
        newAddressView = null;
    }
}
