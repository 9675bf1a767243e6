/*
 * Finds the results fragment's recycler view and refresh layout in its inflated view and assigns
 * them to its fields, then clears both fields again on unbind.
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

public class SearchSmallVideoResultsFragment_ViewBinding implements Unbinder {
    private SearchSmallVideoResultsFragment fragment;

    @UiThread
    public SearchSmallVideoResultsFragment_ViewBinding(SearchSmallVideoResultsFragment target, View source) {
        this.fragment = target;
        // findRequiredViewAsType fails when the id is absent or the view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchSmallVideoResultsFragment fragment = this.fragment;
        // A second unbind throws instead of doing nothing.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        fragment.mRecyclerView = null;
        fragment.mNestedRefreshLayout = null;
    }
}
