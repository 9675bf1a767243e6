/*
 * Binds NewsFragmentV2's RecyclerView and NestedRefreshLayout fields to views found by id under
 * the given root view, and clears both on unbind.
 */
package com.zallenex.zallenex.module.home.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class NewsFragmentV2_ViewBinding implements Unbinder {
    private NewsFragmentV2 target;

    @UiThread
    public NewsFragmentV2_ViewBinding(NewsFragmentV2 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    }

    /**
     * Works once: the target is cleared first, so a second call throws IllegalStateException, and
     * afterwards both fragment fields are null.
     */
    @CallSuper
    @Override
    public void unbind() {
        NewsFragmentV2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mNestedRefreshLayout = null;
    }
}
