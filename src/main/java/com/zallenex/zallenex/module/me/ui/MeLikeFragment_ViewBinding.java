/*
 * Binds MeLikeFragment's two @BindView fields to views in the inflated layout and clears them
 * again in unbind. A fragment's views can be used only between construction and unbind.
 */
package com.zallenex.zallenex.module.me.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class MeLikeFragment_ViewBinding implements Unbinder {
    private MeLikeFragment target;

    @UiThread
    public MeLikeFragment_ViewBinding(MeLikeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or has a different
        // type, so a layout change fails here.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeLikeFragment target = this.target;
        // target is cleared on the first call, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mNestedRefreshLayout = null;
    }
}
