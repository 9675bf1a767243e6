/*
 * Binds FunctionIntroducedActivity's RecyclerView and NestedRefreshLayout fields to views found by
 * id, and unbind later clears them back to null; a missing id or a wrong view type fails at bind
 * time with an exception naming the field.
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

public class FunctionIntroducedActivity_ViewBinding implements Unbinder {
  private FunctionIntroducedActivity target;

  @UiThread
  public FunctionIntroducedActivity_ViewBinding(FunctionIntroducedActivity target) {
    // With no source view given, lookup runs over the window's decor view, so the activity's
    // content must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionIntroducedActivity_ViewBinding(FunctionIntroducedActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionIntroducedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNestedRefreshLayout = null;
  }
}
