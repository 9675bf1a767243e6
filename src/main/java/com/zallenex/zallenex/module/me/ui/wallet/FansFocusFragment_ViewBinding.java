/*
 * Looks up the fragment's RecyclerView and NestedRefreshLayout in the inflated layout and stores
 * them in its public fields. unbind clears both fields and the stored fragment, so a second call
 * throws IllegalStateException.
 */
package com.zallenex.zallenex.module.me.ui.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class FansFocusFragment_ViewBinding implements Unbinder {
    private FansFocusFragment fragment;

    @UiThread
    public FansFocusFragment_ViewBinding(FansFocusFragment fragment, View source) {
        this.fragment = fragment;
        // Required fields
        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        fragment.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A null reference here means unbind has already run.
        FansFocusFragment target = this.fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the views, so any later unbind call hits the check above.
        this.fragment = null;
        // Views
        target.mRecyclerView = null;
        target.mNestedRefreshLayout = null;
    }
}
