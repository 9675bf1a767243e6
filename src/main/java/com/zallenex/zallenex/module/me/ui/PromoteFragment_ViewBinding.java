/*
 * Finds the fragment's recycler view and refresh layout in the given root view and clears both on
 * unbind; it attaches no click listeners.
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

public class PromoteFragment_ViewBinding implements Unbinder {
  private PromoteFragment fragment;

  @UiThread
  public PromoteFragment_ViewBinding(PromoteFragment fragment, View source) {
    this.fragment = fragment;

    // Throws if either id is missing or its view has another type.
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    fragment.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoteFragment fragment = this.fragment;
    // A second unbind throws, since the first one clears the fragment reference.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.mRecyclerView = null;
    fragment.mNestedRefreshLayout = null;
  }
}
