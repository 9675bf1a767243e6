/*
 * Finds the fragment's RecyclerView and NestedRefreshLayout in the inflated view and assigns them
 * to its public fields; unbind sets those fields back to null.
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

public class UserWorksFragment_ViewBinding implements Unbinder {
  private UserWorksFragment fragment;

  @UiThread
  public UserWorksFragment_ViewBinding(UserWorksFragment fragment, View source) {
    this.fragment = fragment;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain both ids.
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    fragment.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWorksFragment fragment = this.fragment;
    // The fragment reference is cleared on the first call, so a second unbind throws.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.mRecyclerView = null;
    fragment.mNestedRefreshLayout = null;
  }
}
