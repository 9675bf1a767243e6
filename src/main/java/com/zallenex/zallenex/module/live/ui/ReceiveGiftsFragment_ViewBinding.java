/*
 * Binds the fragment's two view fields from the inflated layout and clears them again on unbind.
 * The constructor looks up each id as a required view of the expected type. unbind may run only
 * once; a second call throws because target is already null.
 */
package com.zallenex.zallenex.module.live.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallenex.zallenex.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class ReceiveGiftsFragment_ViewBinding implements Unbinder {
  private ReceiveGiftsFragment target;

  @UiThread
  public ReceiveGiftsFragment_ViewBinding(ReceiveGiftsFragment target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks either id or the view found has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveGiftsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNestedRefreshLayout = null;
  }
}
