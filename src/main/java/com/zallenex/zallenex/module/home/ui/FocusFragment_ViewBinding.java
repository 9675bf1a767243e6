/*
 * Binds FocusFragment's recycler view and refresh layout to their views by id, and clears them
 * again. The constructor fails if either view is missing or has the wrong type. unbind nulls both
 * fields and works only once: a second call throws because the stored fragment has already been
 * cleared.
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

public class FocusFragment_ViewBinding implements Unbinder {
  private FocusFragment boundFragment;

  @UiThread
  public FocusFragment_ViewBinding(FocusFragment target, View source) {
    this.boundFragment = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusFragment target = this.boundFragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundFragment = null;

    target.mRecyclerView = null;
    target.mNestedRefreshLayout = null;
  }
}
