/*
 * Butter Knife binding for FocusFragment. The constructor finds both views in source and assigns
 * them to the fragment's fields, failing if a view is missing or has the wrong type. unbind clears
 * those fields again.
 */
package com.zallenex.zallenex.module.found.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class FocusFragment_ViewBinding implements Unbinder {
    private FocusFragment target;

    @UiThread
    public FocusFragment_ViewBinding(FocusFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FocusFragment target = this.target;
        // Clearing target here means a second unbind call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mNestedRefreshLayout = null;
    }
}
