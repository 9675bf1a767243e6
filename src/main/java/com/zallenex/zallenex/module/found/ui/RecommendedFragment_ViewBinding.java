/*
 * Binds a RecommendedFragment's recycler view and refresh layout fields to views found under a
 * root view, and clears both fields again on unbind.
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

public class RecommendedFragment_ViewBinding implements Unbinder {
  private RecommendedFragment target;

  @UiThread
  public RecommendedFragment_ViewBinding(RecommendedFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendedFragment target = this.target;
    // A second unbind throws here, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNestedRefreshLayout = null;
  }
}
