/*
 * Assigns UserLikeFragment's recycler view and refresh layout from a given root view, and nulls
 * both in unbind.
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

public class UserLikeFragment_ViewBinding implements Unbinder {
  private UserLikeFragment fragment;

  /**
   * The root view is passed in explicitly, because a fragment has no window of its own to search.
   * Both ids must exist under that view, or the lookup throws.
   */
  @UiThread
  public UserLikeFragment_ViewBinding(UserLikeFragment target, View source) {
    this.fragment = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLikeFragment target = fragment;
    // unbind works only once, because the cleared fragment reference makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.mRecyclerView = null;
    target.mNestedRefreshLayout = null;
  }
}
